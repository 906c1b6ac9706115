/*
 * Handles server replies for the shop list screen. On message 36 it hides the progress overlay and
 * either loads the returned items into the activity's adapter or shows an error message. Every
 * message is then passed on to ResponseHandler.
 */
package com.melrolio.kingdom.activity.shop;

import android.os.Message;

import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.protocol.data.response.ServerResponse;
import com.melrolio.kingdom.activity.R;

final class ShopListHandler extends ResponseHandler {
	
	private ShopListActivty activity;

    ShopListHandler(ShopListActivty activity) {

        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 36:
            activity.getProgressOverlay().hide();
            ServerResponse resp = (ServerResponse) msg.obj;
            if (resp != null) {
            	// Code 0 means success; any other code shows the server's own message, and a null
            	// reply shows the generic failure text.
            	if (resp.code==0) {
            		activity.shopAdapter.setItems(resp.items);
           			activity.shopAdapter.notifyDataSetChanged();
            	}
            	else {
            		activity.showMessage(resp.message);
            	}
            }
            else {
            	activity.showMessage(activity.getString(R.string.feedback_message_failed));
            }
            break;
        default:
            break;
        }
        super.handleMessage(msg);
    }
}
