package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

/**
 * params[0] must be the friend name. Result 1 removes it from the local list. Any other result
 * sets code -1 and a failure message.
 */
final class FriendRemoveHandler implements ResultHandler
{
    @Override
    public final void parseResponse(Iterator iterator, Response response, Object... params)
    {
        String friendName = String.valueOf(params[0]);

        int result = Integer.valueOf((String) iterator.next()).intValue();
        if (result == 1)
        {
            synchronized (FriendManager.friendList)
            {
                FriendManager.friendList.remove(friendName);
            }
        }
        else
        {
            response.code = -1;
            response.message = Kingdom.application.getString(R.string.friend_list_remove_fail);
        }
    }

    @Override
    public final void fillMessage(Iterator iterator, Response response) { }
 }
