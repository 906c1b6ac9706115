/*
 * Opens the tapped letter. It reads the letter from the activity's adapter, sets status 1 on the
 * entry at the same position in TaskRequests.getTasks(), refreshes the rows and hands the letter
 * to LettersListActivity.openLetterDetails.
 */
package com.melrolio.kingdom.activity.letter;

import android.view.View;
import android.widget.AdapterView;

import com.melrolio.kingdom.model.LetterHeaderItem;
import com.melrolio.kingdom.protocol.TaskRequests;

final class LettersListItemClickListener implements AdapterView.OnItemClickListener
{
  private LettersListActivity activity;

  LettersListItemClickListener(LettersListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView parent, View v, int position, long id)
  {
    // Read before the status change. getItem returns null if the adapter has no list yet.
    LetterHeaderItem letter = activity.adapter.getItem(position);
    ((LetterHeaderItem) TaskRequests.getTasks().get(position)).status = 1;
    activity.adapter.notifyDataSetChanged();
    LettersListActivity.openLetterDetails(activity, letter);
  }
}
