/*
 * Supplies the rows of the favorites list from the FavoriteSpot content provider. Each row is a
 * TableLayout that shows the spot's coordinates and description. The adapter turns the current
 * cursor row into a FavoriteSpot and stores that object as the row view's tag.
 * SpotItemClickListener reads the tag back to learn which spot was tapped, so every path that
 * fills a row must also set the tag.
 */
package com.melrolio.kingdom.activity.map;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TableLayout;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.provider.FavoriteSpot;

public final class FavoriteListAdapter extends CursorAdapter {

    FavoriteListAdapter(MapFavoriteListActivity activity) {
        // managedQuery ties the cursor's lifecycle to the activity, and autoRequery set to true
        // makes the cursor reload when the provider's data changes, for example after a delete.
        // Rows are sorted by ascending _id.
        super(activity, activity.managedQuery(FavoriteSpot.CONTENT_URI, PROJECTION, null, null, "_ID ASC"), true);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        FavoriteSpot favoritespot = FavoriteSpot.fromCursor(cursor);
        fillLayout((TableLayout)view, favoritespot);
        // Views are recycled, so the tag must be replaced here too, or a tap would report the spot
        // that the view showed before.
        view.setTag(favoritespot);
    }

    private static void fillLayout(TableLayout tablelayout, FavoriteSpot favoritespot) {
        TextView textview = (TextView)tablelayout.findViewById(R.id.map_list_city_position);
        TextView textview1 = (TextView)tablelayout.findViewById(R.id.map_list_spot_description);
        // The format resource takes two integer arguments, X then Y, so changing the string's
        // placeholders needs a matching change here.
        textview.setText(String.format(tablelayout.getContext().getString(R.string.map_favorite_activity_listitem_postion), new Object[]{
            Integer.valueOf(favoritespot.positionX), Integer.valueOf(favoritespot.positionY)
        }));
        textview1.setText(favoritespot.description);
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup viewgroup) {
        Logger.logInfo("MapFavoriteListAdapter", "Building new view.");
        TableLayout tablelayout = (TableLayout)inflater.inflate(R.layout.map_favorite_list_item, viewgroup, false);
        FavoriteSpot favoritespot = FavoriteSpot.fromCursor(cursor);
        // Newly inflated views get their tag here, because bindView runs only when a view is
        // reused.
        tablelayout.setTag(favoritespot);
        fillLayout(tablelayout, favoritespot);
        return tablelayout;
    }

    private MapFavoriteListActivity activity;
    /**
     * Column list handed to the query. FavoriteSpot.fromCursor reads rows that contain only these
     * columns.
     */
    private static String PROJECTION[] = {
        "_id", "positionx", "positiony", "description"
    };
    private LayoutInflater inflater;
}
