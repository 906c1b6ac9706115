/*
 * Broadcast receiver that logs each received intent and passes it to KingdomActivty.onError,
 * leaving the handling to the activity.
 */
package com.melrolio.kingdom.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrolio.kingdom.logging.Logger;

final class ErrorReceiver extends BroadcastReceiver {

     private KingdomActivty activity;

     ErrorReceiver(KingdomActivty activity) {
          this.activity = activity;
     }

     @Override
     public final void onReceive(Context context, Intent intent) {
          Logger.info("on error");
          this.activity.onError(intent);
     }
}
