/*
 * Collects a username and password for a new account, checks them locally and submits them through
 * AccountPairTask, whose reply goes to a CreateAccountResponseHandler. It reuses the
 * account_register layout, but onCreate hides the email and referral inputs and their hints, so
 * only two fields take part. Validation stops at the first rule that fails and shows a single
 * message.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.task.account.AccountPairTask;
import com.melrolio.kingdom.util.TextHelper;
import com.melrolio.kingdom.views.ActivityTemplate;

public class CreateNewAccountActivity extends ActivityTemplate {

  private TextView usernameInput ;
  private TextView passwordInput;
  private TextView emailInput;
  private TextView emailHintView;
  private TextView referralInput ;
  private TextView referralHintView;

  @Override
  public final void onLeftClick() {
    /****  verify all user input ****/
    boolean inputCheckList = true;
    // Trimmed values are validated and sent.
    String username = this.usernameInput.getText().toString().trim();
    // Both tests catch the same case, and an all-blank entry also lands here because the value was
    // already trimmed.
    if (("".equals(username)) || (username.length() == 0)) {
      showMessage(getString(R.string.task_activity_rename_username_empty));
      inputCheckList = false;
    } else if (username.length() > 10) {
      showMessage(getString(R.string.task_activity_rename_username_2long));
      inputCheckList = false;
    } else if (!TextHelper.isSafeAscii(username.toCharArray())) {
      showMessage(getString(R.string.task_activity_rename_username_contains_sppecial));
      inputCheckList = false;
    } else {
      // the password is only checked once the username is valid
      String password = this.passwordInput.getText().toString().trim();
      if (("".equals(password)) || (password.length() == 0)) {
        showMessage(getString(R.string.task_activity_rename_password_empty));
        inputCheckList = false;
      } else if (password.length() > 16) {
        showMessage(getString(R.string.task_activity_rename_password_2long));
        inputCheckList = false;
      } else if (!TextHelper.isPrintableAscii(password.toCharArray())) {
        showMessage(getString(R.string.task_activity_rename_password_special));
        inputCheckList = false;
      }
    }

    if (inputCheckList) {
      // send username & password to server
      getProgressOverlay().show();
      // The password is read and trimmed again here rather than reused from the check, because
      // that local only exists inside the else branch.
      new AccountPairTask(responseHandler).execute(new String[] {username, passwordInput.getText().toString().trim()});
    }
  }

  /**
   * This field initializer runs at construction, before onCreate, and the activity serves as its
   * own dialog host and progress-overlay host.
   */
  private ActionCallback responseHandler = new CreateAccountResponseHandler(this, this, this);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.setContentInScroll(savedInstanceState, R.layout.account_register);

    setTitleText(getString(R.string.task_activity_new_account));

    usernameInput = (TextView)findViewById(R.id.account_haypikingdom);

    passwordInput = (TextView)findViewById(R.id.account_password);
    // Moving focus down from the password field lands on the template's left button.
    passwordInput.setNextFocusDownId(R.id.activity_template_button_left);

    emailInput = (TextView)findViewById(R.id.account_email);
    emailInput.setVisibility(View.GONE);

    emailHintView = (TextView)findViewById(R.id.textview_register_email_hint);
    emailHintView.setVisibility(View.GONE);

    referralInput = (TextView)findViewById(R.id.account_referral);
    referralInput.setVisibility(View.GONE);

    referralHintView = (TextView)findViewById(R.id.textview_register_referral_hint);
    referralHintView.setVisibility(View.GONE);
  }

}
