package com.melrolio.kingdom.protocol.net.response;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receives a task's Response on the UI thread, as the message object of the task's code.
 */
public class ResponseHandler extends Handler {
	public ResponseHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
	}
}
