/*
 * Lets the player choose how to enter the game. onResume rereads the saved login each time the
 * screen comes back, so the enter button and the account it uses match what the login or register
 * screens last saved. The two entry buttons show the progress overlay and start a background task
 * that reports to one shared callback; login and register just open their screens.
 */
package com.melrolio.kingdom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.melrolio.kingdom.Account2;
import com.melrolio.kingdom.activity.setup.AccountSetupBasics;
import com.melrolio.kingdom.activity.setup.AccountSetupRegister;
import com.melrolio.kingdom.protocol.LoginUtil;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.task.account.AccountEntryTask;
import com.melrolio.kingdom.task.account.AccountListTask;

/**
 * Account info: shows the saved account, enters the city with it or with this device's account,
 * and leads to the login and register screens.
 */
public class AccountActivity extends KingdomActivty implements OnClickListener
{
	Context context;
	/**
	 * Created with the activity and shared by both entry tasks, so either task's result arrives at
	 * the same handler.
	 */
	private ActionCallback accountCallback = new AccountResponseHandler(this, this, this);
	private Account2 account;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.account);
		findViewById(R.id.account_enter).setOnClickListener(this);
		findViewById(R.id.account_device).setOnClickListener(this);
		findViewById(R.id.account_login).setOnClickListener(this);
		findViewById(R.id.account_register).setOnClickListener(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		account = LoginUtil.readSavedLogin(this);
		// A hidden button is not clicked, so the enter case below runs only when an account was
		// read here.
		findViewById(R.id.account_enter).setVisibility(account != null ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.account_enter:
				getProgressOverlay().show();
				new AccountEntryTask(accountCallback).execute(account);
				break;
			case R.id.account_device:
				getProgressOverlay().show();
				new AccountListTask(accountCallback).execute();
				break;
			case R.id.account_login:
				AccountSetupBasics.startLogin(this);
				break;
			case R.id.account_register:
				startActivity(new Intent(this, AccountSetupRegister.class));
				break;
			default:
				break;
		}
	}
}
