/*
 * Lists treasures of types 1001 to 1005 from the Treasure content provider, ordered by _id, as
 * single text rows with a type icon. The cursor comes from managedQuery, so the activity manages
 * its lifecycle, and auto-requery is on. newView inflates a row and tags it with a
 * TreasureViewHolder, but CursorAdapter calls bindView straight afterwards, and bindView replaces
 * that tag with the plain Treasure, so click handlers must read the tag as a Treasure.
 */
package com.melrolio.kingdom.activity.alliance;

import android.app.Activity;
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
	private final LayoutInflater inflater;

	private static String[] projectionColumns = new String[]{"_id", "type", "title", "level", "price",
			"property0", "property1", "property2", "property3"};

	private final int titleColumn;

	private final int typeColumn;

	private final String[] selectionArgs = new String[2];

	public TreasureCursorAdapter(Activity context) {
		// The five placeholders in the selection match the five type values one to one.
		super(context, context.managedQuery(Treasure.CONTENT_URI, projectionColumns, "type=? or type=? or type=? or type=? or type=? "
				, new String[]{"1001", "1002", "1003", "1004", "1005"},
				"_id ASC"), true);
		Cursor cursor = getCursor();
		inflater = LayoutInflater.from(context);

		// getColumnIndexOrThrow makes construction fail at once if the projection lacks either
		// column.
		titleColumn = cursor.getColumnIndexOrThrow("title");
		typeColumn = cursor.getColumnIndexOrThrow("type");
	}

	private static void bindTreasureView(TextView treasureView, Treasure treasure) {
		treasureView
				.setText(treasure.title);
		treasureView.setCompoundDrawablesWithIntrinsicBounds(TreasureData.getTreasureIcon(treasure.type), 0, 0, 0);
	}

	@Override
	public final void bindView(View view, Context context, Cursor cursor) {
		Treasure treasure = Treasure.fromCursor(cursor);

		bindTreasureView((TextView) view, treasure);

		view.setTag(treasure);

	}

	@Override
	public final View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = inflater.inflate(R.layout.list_treasure, parent, false);

		Treasure treasure = Treasure.fromCursor(cursor);

		TreasureViewHolder holder = new TreasureViewHolder();
		holder.view = (TextView) view;
		holder.treasure = treasure;
		view.setTag(holder);

		bindTreasureView((TextView) view, treasure);

		return view;
	}

}
