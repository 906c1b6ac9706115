/*
 * Base for the background requests here: a subclass's doInBackground runs on a worker thread and
 * returns a Response, and onPostExecute, on the main thread, wraps it in a Message with this
 * task's code and sends it to the handler.
 */
package com.melrolio.kingdom.task;

import android.os.AsyncTask;
import android.os.Message;

import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;

public abstract class MessageTask extends AsyncTask {
    private ResponseHandler handler;
    /**
     * Becomes Message.what so one handler can tell replies apart.
     */
    private int what;

    public MessageTask(ResponseHandler handler, int what) {
        this.handler = handler;
        this.what = what;
    }

    @Override
    protected void onPostExecute(Object result) {
        // The result must be a Response or null; anything else throws ClassCastException.
        final Response response = (Response) result;
        // A null handler, as BaLoadTask and TaskQueueLoadTask pass, means the result is dropped.
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, what, response));
        }
    }
}
