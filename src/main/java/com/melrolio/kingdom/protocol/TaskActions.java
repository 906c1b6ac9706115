/*
 * Sends task requests and returns parsed replies. getTaskList (request 941) and claimReward
 * (request 940) send the first city's coordinates and share a TaskListHandler. getTaskStatus
 * (request 252) sends only the session token and uses a DefaultResultHandler. Both handlers are
 * static and reused across calls.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.protocol.data.response.ResultResponse;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.activity.R;

import java.util.Iterator;

public final class TaskActions {
  private static ResultHandler primaryHandler = new TaskListHandler();
  private static ResultHandler secondaryHandler = new DefaultResultHandler();

  /**
   * Get task list.
   * 
   * @return - Instance of ResultResponse.
   */
  public static ResultResponse getTaskList() {
    Iterator it;
    it = ServerProtocol.sendRequest(ServerProtocol.buildLog(941,
      LoginUtil.getSessionToken(), GameState.getFirstCity().x,
        GameState.getFirstCity().y));
    ResultResponse result = new ResultResponse();
    ServerProtocol.dispatchResponse(result, it, primaryHandler);
    return result;
  }

  /**
   * Get reward of a specific task.
   * 
   * @param tid - id of the task.
   * @return - Instance of ResultResponse.
   */
  public static ResultResponse claimReward(int tid) {
    Iterator it;
    // The argument order differs from getTaskList: tid comes before the coordinates.
    it = ServerProtocol.sendRequest(ServerProtocol.buildLog(940,
      LoginUtil.getSessionToken(), tid,
      GameState.getFirstCity().x, GameState.getFirstCity().y));
    ResultResponse result = new ResultResponse();
    ServerProtocol.dispatchResponse(result, it, primaryHandler);
    // A zero code replaces whatever message the handler set with the reward-claimed string; any
    // other code keeps the handler's message.
    if (result.code == 0) {
      result.message = Kingdom.application.getString(
          R.string.kingdomtask_activity_get_reward);
    }
    return result;
  }

  public static Response getTaskStatus() {
    Iterator it;
    it = ServerProtocol.sendRequest(ServerProtocol.buildLog(252,
      LoginUtil.getSessionToken()));
    Response result = new Response();
    ServerProtocol.dispatchResponse(result, it, secondaryHandler);
    return result;
  }
}
