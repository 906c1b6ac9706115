/*
 * Starts the push service with the Context passed in and returns a new Response whose code is 0,
 * under the fixed MessageTask code 259.
 */
package com.melrolio.kingdom.pushservice;

import android.content.Context;

import com.melrolio.kingdom.activity.pushservice.ServerpushServiceActivity;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.MessageTask;

public final class StartServerpushTask extends MessageTask {
  
  public StartServerpushTask(ResponseHandler handler) {
    super(handler, 259);
    
  }

  protected Object doInBackground(Object... p) {
      // Needs an actual Context[] array, because a plain Object[] throws ClassCastException.
      Context con = ((Context[])p)[0];  
      Response result = new Response();
      ServerpushServiceActivity.startPushService(con);
      // The code is set only after startPushService returns, so if that call throws, no Response
      // is returned.
      result.code = 0;  
      return result;
    }

}
