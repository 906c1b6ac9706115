/*
 * Handles the reply to a friend request: the first token is a result code. Result 1 adds the name
 * from params[0] to FriendManager.friendList, while 2, 3 and 4 mark the response failed with code
 * -1 and a duplicate or invalid-name message.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class FriendAddHandler implements ResultHandler
{
    @Override
    public final void parseResponse(Iterator iterator, Response response, Object... params)
    {
        String friendName = String.valueOf(params[0]);
        // Results outside 1 to 4 fall through the switch and leave both the list and the response
        // unchanged.
        int result = Integer.valueOf((String) iterator.next()).intValue();
        switch (result)
        {
            case 1:
                // Success adds the name without checking whether it is already in the list; the
                // local list relies on the server reporting duplicates as result 2.
                synchronized (FriendManager.friendList)
                {
                    FriendManager.friendList.add(friendName);
                }
                break;
            case 2:
                response.message = Kingdom.application.getString(R.string.friend_name_duplicated);
                response.code = -1;
                break;
            case 3:
            case 4:
                response.message = Kingdom.application.getString(R.string.friend_name_invalid);
                response.code = -1;
                break;
        }
    }

    @Override
    public final void fillMessage(Iterator iterator, Response response) { }
}
