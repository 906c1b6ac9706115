/*
 * Rebuilds the shared list from ServerRequests.gameState.getMineList() out of an alliance list
 * reply. The reply starts with an entry count, followed by six fields per entry, and each entry
 * becomes one PlayerInfo. Error codes get only the generic ServerProtocol.errorMessage text.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.model.PlayerInfo;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.util.TextHelper;

import java.util.Iterator;

final class AllianceListResponseHandler
  implements ResultHandler
{
  @Override
  public final void fillMessage(Iterator paramIterator, Response paramResponse)
  {
    paramResponse.message = ServerProtocol.errorMessage(paramResponse.code);
  }

  @Override
  public final void parseResponse(Iterator paramIterator, Response paramResponse, Object... paramArrayOfObject)
  {
    int i = TextHelper.parseInt((String)paramIterator.next(), 0);
    // Locking the list itself keeps other code that synchronizes on it from seeing the list
    // between the clear and the refill.
    synchronized (ServerRequests.gameState.getMineList())
    {
      ServerRequests.gameState.getMineList().clear();
      // Each pass consumes six fields in the order rank, name, description, count, score, flag. A
      // count of 0 leaves the list empty.
      for (int j = 0; j < i; j++)
      {
        PlayerInfo localPlayerInfo = new PlayerInfo();
        localPlayerInfo.setRank(TextHelper.parseInt((String)paramIterator.next(), 0));
        localPlayerInfo.setName((String)paramIterator.next());
        localPlayerInfo.setDescription((String)paramIterator.next());
        localPlayerInfo.setCount(TextHelper.parseInt((String)paramIterator.next(), 0));
        localPlayerInfo.setScore(TextHelper.parseInt((String)paramIterator.next(), 0));
        int k = TextHelper.parseInt((String)paramIterator.next(), 0);
        boolean bool = false;
        // Only a flag of exactly 1 enables the entry; 0, 2 or an unparsable value leaves it
        // disabled.
        if (k == 1)
          bool = true;
        localPlayerInfo.setEnabled(bool);
        ServerRequests.gameState.getMineList().add(localPlayerInfo);
      }
      return;
    }
  }
}
