/*
 * Holds the shared tech list and its ready flag, and fetches the list from the server with request
 * 229 through TechListHandler. It also copies in-progress research from the current city's unit
 * list 63 onto the matching list items. updateTechLevels does nothing until notifyTechListUpdated
 * has set the ready flag.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.activity.building.tech.TechItem;
import com.melrolio.kingdom.model.TaskQueueUnit;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.ArrayList;
import java.util.Iterator;

public final class TechManager {
   static boolean techListReady = false;
   /**
    * Entries are looked up by the count value of each queue unit, so their positions in the list
    * matter.
    */
   static final ArrayList techList = new ArrayList();
   private static ResultHandler techListHandler;

   static {
      techListHandler = new TechListHandler();
   }

   public static ArrayList getTechList() {
      return techList;
   }

   public static boolean isTechListReady() {
      return techListReady;
   }

   public static Response requestTechList() {
      Iterator iterator = ServerProtocol.sendRequest(ServerProtocol.buildLog(229, LoginUtil.getSessionToken(), new Object[0]));
      Response response = new Response();
      ServerProtocol.dispatchResponse(response, iterator, techListHandler);
      return response;
   }

   public static void updateTechLevels() {
      ArrayList units = GameState.getCurrentCity().getUnitList(63);
      // All three conditions must hold; otherwise the method returns without changes.
      if (units != null && techList != null && techListReady) {
         Iterator iterator = units.iterator();

         while(iterator.hasNext()) {
            TaskQueueUnit unit = (TaskQueueUnit)iterator.next();
            // unit.count is used directly as a list index, so a value outside the list throws
            // IndexOutOfBoundsException; null entries are skipped.
            TechItem tech = (TechItem)techList.get(unit.count);
            if (tech != null) {
               // The unit's endTime is passed as the remaining seconds.
               tech.setRemainingSeconds(unit.endTime);
               tech.markResearching();
               tech.setTaskId(unit.taskId);
            }
         }

      }
   }

   // Marks the tech list as loaded.
   static void notifyTechListUpdated() {
      // Nothing in this class sets it back to false.
      techListReady = true;
   }
}
