/*
 * Start screen with three buttons: start game, account info and a web link. Every click first
 * checks that a network is active and connected; if not, it shows a network error and does nothing
 * else. Starting the game either resumes a saved login through AccountEntryTask or, with no saved
 * login, requests accounts for the device id through AccountListTask. Both tasks report to a
 * WelcomeCallback. A logo fade built in onCreate starts on window focus changes and is cancelled
 * in onStop.
 */
package com.melrolio.kingdom.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melrolio.kingdom.Account2;
import com.melrolio.kingdom.protocol.LoginUtil;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.task.account.AccountEntryTask;
import com.melrolio.kingdom.task.account.AccountListTask;
import com.melrolio.kingdom.logging.Logger;

public class WelcomeActivity extends KingdomActivty implements OnClickListener
{
	
	/**
	 * Set to this activity in onCreate; WelcomeCallback reads it to build the intents for the city
	 * screen.
	 */
	Context context2;
	private ConnectivityManager connectivityManager;
	private TelephonyManager telephonyManager;

	LinearLayout logoLayout = null;
	
	private ImageView logoImage = null;
	
	private AlphaAnimation fadeAnimation = null;
	
	/**
	 * Passes this activity three times: as the callback's owner, as its dialog host and as its
	 * progress overlay host.
	 */
	private ActionCallback requestCallback = new WelcomeCallback(this,this,this);

	
	@Override
	public void onClick(View v)
	{
		// Checked before the switch, so even the account-info and web-link buttons are refused
		// while offline.
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo == null || !networkInfo.isConnected())
		{
			showMessage(getString(R.string.network_error));
			return;
		}

		switch (v.getId())
		{
			case R.id.ButtonStartGame:
			{	
				Account2 account = LoginUtil.readSavedLogin(this);
				if (account != null)
				{
					// The overlay is shown before the task starts; hiding it is left to the
					// callback side.
					getProgressOverlay().show();
					new AccountEntryTask(requestCallback).execute(account);				
				}	
				else 
				{					
					getProgressOverlay().show();	
					
					telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
					
					if(telephonyManager != null)
					{
						// With no saved login, the account lookup is keyed by the telephony device
						// id.
						new AccountListTask(requestCallback).execute(telephonyManager.getDeviceId());
					}			
				}
			}
				break;
			case R.id.ButtonAccountInfo:
				startActivity(new Intent(this,AccountActivity.class));

				break;			
			case R.id.ButtonVisitHaypicom:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.game.example")));
				break;
				
			default:
				break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);	
		context2 = this;
		setContentView(R.layout.welcome);
		
		Button button;

		button = (Button) findViewById(R.id.ButtonStartGame);
		button.setOnClickListener(this);

		button = (Button) findViewById(R.id.ButtonAccountInfo);
		button.setOnClickListener(this);

		button = (Button) findViewById(R.id.ButtonVisitHaypicom);
		button.setOnClickListener(this);
		
		logoLayout = (LinearLayout)findViewById(R.id.viewLogo);
		logoImage = (ImageView)findViewById(R.id.imgLogo);

		fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
		fadeAnimation.setDuration(2000);
		fadeAnimation.setInterpolator(new AccelerateInterpolator());
		fadeAnimation.setAnimationListener(new WelcomeAnimationListener(this));
		
		logoImage.setAnimation(fadeAnimation);
		
		connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		
		if (fadeAnimation != null)
		{
			// Runs on every focus change, whether focus is gained or lost; once onStop sets the
			// field to null, nothing starts again.
			fadeAnimation.start();
		}
	}
    @Override
    protected void onStop() 
    {
    	super.onStop();
    	
    	if (fadeAnimation != null)
    	{
    		// Only an initialized animation is cancelled and dropped; otherwise the field stays
    		// set and can still start on a later focus change.
    		if (fadeAnimation.isInitialized())
    		{
    			fadeAnimation.cancel();
    			fadeAnimation = null;
    		}
    	}
    }
    
	/**
	 * Overrides the base quit handling to do nothing, so quit broadcasts never finish this screen.
	 */
	@Override
	protected final void handleCloseIntent(final Intent intent)
	{
		Logger.info("i'm welcome activity,so i don't need to be closed");
	}
}
