/*
 * Broadcast receiver that logs any intent it gets, tells the KingdomActivty the task queue info
 * has loaded, and then hides the loading progress; the intent's contents are not read.
 */
package com.melrolio.kingdom.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrolio.kingdom.logging.Logger;

final class IntentReceiver extends BroadcastReceiver {

     private KingdomActivty activity;

     IntentReceiver(KingdomActivty activity) {
          this.activity = activity;
     }

     @Override
     public final void onReceive(Context context, Intent intent) {
          Logger.info("got intent");
          this.activity.onTaskQueueInfoLoaded();
          this.activity.hideLoadingProgress();
     }
}
