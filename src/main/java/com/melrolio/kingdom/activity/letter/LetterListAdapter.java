/*
 * Adapts a list of LetterHeaderItem entries for a list view, with one LetterHeaderView row per
 * letter. setLetters swaps the list in without notifying the view, so callers follow it with
 * notifyDataSetChanged. A null list counts as empty: getCount gives 0 and getItem gives null. Each
 * row shows the subject, sender and send time, marks unread state from the item's status, and
 * colours the subject by letter type.
 */
package com.melrolio.kingdom.activity.letter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.model.LetterHeaderItem;

import java.util.ArrayList;

public final class LetterListAdapter extends BaseAdapter {
  private Context context;
  /**
   * Raw list of LetterHeaderItem entries, so every read casts its elements. It stays null until
   * setLetters is called.
   */
  private ArrayList letters;

  public LetterListAdapter(Context context) {
    this.context = context;
  }

  @Override
  public final LetterHeaderItem getItem(int position) {
    LetterHeaderItem item = null;
    if (letters != null) {
      item = (LetterHeaderItem) letters.get(position);
    }

    return item;
  }

  public final void setLetters(ArrayList letters) {
    this.letters = letters;
  }

  @Override
  public final int getCount() {
    if (letters != null) {
      return letters.size();
    }
    return 0;
  }

  @Override
  public final long getItemId(int position) {
    // The position doubles as the id, so an id names a slot, not a letter, once the data changes.
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    LetterHeaderView view = null;
    // Recycled rows are reused as they are. The cast holds because this adapter only ever creates
    // LetterHeaderView rows.
    if (convertView == null) {
      view = new LetterHeaderView(context);
    } else {
      view = (LetterHeaderView) convertView;
    }

    // There is no null check on letters here: the list view only asks for positions below
    // getCount, which is 0 while letters is null.
    view.subjectText.setText(((LetterHeaderItem) letters.get(position)).subject);
    // Any type above 1, such as 2, shows the fixed system-sender string instead of the item's from
    // field.
    if(((LetterHeaderItem) letters.get(position)).type > 1){
      view.fromText.setText(context.getString(R.string.letter_from_system));
    } else
    view.fromText.setText(((LetterHeaderItem) letters.get(position)).from);
    view.sendTimeText.setText(((LetterHeaderItem) letters.get(position)).sendTime);
    
    view.setUnread(((LetterHeaderItem) letters.get(position)).status);
    // Subject colour by type: 2 is dark red, 0 is black, and every other value (1, 3 and up, or
    // negative) is dark green.
    switch(((LetterHeaderItem) letters.get(position)).type){
    case 2:
      view.subjectText.setTextColor(view.getResources().getColor(R.color.darkred));
      break;
    case 0:
      view.subjectText.setTextColor(view.getResources().getColor(R.color.black));
      break;
    default:
      view.subjectText.setTextColor(view.getResources().getColor(R.color.darkgreen));
    }
    view.invalidate();
    return view;
  }
}
