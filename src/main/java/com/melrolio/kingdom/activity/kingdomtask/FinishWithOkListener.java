/*
 * Dialog button action after account creation: it sets RESULT_OK on the handler's activity and
 * then finishes it, so the screen that opened it receives that result.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.app.Activity;
import android.view.View;

final class FinishWithOkListener implements View.OnClickListener {

  private CreateAccountResponseHandler handler;

  FinishWithOkListener(CreateAccountResponseHandler handler) {
    this.handler = handler;
  }

  @Override
  public final void onClick(View v) {
    handler.activity.setResult(Activity.RESULT_OK);
    handler.activity.finish();
  }
}
