/*
 * Parses the market listing reply into the shared TreasureData.entries list, replacing its old
 * contents, then tells TreasureData the list changed; on an error code, fillMessage only sets the
 * message from ServerProtocol.errorMessage.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.model.OnSaleUnit;

import java.util.Iterator;

final class ListEntryParser implements ResultHandler {

  @Override
  public final void fillMessage(Iterator<String> content, Response response) {
    response.message = ServerProtocol.errorMessage(response.code);
  }

  @Override
  public final void parseResponse(Iterator<String> content, final Response response, final Object... data) {
    // The first field is the entry count, and each entry then takes six fields, so a count of 2
    // reads twelve more fields.
    int count = Integer.valueOf(content.next());

    // Clearing and refilling under the list's lock keeps other code that locks entries from seeing
    // a half-built list.
    synchronized (TreasureData.entries) {
      TreasureData.entries.clear();
      for (int i = 0; i < count; i++) {

        OnSaleUnit treasure = new OnSaleUnit();
        treasure.marketIndex = Long.valueOf(content.next());
        treasure.goodsType = Integer.valueOf(content.next());
        // skips an unused field
        content.next();
        treasure.amount = Long.valueOf(content.next());
        treasure.unitPrice = Float.valueOf(content.next());
        treasure.submitData = content.next();
        treasure.fromUid = null;
        treasure.fromCity = null;
        // refCount is stamped with the current time in milliseconds.
        treasure.refCount = System.currentTimeMillis();
        TreasureData.entries.add(treasure);
      }
    }
    // The list is marked loaded after the lock is released, even when the count is zero.
    TreasureData.onSaleListUpdated();

  }
}
