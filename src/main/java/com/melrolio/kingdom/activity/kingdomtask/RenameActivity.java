/*
 * Updates the account: it checks username, password and email, then sends them through
 * AccountUpdateTask together with the referral text and the device id. RenameResponseHandler
 * receives the reply. The checks run in a fixed order and stop at the first failure, showing one
 * message. It uses the same account_register layout as CreateNewAccountActivity but keeps all four
 * inputs visible.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.melrolio.kingdom.EmailValidator;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.task.account.AccountUpdateTask;
import com.melrolio.kingdom.util.TextHelper;
import com.melrolio.kingdom.views.ActivityTemplate;

public class RenameActivity extends ActivityTemplate {
	
  private TextView usernameInput;
  private TextView passwordInput;
  private TextView emailInput;
  private TextView referralInput;
  Context context;
  
  @Override
  public final void onLeftClick(){
    //verify new username and password
    boolean checkResult = true;

    // Unlike account creation, the text here is not trimmed, so spaces count toward the length
    // limits and go through the character checks; for example, " abc" is 4 characters.
    if (usernameInput.getText().length() == 0) {
      showMessage(getString(R.string.task_activity_rename_username_empty));
      checkResult = false;
    } else if (usernameInput.getText().length() > 10) {
      showMessage(getString(R.string.task_activity_rename_username_2long));
      checkResult = false;
    } else if (!TextHelper.isSafeAscii(usernameInput.getText().toString().toCharArray())) {
      showMessage(getString(R.string.task_activity_rename_username_contains_sppecial));
      checkResult = false;
    } else if (passwordInput.getText().length() == 0) {
      showMessage(getString(R.string.task_activity_rename_password_empty));
      checkResult = false;
    } else if (passwordInput.getText().length() > 16) {
      showMessage(getString(R.string.task_activity_rename_password_2long));
      checkResult = false;
    } else if (!TextHelper.isPrintableAscii(passwordInput.getText().toString().toCharArray())) {
      showMessage(getString(R.string.task_activity_rename_password_special));
      checkResult = false;
    } else if (emailInput.getText().length() == 0) {
      showMessage(getString(R.string.task_activity_rename_email_empty));
      checkResult = false;
    } else if (!EmailValidator.isValidEmail(emailInput.getText())) {
      showMessage(getString(R.string.task_activity_rename_email_incorrect));
      checkResult = false;
    }

    if (checkResult) {
      // send the new account details to the server
      getProgressOverlay().show();
      // The device id comes from TelephonyManager.getDeviceId, which needs the platform's
      // phone-state permission.
      new AccountUpdateTask(responseHandler).execute(usernameInput.getText().toString(),
                                                     passwordInput.getText().toString(),
                                                     emailInput.getText().toString(),
                                                     referralInput.getText().toString(),
                                                     ((TelephonyManager)getSystemService(TELEPHONY_SERVICE)).getDeviceId());

    }
  }

  /**
   * Created with the activity, which also acts as the dialog host and progress-overlay host.
   */
  private ActionCallback responseHandler = new RenameResponseHandler(this, this, this);
    
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.setContentInScroll(savedInstanceState, R.layout.account_register);
    // Kept for LogoutClickListener, which reaches it through the handler to save the login.
    context = this;

    setTitleText(getString(R.string.task_activity_rename_account));

    usernameInput = (TextView)findViewById(R.id.account_haypikingdom);

    passwordInput = (TextView)findViewById(R.id.account_password);

    emailInput = (TextView)findViewById(R.id.account_email);

    referralInput = (TextView)findViewById(R.id.account_referral);

  }
  
}
