/*
 * Login screen with account and password fields, submitted through AccountCreateTask when the left
 * button is pressed. A text watcher copies both fields into the account and password fields
 * whenever both have text. The static autoLogin flag is set by startLogin or startAutoLogin just
 * before the activity is launched, and onLeftClick passes it to the task as 1 or 0. The task
 * replies to BasicsHandler, which hides the progress overlay that onLeftClick shows.
 */
package com.melrolio.kingdom.activity.setup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.net.response.ResponseHandler;
import com.melrolio.kingdom.task.account.AccountCreateTask;
import com.melrolio.kingdom.util.TextHelper;
import com.melrolio.kingdom.views.ActivityTemplate;

public class AccountSetupBasics extends ActivityTemplate implements
    TextWatcher, View.OnClickListener {
    private EditText accountEdit;
    private EditText passwordEdit;
    Context context;
    /**
     * Static, so every instance shares it, and it holds whatever the latest startLogin or
     * startAutoLogin call set; launching the activity any other way reuses the last value.
     */
    private static boolean autoLogin = false;


    /**
     * Given this activity so the handler can hide its overlay, show messages and finish it.
     */
    private ResponseHandler loginHandler = new BasicsHandler(this);
    /**
     * Copied from the fields by updateSubmitState only while both fields have text, so these stay
     * null until then and keep the last values seen while both were filled.
     */
    private String account;
    private String password;

    @Override
    public final void onLeftClick() {
        // With either field empty the press does nothing: no task starts and the overlay stays
        // hidden.
        if (!TextHelper.hasText(accountEdit) || !TextHelper.hasText(passwordEdit)) {
            return;
        }
    	this.getProgressOverlay().show();
        // After startAutoLogin the call is execute(account, password, 1); after startLogin it ends
        // in 0.
        if (autoLogin) {
        	new AccountCreateTask(loginHandler).execute(account, password, 1);
        } else {
        	new AccountCreateTask(loginHandler).execute(account, password, 0);
        }
        
    }

    @Override
    public final void onRightClick() {
       finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setContentInScroll(savedInstanceState, R.layout.account_setup);
        context = this;
        accountEdit = (EditText) findViewById(R.id.account_haypikingdom);
        passwordEdit = (EditText) findViewById(R.id.account_password);

        setTitleRes(R.string.login);
        setLeftButtonText(R.string.ok);
        setRightButtonText(R.string.cancel);
        getRightButton().setHighlighted(true);

        accountEdit.addTextChangedListener(this);
        passwordEdit.addTextChangedListener(this);

    }
    
    public static void startLogin(Context context) {
        Intent intent = new Intent(context, AccountSetupBasics.class);        
        autoLogin = false;
        context.startActivity(intent);
    }
    
    public static void startAutoLogin(Context context) {
		Intent intent = new Intent(context,
				AccountSetupBasics.class);
		autoLogin = true;
		context.startActivity(intent);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes account and password from the fields as they stand when the screen returns.
        updateSubmitState();
        
        
    }

    private void updateSubmitState() {

        boolean enabled = TextHelper.hasText(accountEdit) 
        			&& TextHelper.hasText(passwordEdit);
        
        if (enabled) {
        	
    		account = accountEdit.getText().toString();
    		password = passwordEdit.getText().toString();
        }

        // Unlike the text check above, the right button, which only closes the screen, is enabled
        // whatever the fields hold.
        getRightButton().setEnabled(true);
        getRightButton();
        getRightButton().isEnabled();
        
    }


    public void onTextChanged(CharSequence s, int start, int before, int count) {
    	
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
       
    }

    /**
     * Runs after every edit of either field, since both register this activity as their watcher.
     */
    public void afterTextChanged(Editable s) {
        updateSubmitState();
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
}
