/*
 * Cursor adapter that lists every treasure row from the treasure provider, sorted by _id, as text
 * rows with a leading icon. CursorAdapter calls bindView after newView for each row, so a row's
 * final tag is the Treasure read from the cursor, which TreasureItemClickListener reads on tap.
 */
package com.melrolio.kingdom.activity.treasure;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.TreasureData;
import com.melrolio.kingdom.provider.Treasure;

public final class TreasureListAdapter extends CursorAdapter {

    private final LayoutInflater inflater;
    private static String[] projection = {
      "_id",
      "type",
      "title",
      "level",
      "price",
      "property0",
      "property1",
      "property2",
      "property3"    };
    private final int typeColumn;
    private final int titleColumn;
    private final String[] selectionArgs = new String[2];

    public TreasureListAdapter(Activity activity) {
      // managedQuery lets the activity manage the cursor's lifecycle, and the true argument turns
      // on auto-requery when the data changes.
      super(activity, activity.managedQuery(Treasure.CONTENT_URI, projection, null, null, "_id ASC"), true );
      Cursor c = this.getCursor();
      this.inflater = LayoutInflater.from(activity);
      // getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks the named
      // column.
      this.titleColumn = c.getColumnIndexOrThrow("title");
      this.typeColumn = c.getColumnIndexOrThrow("type");
    }


    /**
     * Shared by newView and bindView: sets the title and puts the icon for the treasure's type at
     * the left of the text.
     */
    private static void bindText(final TextView v, final Treasure t) {
        v.setText(t.title);
        v.setCompoundDrawablesWithIntrinsicBounds(TreasureData.getTreasureIcon(t.type), 0, 0, 0);
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        Treasure data = Treasure.fromCursor(cursor);
        TextView nameView = (TextView) view;
        bindText(nameView, data);
        view.setTag(data);
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The row layout's root must be a TextView, as both this cast and the one in bindView
        // assume.
        final TextView view = (TextView) inflater.inflate(R.layout.list_treasure, parent, false);
        final Treasure data = Treasure.fromCursor(cursor);
        TreasureViewHolder holder = new TreasureViewHolder();
        holder.view = view;
        holder.treasure = data;
        view.setTag(holder);
        bindText(view, data);
        return view;
    }
}
