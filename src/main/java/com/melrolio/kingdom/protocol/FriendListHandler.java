/*
 * Replaces FriendManager.friendList with the count-prefixed names from the reply and marks the
 * list loaded.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class FriendListHandler implements ResultHandler
{
    @Override
    public final void parseResponse(Iterator iterator, Response response, Object... params)
    {
        // The count is read before the lock is taken; the clear, the refill and the loaded flag
        // all happen under it, so code that locks the list sees either the old list or the
        // complete new one.
        int count = Integer.valueOf((String)iterator.next() ).intValue();

        synchronized (FriendManager.friendList)
        {
            FriendManager.friendList.clear();
            for (int i = 0; i < count; i++)
            {
                FriendManager.friendList.add((String)iterator.next());
            }
            FriendManager.friendListLoaded = true;
        }
    }

    @Override
    public final void fillMessage(Iterator iterator, Response response) { }
}
