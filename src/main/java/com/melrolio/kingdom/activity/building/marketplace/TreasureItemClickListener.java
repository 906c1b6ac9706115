/*
 * Records the tapped treasure on MarketSelectTreasure and shows its name and icon in the selection
 * label, adding a level suffix when the level is nonzero.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.view.View;
import android.widget.AdapterView;

import com.melrolio.kingdom.protocol.TreasureData;
import com.melrolio.kingdom.provider.Treasure;

final class TreasureItemClickListener implements AdapterView.OnItemClickListener {
    private MarketSelectTreasure activity;

    TreasureItemClickListener(MarketSelectTreasure activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View v, int position, long id) {
        // The row tag is the Treasure set by TreasureCursorAdapter.bindView.
        activity.selectedTreasure = (Treasure) v.getTag();
        if (activity.selectedTreasure.level == 0) {
            activity.selectedText.setText(TreasureData.getTreasureName(activity.selectedTreasure.type));
        } else {
            // Level 2 gives "Name Lv.2"; level 0 shows only the name.
            activity.selectedText
                    .setText(String.format("%1$s Lv.%2$d", TreasureData
                            .getTreasureName(activity.selectedTreasure.type),
                            activity.selectedTreasure.level));
        }
        activity.selectedText.setCompoundDrawablesWithIntrinsicBounds(TreasureData
                .getTreasureIcon24(activity.selectedTreasure.type), 0, 0, 0);
    }
}
