/*
 * Reads two counted lists from one reply into the same ItemListResponse.items. The first list
 * holds action items of twelve fields each. The second holds market entries, each wrapped in an
 * ActionItem of type 99. Every field is read by position from the shared iterator, so the token
 * order must match exactly.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.model.ActionItem;
import com.melrolio.kingdom.model.MarketInfo;
import com.melrolio.kingdom.protocol.data.response.ItemListResponse;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.util.TextHelper;

import java.util.Iterator;

final class ItemListParser implements ResultHandler {

    ItemListParser() {
        super();
    }

    @Override
    public final void fillMessage(Iterator iterator,
            Response response) {
        ItemListResponse result = (ItemListResponse) response;
        result.message = ServerProtocol.errorMessage(result.code);
    }
    
    @Override
    public final void parseResponse(Iterator iterator, Response response,
            Object... params) {
        ItemListResponse result = (ItemListResponse) response;

        // The count falls back to 0 through TextHelper.parseInt, but the fields below use
        // Integer.valueOf, which throws on a non-numeric token.
        int itemCount = TextHelper.parseInt((String) iterator.next(), 0);
        for(int i=0;i<itemCount;i++){
            ActionItem actionItem = new ActionItem();
            actionItem.id = (String) iterator.next();
            actionItem.type = Integer.valueOf((String) iterator.next());
            actionItem.time = Integer.valueOf((String) iterator.next());
            actionItem.fromX = Integer.valueOf((String) iterator.next());
            actionItem.fromY = Integer.valueOf((String) iterator.next());
            actionItem.toX = Integer.valueOf((String) iterator.next());
            actionItem.toY = Integer.valueOf((String) iterator.next());
            actionItem.description = (String) iterator.next();
            // Fills troop slots 0 to 3, so the troops array of a new ActionItem must hold at least
            // four entries.
            actionItem.troops[0] = Integer.valueOf((String) iterator.next());
            actionItem.troops[1] = Integer.valueOf((String) iterator.next());
            actionItem.troops[2] = Integer.valueOf((String) iterator.next());
            actionItem.troops[3] = Integer.valueOf((String) iterator.next());
            result.items.add(actionItem);
        }
        
        // market entries are stored as items of type 99
        itemCount = TextHelper.parseInt((String) iterator.next(), 0);
        for(int i=0;i<itemCount;i++){
            ActionItem actionItem = new ActionItem();
            
            MarketInfo marketInfo = new MarketInfo();
            marketInfo.setName((String) iterator.next());
            marketInfo.setAmount(TextHelper.parseInt((String) iterator.next(), 0));
            // The end time is multiplied by 1000 before storage; for example 60 becomes 60000.
            marketInfo.setEndTime(TextHelper.parseLong((String) iterator.next(), 0L)*1000L);
            marketInfo.setDescription((String) iterator.next());
            marketInfo.setLevel(TextHelper.parseInt((String) iterator.next(), 0));
            marketInfo.setLeader((String) iterator.next());
            marketInfo.setWood(TextHelper.parseInt((String) iterator.next(), 0));
            marketInfo.setStone(TextHelper.parseInt((String) iterator.next(), 0));
            marketInfo.setIron(TextHelper.parseInt((String) iterator.next(), 0));
            marketInfo.setFood(TextHelper.parseInt((String) iterator.next(), 0));
            // Market data is carried in the leagueFight field, and consumers tell these items
            // apart by the type value 99.
            actionItem.leagueFight = marketInfo;
            actionItem.type = 99;
            
            result.items.add(actionItem);
        }
        
    }

}
