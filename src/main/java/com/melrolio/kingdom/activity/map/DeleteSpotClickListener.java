/*
 * Deletes one saved favorite spot when its confirm dialog is accepted, then refreshes the
 * favorites list and clears the selection. MapFavoriteListActivity creates it with the spot that
 * was selected when delete was pressed.
 */
package com.melrolio.kingdom.activity.map;

import android.view.View;

import com.melrolio.kingdom.provider.FavoriteSpot;

final class DeleteSpotClickListener implements View.OnClickListener {

    private final FavoriteSpot spot;

    DeleteSpotClickListener(MapFavoriteListActivity activity, FavoriteSpot favoritespot) {
        this.activity = activity;
        spot = favoritespot;
    }

    @Override
    public final void onClick(View view) {
        int i;
        // Rows are matched only on the spot's _id, so at most the one stored row is removed.
        i = activity.getContentResolver().delete(FavoriteSpot.CONTENT_URI, (new StringBuilder("_id=")).append(spot.id).toString(), null);
        // If no row was deleted, the list and the selection are left unchanged.
        if (i == 0) {
            return;
        }
        activity.adapter.notifyDataSetChanged();
        activity.setSelectedSpot(null);
        return;
    }

    private MapFavoriteListActivity activity;
}
