/*
 * Sends military and defense requests for the current city to the server and keeps a shared
 * 15-cell grid of defense tiles. Each request method builds a message with ServerProtocol.buildLog
 * from an opcode, the session token and its arguments, sends it, and lets a fixed ResultHandler
 * fill a new Response. loadTrapGrid rebuilds the grid while the loaded flag is false, requests the
 * grid's contents, then calls refreshTasks to mark cells that have running trap or turret tasks.
 * markLoaded sets the flag and reset clears it.
 */
package com.melrolio.kingdom.protocol;

import android.content.ContentResolver;
import android.database.Cursor;

import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.utils.Point;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.model.CityGuardUnit;
import com.melrolio.kingdom.model.TaskQueueUnit;
import com.melrolio.kingdom.provider.Troop;

import java.util.ArrayList;
import java.util.Iterator;

public final class MilitaryManager {

  /**
   * These handlers are shared static instances, reused by every call of the method that uses them.
   */
  private static ResultHandler troopParser = new UpgradeResultHandler();
  private static ResultHandler reinforceParser = new TransportResultHandler();
  private static ResultHandler constructParser = new AttackResultHandler();
  private static ResultHandler dispatchParser = new CallbackResultHandler();
  private static ResultHandler recallParser = new ResignHandler();
  private static ResultHandler trapParser = new HuntHandler();
  private static ResultHandler searchParser = new ScoutHandler();
  private static ResultHandler unitParser = new WarRefuseHandler();

  private static ResultHandler attackParser = new BuildingUpgradeHandler();

  /**
   * Set by markLoaded and cleared by reset. While it is false, loadTrapGrid rebuilds the grid and
   * refreshTasks leaves the grid untouched.
   */
  static boolean loaded = false;
  /**
   * Five columns by three rows, indexed as x + y * 5.
   */
  static CityGuardUnit[] trapGrid = new CityGuardUnit[15];
  private static ResultHandler gridParser = new DefenseLayoutHandler();
  /**
   * typeArgs is reused by every queryByType call as the single argument for typeSelection.
   */
  private static String[] typeArgs = new String[1];
  private static String typeSelection = "type=?";

  /**
   * The city coordinates go before the six values, as in the trap and build requests.
   */
  public static Response requestDefenseSetup(int d1, int d2, int d3, int d4, int d5, int d6) {
    String request = ServerProtocol.buildLog(242, LoginUtil
            .getSessionToken(), GameState.getCurrentCity().x, GameState
            .getCurrentCity().y, d1, d2, d3, d4, d5, d6);
    Iterator<String> results = ServerProtocol.sendRequest(request);
    Response response = new Response();
    ServerProtocol.dispatchResponse(response, results, reinforceParser);
    return response;
  }

  public static Response requestDispatch(int pos, int target) {
    String request = ServerProtocol.buildLog(221, LoginUtil.getSessionToken(), pos, target);
    Iterator<String> results = ServerProtocol.sendRequest(request);
    Response response = new Response();
    ServerProtocol.dispatchResponse(response, results, dispatchParser);
    return response;
  }

  public static Response requestTrapSetup(int d1, int d2, int d3, int d4, int d5, int d6) {
    String request = ServerProtocol.buildLog(219, LoginUtil.getSessionToken(), GameState
            .getCurrentCity().x, GameState.getCurrentCity().y, d1, d2, d3, d4, d5, d6);
    Iterator<String> results = ServerProtocol.sendRequest(request);
    Response response = new Response();
    ServerProtocol.dispatchResponse(response, results, trapParser);
    return response;
  }

  public static Response requestRecall(int position, int recallType) {
    String request = ServerProtocol.buildLog(241, LoginUtil.getSessionToken(), position, recallType);
    Iterator<String> results = ServerProtocol.sendRequest(request);
    Response response = new Response();
    ServerProtocol.dispatchResponse(response, results, recallParser);
    return response;
  }

  public static Response requestPlaceTrap(int position, int trapType) {
    // Decodes a position of the form x * 100 + row * 10, as stored in enterPosition. For example,
    // 120 gives x 1 and row 2, and any units digit is dropped.
    int x = position / 100, y = (position - x * 100) / 10;
    String request = ServerProtocol.buildLog(207, LoginUtil
            .getSessionToken(), GameState.getCurrentCity().x, GameState
            .getCurrentCity().y, trapType, x, y);
    Iterator<String> results = ServerProtocol.sendRequest(request);
    Response response = new Response();
    ServerProtocol.dispatchResponse(response, results, attackParser);
    return response;
  }

  public static Response requestBuildDefense(int d1, int d2, int d3, int d4, int d5, int d6) {
    String request = ServerProtocol.buildLog(209, LoginUtil
            .getSessionToken(), GameState.getCurrentCity().x, GameState
            .getCurrentCity().y, d1, d2, d3, d4, d5, d6);
    Iterator<String> results = ServerProtocol.sendRequest(request);
    Response response = new Response();
    ServerProtocol.dispatchResponse(response, results, constructParser);
    return response;
  }

  public static void reset() {
    loaded = false;
  }

  /**
   * Swaps row 0 and row 2 of an index from 0 to 14: 0 maps to 10, 7 stays 7 and 12 maps to 2.
   * Inputs outside 0 to 14 give indexes outside the grid, such as 15 giving -5.
   */
  private static int toGridIndex(int arrayIndex) {
    return arrayIndex % 5 + (2 - arrayIndex / 5) * 5;
  }

  public static Response requestTroopRange(int tags, int value) {
    // The tags value is sent offset by 51, so tags 0 goes out as 51.
    String request = ServerProtocol.buildLog(205, LoginUtil.getSessionToken(), GameState
            .getCurrentCity().x, GameState.getCurrentCity().y,
            tags + 51, value);
    Iterator<String> results = ServerProtocol.sendRequest(request);
    Response response = new Response();
    ServerProtocol.dispatchResponse(response, results, troopParser);
    return response;
  }

  public static CityGuardUnit[] getTrapGrid() {
    return trapGrid;
  }

  /**
   * Returns the parsed response; the grid itself is read through getTrapGrid.
   */
  public static Response loadTrapGrid() {
    if (!loaded) {
      for (int i = 0; i < 5; ++i) {
        for (int j = 0; j < 3; ++j) {

          CityGuardUnit unit = new CityGuardUnit();
          Point grid = new Point();
          grid.x = i;
          grid.y = 2 - j;

          unit.guardX = grid.x;
          unit.guardY = grid.y;
          // Column i becomes x and row j becomes y = 2 - j, so enterPosition is x * 100 + j * 10.
          // For i 1 and j 0 the cell is index 11 with enterPosition 100, which requestPlaceTrap
          // decodes back to x 1 and row 0.
          unit.enterPosition = grid.x * 100 + (2 - grid.y) * 10;
          trapGrid[grid.x + grid.y * 5] = unit;

        }
      }
    }
    String request = ServerProtocol.buildLog(214, LoginUtil.getSessionToken(), GameState
            .getCurrentCity().x, GameState.getCurrentCity().y);
    Iterator<String> results = ServerProtocol.sendRequest(request);
    Response response = new Response();
    ServerProtocol.dispatchResponse(response, results, gridParser);
    // Task state is applied only after the handler has run on the grid response.
    refreshTasks();
    return response;
  }

  public static Response requestSearch(int param, int value) {
    String request = ServerProtocol.buildLog(240, LoginUtil.getSessionToken(), param, value);
    Iterator<String> results = ServerProtocol.sendRequest(request);
    Response response = new Response();
    ServerProtocol.dispatchResponse(response, results, searchParser);
    return response;
  }

  public static Response requestUnitInfo(int x) {
    String request = ServerProtocol.buildLog(253, LoginUtil.getSessionToken(), x);
    Iterator<String> results = ServerProtocol.sendRequest(request);
    Response response = new Response();
    ServerProtocol.dispatchResponse(response, results, unitParser);
    return response;
  }

  /**
   * Returns the first Troop row whose type column equals type, or null when no row matches; the
   * cursor is closed on every path that opened it.
   */
  public static Troop queryByType(ContentResolver resolver, int type) {
    Cursor cursor = null;
    try {
      typeArgs[0] = String.valueOf(type);
      cursor = resolver.query(Troop.CONTENT_URI, null, typeSelection, typeArgs, null);
      return cursor.getCount() > 0 && cursor.moveToFirst() ? Troop.fromCursor(cursor) : null;
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  public static void refreshTasks() {
    // queue 7 holds the trap tasks
    ArrayList<TaskQueueUnit> taps = GameState.getCurrentCity().getUnitList(7);
    if (taps != null) {
      // Each task's count is turned into a grid index by toGridIndex, and that cell becomes an
      // upgrading TRAP that ends at the task's end time.
      if (trapGrid != null && loaded) {
        int index;
        Logger.logInfo("MilitaryUtil", "taps task size:" + taps.size());
        for (TaskQueueUnit aTap : taps) {
          index = toGridIndex(aTap.count);
          trapGrid[index].type = TileType.TRAP;
          trapGrid[index].upgrading = true;
          trapGrid[index].endTime = aTap.endTime;
        }
      }
    }

    // queue 8 holds the turret tasks
    ArrayList<TaskQueueUnit> turrets = GameState.getCurrentCity().getUnitList(8);
    if (turrets != null) {
      // Works like the trap pass but sets TURRET; a cell that appears in both queues ends up as
      // TURRET because this pass runs second.
      if (trapGrid != null && loaded) {
        int index;
        Logger.logInfo("MilitaryUtil", "turrets task size:" + turrets.size());
        for (TaskQueueUnit aTurret : turrets) {
          index = toGridIndex(aTurret.count);
          trapGrid[index].type = TileType.TURRET;
          trapGrid[index].upgrading = true;
          trapGrid[index].endTime = aTurret.endTime;
        }
      }
    }

  }

  public static boolean isLoaded() {
    return loaded;
  }

  static void markLoaded() {
    loaded = true;
  }
}
