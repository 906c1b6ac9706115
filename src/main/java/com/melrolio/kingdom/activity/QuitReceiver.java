/*
 * Broadcast receiver that logs each received intent and hands it to
 * KingdomActivty.handleCloseIntent, leaving the handling to the activity.
 */
package com.melrolio.kingdom.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrolio.kingdom.logging.Logger;

final class QuitReceiver extends BroadcastReceiver {

     private KingdomActivty activity;

     QuitReceiver(KingdomActivty activity) {
          this.activity = activity;
     }

     @Override
     public final void onReceive(Context context, Intent intent) {
          Logger.info("on quit");
          this.activity.handleCloseIntent(intent);
     }
}
