/*
 * Cursor adapter for the treasure picker. The constructor runs a managed query on the treasures
 * content provider, excluding types 1001 through 1005 and ordering by _id, and each row becomes a
 * TextView showing the title with its icon. newView tags the row with a TreasureViewHolder, but
 * CursorAdapter calls bindView right after it, which replaces the tag with the Treasure that
 * TreasureItemClickListener casts.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.activity.treasure.TreasureViewHolder;
import com.melrolio.kingdom.protocol.TreasureData;
import com.melrolio.kingdom.provider.Treasure;

public final class TreasureCursorAdapter extends CursorAdapter {
    private final MarketSelectTreasure activity;
    private final int titleColumn;
    private final int typeColumn;
    private final LayoutInflater inflater;
    private static String[] projection = {"_id", "type", "title", "level", "price",
            "property0", "property1", "property2", "property3"};
    private final String[] tempArgs = new String[2];

    TreasureCursorAdapter(MarketSelectTreasure activity) {
        // Passing true as autoRequery lets the cursor requery when its data changes.
        super(activity, activity.managedQuery(Treasure.CONTENT_URI, projection,
                "type<> 1001 and type<> 1002 and type<> 1003 and type<> 1004 and type<> 1005",
                null, "_id ASC"), true);

        final Cursor cursor = getCursor();
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        // getColumnIndexOrThrow throws if a column is missing from the projection.
        this.titleColumn = cursor.getColumnIndexOrThrow("title");
        this.typeColumn = cursor.getColumnIndexOrThrow("type");
    }

    private static void bindTreasureText(TextView view, Treasure t) {
        view.setText(String.format(" %1$s", t.title));
        int resId = TreasureData.getTreasureIcon24(t.type);
        // A resource id of 0 means no icon, and the view's current drawable is left unchanged.
        if (resId != 0) {
            view.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        }
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        Treasure t = Treasure.fromCursor(cursor);
        bindTreasureText((TextView) view, t);
        view.setTag(t);

    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Rows are inflated without attaching to the parent, since the ListView adds them itself.
        final TextView view = (TextView) inflater.inflate(R.layout.list_treasure, parent, false);
        final Treasure t = Treasure.fromCursor(cursor);

        final TreasureViewHolder holder = new TreasureViewHolder();
        holder.view = view;
        holder.treasure = t;
        view.setTag(holder);

        bindTreasureText(view, t);

        return view;
    }

}
