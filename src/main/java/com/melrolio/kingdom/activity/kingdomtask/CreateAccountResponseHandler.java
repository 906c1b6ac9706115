/*
 * Relays the server's reply to the account-creation request back to CreateNewAccountActivity. Only
 * request code 262 is handled: it shows the server message in a dialog, and that dialog's button
 * ends the activity with an OK result.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class CreateAccountResponseHandler extends ActionCallback {
  /**
   * Package-visible so FinishWithOkListener can reach the activity to set its result and finish
   * it.
   */
  final CreateNewAccountActivity activity;

  CreateAccountResponseHandler(CreateNewAccountActivity activity,DialogHost dialogHost, ProgressOverlayHost progressOverlayHost) {
    super(dialogHost, progressOverlayHost);
    this.activity = activity;

  }

  @Override
  public final void onResponse(int requestCode, Response response) {
    switch (requestCode) {
    case 262:
      activity.showDialog2(response.message, new FinishWithOkListener(this));
      break;
    }
  }
}
