/*
 * Replaces FriendManager.blockList with the names in a count-prefixed reply and sets
 * blockListLoaded, all while holding the list's lock, so code that also locks the list never sees
 * it half filled.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class BlockListHandler implements ResultHandler
{
    @Override
    public final void parseResponse(Iterator iterator, Response response, Object... params)
    {
        synchronized (FriendManager.blockList)
        {
            // A count of 0 leaves the list empty but still marks it loaded.
            int totalnumber = Integer.valueOf((String) iterator.next());
            FriendManager.blockList.clear();
            for (int i = 0; i < totalnumber; i++)
                FriendManager.blockList.add((String)iterator.next());
            FriendManager.blockListLoaded = true;
        }
    }

    @Override
    public final void fillMessage(Iterator iterator, Response response) { }
}
