/*
 * Opens RenameActivity with a plain startActivity, so no result returns to the detail screen; that
 * flow ends through LogoutClickListener instead.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.content.Intent;
import android.view.View;

final class OpenRenameListener implements View.OnClickListener {
  private KingdomTaskDetailsActivity activity;

  OpenRenameListener(KingdomTaskDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.startActivity(new Intent(activity.context, RenameActivity.class));
  }
}
