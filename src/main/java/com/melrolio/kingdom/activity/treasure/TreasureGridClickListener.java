/*
 * Opens the details screen for a tapped grid cell, passing the id and quantity held by the cell
 * view, with request code 702.
 */
package com.melrolio.kingdom.activity.treasure;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class TreasureGridClickListener implements AdapterView.OnItemClickListener {
    private TreasureActivity activity;

    TreasureGridClickListener(TreasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View v, int position, long id) {
    	TreasureGridItemView view = (TreasureGridItemView)v;
        Intent intent = new Intent(activity, TreausureDetailsActivity.class);
        // Blank cells carry id -1, which the details activity does not load, so it finishes at
        // once.
        intent.putExtra("treasure_id", view.treasureId);
        intent.putExtra("treasure_quantity", view.quantity);
        activity.startActivityForResult(intent, 702);
    }
}
