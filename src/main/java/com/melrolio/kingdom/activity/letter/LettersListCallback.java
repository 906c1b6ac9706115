/*
 * Handles server responses for the letter list screen by type code. Code 256 only redraws the
 * current rows. Code 64 loads the list from TaskRequests.getTasks into the activity's adapter,
 * refreshes it, registers the list view for the context menu and clears the city screen's
 * new-letter flag. Other codes do nothing here. The dialog and progress hosts go to the
 * superclass.
 */
package com.melrolio.kingdom.activity.letter;

import android.view.View;

import com.melrolio.kingdom.activity.CityActivity;
import com.melrolio.kingdom.protocol.TaskRequests;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class LettersListCallback extends ActionCallback
{
  private LettersListActivity activity;

  LettersListCallback(LettersListActivity activity, DialogHost dialogHost, ProgressOverlayHost progressOverlayHost)
  {
    super(dialogHost, progressOverlayHost);
    this.activity = activity;
  }

  @Override
  public final void onResponse(int type, Response response)
  {
    switch (type)
    {
      case 256:
        activity.adapter.notifyDataSetChanged();
        break;

      case 64:
        // The list is hidden while its data is swapped and shown again once the adapter has been
        // refreshed.
        activity.listView.setVisibility(View.GONE);
        activity.adapter.setLetters(TaskRequests.getTasks());
        activity.adapter.notifyDataSetChanged();
        activity.registerForContextMenu(activity.listView);
        activity.listView.setVisibility(View.VISIBLE);
        // The static flag is cleared only after a successful load, so other screens still see new
        // letters until this list has been fetched.
        CityActivity.hasNewLetters = false;
        break;
    }
  }
}
