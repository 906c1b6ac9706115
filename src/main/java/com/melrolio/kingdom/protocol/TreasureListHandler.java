/*
 * Turns a market list reply into OnSaleUnit entries on a ListResponse3, reading a count and then
 * seven tokens per entry. Error text comes from the code through ServerProtocol.errorMessage. It
 * matches LongTreasureListHandler except that the index and the amount are parsed as int.
 * TreasureData.fetchTreasureList uses it.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.model.OnSaleUnit;
import com.melrolio.kingdom.protocol.base.response.ListResponse3;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class TreasureListHandler implements ResultHandler {

    @Override
    public final void fillMessage(Iterator response, Response r) {
        ListResponse3 ret = (ListResponse3) r;
        ret.message = ServerProtocol.errorMessage(ret.code);
    }

    @Override
    public final void parseResponse(Iterator response, Response result, Object... out) {
        ListResponse3 ret = (ListResponse3) result;
        // The first token is the entry count, and 0 adds nothing. Too few tokens make next() throw
        // NoSuchElementException.
        final int size = Integer.valueOf((String) response.next());
        for (int i = 0; i < size; i++) {
            OnSaleUnit unit = new OnSaleUnit();
            // Integer.valueOf rejects values above Integer.MAX_VALUE with NumberFormatException,
            // whereas the Long parse in LongTreasureListHandler accepts them.
            unit.marketIndex = Integer.valueOf((String) response.next());
            unit.fromUid = (String) response.next();
            unit.fromCity = (String) response.next();
            unit.goodsType = Integer.valueOf((String) response.next());
            unit.submitData = (String) response.next();
            unit.amount = Integer.valueOf((String) response.next());
            unit.unitPrice = Float.valueOf((String) response.next());
            // This is set to the local time of parsing, not read from the reply.
            unit.refCount = System.currentTimeMillis();
            ret.add(unit);
        }
    }
}
