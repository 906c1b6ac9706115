/*
 * List click handler for BuyTreasureActivity: it reads the Treasure that
 * TreasureListAdapter.bindView stored as the row's tag and passes it to showTreasure.
 */
package com.melrolio.kingdom.activity.treasure;

import android.view.View;
import android.widget.AdapterView;

import com.melrolio.kingdom.provider.Treasure;

final class TreasureItemClickListener implements AdapterView.OnItemClickListener {
    private BuyTreasureActivity activity;

    TreasureItemClickListener(BuyTreasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Treasure treasure = (Treasure) view.getTag();
        activity.showTreasure(treasure);
    }
}
