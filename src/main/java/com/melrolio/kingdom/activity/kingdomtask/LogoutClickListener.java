/*
 * Dialog button action after the account update: it saves a login built from the current session
 * token, then broadcasts the application's quit-on-load intent through the application context.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.content.Intent;
import android.view.View;

import com.melrolio.kingdom.Account2;
import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.protocol.LoginUtil;

final class LogoutClickListener implements View.OnClickListener {
  private RenameResponseHandler handler;

  LogoutClickListener(RenameResponseHandler handler) {
    this.handler = handler;
  }

  @Override
  public final void onClick(View v) {
    LoginUtil.saveLogin(handler.activity.context, new Account2(LoginUtil.getSessionToken()));

    Kingdom.application.getApplicationContext().sendBroadcast(
      new Intent("com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_QUIT"));
  }
}
