/*
 * Closes the training screen from the response dialog. It requests GameState refresh 5, sets
 * RESULT_OK so the calling activity can react, and then finishes the activity.
 */
package com.melrolio.kingdom.activity.building.train;

import android.view.View;

import com.melrolio.kingdom.protocol.GameState;

final class TrainCloseListener implements View.OnClickListener
{
    private TrainActivity activity;
    
    TrainCloseListener(TrainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        GameState.refreshData(5);
        
        activity.setResult(TrainActivity.RESULT_OK);

        activity.finish();
    }
}
