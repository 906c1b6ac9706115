package com.melrolio.kingdom.pushservice;

import android.os.AsyncTask;

import com.melrolio.kingdom.protocol.GameRequests;
import com.melrolio.kingdom.protocol.data.response.Response;

/**
 * This extends the plain AsyncTask, so no ResponseHandler or message id is attached to the result.
 */
public final class LoadServerpushTask extends AsyncTask{
  @Override
  protected Object doInBackground(Object... p) {
    // The first param is a String. A null first element throws when toString is called on it.
    String id = (String) p[0];
    new Response();
    Response result = GameRequests.sendNotice(id.toString());
    result.code = 0;  
    return result;
  }

}
