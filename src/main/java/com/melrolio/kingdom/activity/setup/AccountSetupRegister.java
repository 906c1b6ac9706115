/*
 * Registration screen with account, password, email and referral fields. When the right button is
 * pressed, these four values and the device id from TelephonyManager are sent through
 * AccountFiveTask. A text watcher on all four fields checks after every edit whether the right
 * button may be pressed, and onResume runs the same check on return. RegisterHandler receives the
 * result and, on success, shows a dialog whose button runs enterCityListener.
 */
package com.melrolio.kingdom.activity.setup;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.melrolio.kingdom.EmailValidator;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.account.AccountFiveTask;
import com.melrolio.kingdom.util.TextHelper;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.views.DialogHost;

public class AccountSetupRegister extends ActivityTemplate implements TextWatcher, View.OnClickListener, DialogHost {
    /**
     * Static and assigned in onCreate; onRightClick relies on onCreate having run first.
     */
    private static TelephonyManager telephonyManager;
    private EditText accountEdit;
    private EditText passwordEdit;
    private EditText emailEdit;
    private EditText referralEdit;
    private EmailValidator accountValidator = new EmailValidator();
    Context context;
    /**
     * Public so RegisterHandler can attach it to the success dialog; it opens CityActivity and
     * finishes this screen.
     */
    public View.OnClickListener enterCityListener  = new EnterCityClickListener(this);
    private ResponseHandler registerHandler = new RegisterHandler(this);
    @Override
    public final void onLeftClick() {
       finish();
    }

    @Override
    public final void onRightClick() {
      String account = accountEdit.getText().toString();
      String password = passwordEdit.getText().toString();
      String email = emailEdit.getText().toString();
      String referral = referralEdit.getText().toString();
      // getDeviceId needs the READ_PHONE_STATE permission and can return null when no identifier
      // is available.
      String deviceId = telephonyManager.getDeviceId();
      // Argument order is account, password, email, deviceId, referral; an untouched referral
      // field is sent as an empty string.
      new AccountFiveTask(registerHandler).execute(account, password, email, deviceId, referral);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setContentInScroll(savedInstanceState, R.layout.account_register);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        accountEdit = (EditText) findViewById(R.id.account_haypikingdom);
        passwordEdit = (EditText) findViewById(R.id.account_password);
        emailEdit = (EditText) findViewById(R.id.account_email);

        referralEdit = (EditText) findViewById(R.id.account_referral);
        setTitleRes(R.string.register);
        setLeftButtonText(R.string.cancel);
        setRightButtonText(R.string.ok);

        // Starts disabled until updateSubmitState finds acceptable input.
        getRightButton().setEnabled(false);
        context = this;

        accountEdit.addTextChangedListener(this);
        passwordEdit.addTextChangedListener(this);
        emailEdit.addTextChangedListener(this);
        referralEdit.addTextChangedListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();

        updateSubmitState();
    }

    private void updateSubmitState() {
    	
        String email = emailEdit.getText().toString();
        // Only email and password take part, so an empty account or referral field does not keep
        // the button disabled.
        boolean enabled = TextHelper.hasText(emailEdit) 
        			&& TextHelper.hasText(passwordEdit)
        			&& EmailValidator.isValidEmail(email);
        getRightButton().setEnabled(enabled);
        getRightButton();
        getRightButton().isEnabled();
    }

    /**
     * Fires for edits in any of the four watched fields.
     */
    public void afterTextChanged(Editable s) {
        updateSubmitState();
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Do nothing.
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Do nothing.
    }
    
}
