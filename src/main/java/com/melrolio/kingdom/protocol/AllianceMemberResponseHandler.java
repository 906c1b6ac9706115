/*
 * Replaces the alliance train queue in ServerRequests.gameState with the entries of a reply. The
 * reply gives a count, then five fields per AllianceTrainQueueUnit: action type, start time,
 * finish time, count and action id. Failure codes get only the generic ServerProtocol.errorMessage
 * text.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.model.AllianceTrainQueueUnit;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.util.TextHelper;

import java.util.Iterator;

final class AllianceMemberResponseHandler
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
    // The lock here is the game state object, not the list. The clear and refill therefore appear
    // as one step only to code that also locks gameState.
    synchronized (ServerRequests.gameState)
    {
      ServerRequests.gameState.getAllianceTrainQueue().clear();
      for (int j = 0; j < i; j++)
      {
        AllianceTrainQueueUnit localAllianceTrainQueueUnit = new AllianceTrainQueueUnit();
        localAllianceTrainQueueUnit.setActionType(TextHelper.parseInt((String)paramIterator.next(), 0));
        // Times arrive in seconds and are stored in milliseconds, so 1700 becomes 1,700,000.
        localAllianceTrainQueueUnit.setStartTime(TextHelper.parseLong((String)paramIterator.next(), 0L) * 1000L);
        localAllianceTrainQueueUnit.setFinishTime(TextHelper.parseLong((String)paramIterator.next(), 0L) * 1000L);
        localAllianceTrainQueueUnit.setCount(TextHelper.parseInt((String)paramIterator.next(), 0));
        localAllianceTrainQueueUnit.setActionId((String)paramIterator.next());
        ServerRequests.gameState.getAllianceTrainQueue().add(localAllianceTrainQueueUnit);
      }
    }
  }
}
