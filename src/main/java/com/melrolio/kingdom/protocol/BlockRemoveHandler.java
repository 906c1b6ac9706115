/*
 * Handles the reply to removing a block-list entry: result 1 drops the name in params[0] from
 * FriendManager.blockList, and any other result sets code -1 with a localized failure message.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class BlockRemoveHandler implements ResultHandler
{
    @Override
    public final void parseResponse(Iterator iterator, Response response, Object... params)
    {
        String blockName = String.valueOf(params[0]);
        int result = Integer.valueOf((String) iterator.next());
        if (result == 1)
        {
            synchronized (FriendManager.blockList)
            {
                // ArrayList.remove(Object) drops only the first equal entry and leaves the list
                // unchanged if the name is absent.
                FriendManager.blockList.remove(blockName);
            }
        }
        else
        {
            response.code = -1;
            response.message = Kingdom.application.getString(R.string.block_list_remove_fail);
        }
    }

    @Override
    public final void fillMessage(Iterator iterator, Response response) { }
}
