/*
 * Routes the account-update reply. For request code 120 it shows the server message in a dialog
 * whose button saves the session login and broadcasts the quit intent; the method does nothing for
 * any other code.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class RenameResponseHandler extends ActionCallback {
  final RenameActivity activity;

  RenameResponseHandler(RenameActivity activity, DialogHost dialogHost, ProgressOverlayHost progressOverlayHost) {
    super(dialogHost, progressOverlayHost);
    this.activity = activity;
  }

  @Override
  public final void onResponse(int requestCode, Response response) {
    switch (requestCode) {
    case 120:
      activity.showDialog2(response.message, new LogoutClickListener(this));
      break;
    }
  }
}
