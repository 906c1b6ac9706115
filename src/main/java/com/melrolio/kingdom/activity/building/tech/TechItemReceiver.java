/*
 * On any broadcast, sets the view's remembered index to 1, so its next bind pauses the countdown
 * for row 1.
 */
package com.melrolio.kingdom.activity.building.tech;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TechItemReceiver extends BroadcastReceiver
{
    private TechItemView item;

    TechItemReceiver(TechItemView item)
    {
        this.item = item;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        this.item.selectedId = 1;
    }
}
