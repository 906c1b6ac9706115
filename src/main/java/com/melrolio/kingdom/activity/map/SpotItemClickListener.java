/*
 * Row click listener for MapFavoriteListActivity that makes the tapped favorite the selected spot.
 */
package com.melrolio.kingdom.activity.map;

import android.view.View;
import android.widget.AdapterView;

import com.melrolio.kingdom.provider.FavoriteSpot;

final class SpotItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The spot is taken from the row view's tag, which FavoriteListAdapter sets in both
        // newView and bindView, rather than from the position or id arguments.
        FavoriteSpot favoritespot = (FavoriteSpot)view.getTag();
        activity.setSelectedSpot(favoritespot);
    }

    private MapFavoriteListActivity activity;

    SpotItemClickListener(MapFavoriteListActivity activity) {
        this.activity = activity;
    }
}
