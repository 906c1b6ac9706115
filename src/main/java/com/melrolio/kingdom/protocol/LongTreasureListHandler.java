/*
 * Turns a market list reply into OnSaleUnit entries on a ListResponse3. parseResponse reads an
 * entry count and then seven tokens per entry in a fixed order. fillMessage sets the message from
 * the response code through ServerProtocol.errorMessage. Both methods cast the Response, so
 * callers must pass a ListResponse3, as TreasureData.fetchTreasureGroup does.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.model.OnSaleUnit;
import com.melrolio.kingdom.protocol.base.response.ListResponse3;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class LongTreasureListHandler implements ResultHandler {
    @Override
    public final void fillMessage(Iterator response, Response r) {
        ListResponse3 ret = (ListResponse3) r;
        ret.message = ServerProtocol.errorMessage(ret.code);
    }

    @Override
    public final void parseResponse(Iterator response, Response result, Object... out) {
        ListResponse3 ret = (ListResponse3) result;
        // The first token is the entry count, and a count of 0 adds nothing. Too few tokens make
        // next() throw NoSuchElementException, and a non-numeric token makes valueOf throw
        // NumberFormatException.
        final int size = Integer.valueOf((String) response.next());
        for (int i = 0; i < size; i++) {
            OnSaleUnit unit = new OnSaleUnit();
            // The index and the amount are parsed as Long here, so values beyond the int range are
            // accepted.
            unit.marketIndex = Long.valueOf((String) response.next());
            unit.fromUid = (String) response.next();
            unit.fromCity = (String) response.next();
            unit.goodsType = Integer.valueOf((String) response.next());
            unit.submitData = (String) response.next();
            unit.amount = Long.valueOf((String) response.next());
            unit.unitPrice = Float.valueOf((String) response.next());
            // This is stamped with the local time of parsing, not read from the reply.
            unit.refCount = System.currentTimeMillis();
            ret.add(unit);
        }
    }
}
