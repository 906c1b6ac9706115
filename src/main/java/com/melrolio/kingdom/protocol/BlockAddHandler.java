/*
 * Handles the reply to adding a name to the block list: a leading result token decides whether the
 * name from params[0] joins FriendManager.blockList or the response is marked failed with code -1
 * and a localized message.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class BlockAddHandler implements ResultHandler
{
    @Override
    public final void parseResponse(Iterator iterator, Response response, Object... params)
    {
        String blockName = String.valueOf(params[0]);

        // Only this first token is read; a result other than 1 to 4 falls through the switch and
        // leaves both the list and the response unchanged.
        int result = Integer.valueOf((String) iterator.next()).intValue();
        switch (result)
        {
            case 1:
                // Locks on the shared list, as the other friend and block handlers do, so
                // concurrent edits don't interleave.
                synchronized (FriendManager.blockList)
                {
                    FriendManager.blockList.add(blockName);
                }
                break;
            case 2:
                response.message = Kingdom.application.getString(R.string.friend_name_duplicated);
                response.code = -1;
                break;
            case 3:
            case 4:
                response.code = -1;
                response.message = Kingdom.application.getString(R.string.friend_name_invalid);
                break;
        }
    }

    @Override
    public final void fillMessage(Iterator iterator, Response response) { }
}
