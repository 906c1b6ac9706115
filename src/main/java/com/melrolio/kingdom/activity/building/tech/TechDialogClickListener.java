/*
 * Handles the button of the dialog shown for response type 38: it shows the tech center's progress
 * overlay and requests GameState refresh 5.
 */
package com.melrolio.kingdom.activity.building.tech;

import android.view.View;

import com.melrolio.kingdom.protocol.GameState;

final class TechDialogClickListener implements View.OnClickListener
{
    private TechCenterCallback owner;
    
    TechDialogClickListener(TechCenterCallback owner)
    {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(View v)
    {
        this.owner.activity.getProgressOverlay().show();
        GameState.refreshData(5);
    }
}
