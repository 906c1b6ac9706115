/*
 * Reads a counted list of six-field records from the server reply into LetterHeaderItem objects
 * and appends them to the shared TaskRequests.tasks list. It then flags that list as loaded.
 * Failures get the generic error text, except codes 2 and 2150, which get no message.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.model.LetterHeaderItem;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class CityInfoListHandler implements ResultHandler {

   @Override
   public void fillMessage(final Iterator iterator, Response response) {
      // Codes 2 and 2150 leave response.message as it was.
      if (response.code != 2 && response.code != 2150) {
         response.message = ServerProtocol.errorMessage(response.code);
      }

   }

   @Override
   public void parseResponse(Iterator iterator, Response response, Object... parameters) {
      // An empty reply skips both the parsing and the loaded flag.
      if (iterator.hasNext()) {
         int count = Integer.valueOf((String) iterator.next()).intValue();
         if (count > 0) {
            for (int i = 0; i < count; ++i) {
               // Each record is read in the wire order int, int, text, text, int, text, so one
               // missing token shifts every later field.
               int first = Integer.valueOf((String) iterator.next()).intValue();
               int second = Integer.valueOf((String) iterator.next()).intValue();
               String firstText = (String) iterator.next();
               String secondText = (String) iterator.next();
               int third = Integer.valueOf((String) iterator.next()).intValue();
               String thirdText = (String) iterator.next();
               // The constructor takes the third integer before the three texts, so its argument
               // order differs from the order the fields are read.
               LetterHeaderItem item = new LetterHeaderItem(first, second,
                     third, firstText, secondText, thirdText);
               // Items are appended without clearing the list first, so each call adds to what
               // earlier calls stored.
               TaskRequests.tasks.add(item);
            }
         }

         // This is also reached when count is zero, so an empty reply body still marks the list as
         // loaded.
         TaskRequests.markTasksLoaded();
      }
   }
}
