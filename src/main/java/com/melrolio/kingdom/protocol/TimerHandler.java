/*
 * Drives a ResourceTicker on the Android message queue. Each tick message first schedules the next
 * one a second later through ResourceTicker.uiHandler, then calls ResourceTicker.access$100 with
 * the ticker.
 */
package com.melrolio.kingdom.protocol;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

final class TimerHandler extends Handler
{
  private ResourceTicker ticker;

  TimerHandler(ResourceTicker paramResourceTicker)
  {
    this.ticker = paramResourceTicker;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 1048577:
      // keep ticking once a second while scheduled
      if (this.ticker.scheduled)
        ResourceTicker.uiHandler.sendEmptyMessageAtTime(1048577, 1000L + SystemClock.uptimeMillis());
      // The next tick is scheduled before this call, so clearing scheduled stops the chain only
      // after the current tick has run.
      ResourceTicker.access$100(this.ticker);
      break;
    default:
      break;
    }
  }
}
