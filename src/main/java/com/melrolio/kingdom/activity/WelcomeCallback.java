/*
 * Handles server responses to the welcome screen's login requests. Code 25 opens the city screen.
 * Code 32 first saves the account carried in the response and then opens the city screen. Any
 * other code does nothing here.
 */
package com.melrolio.kingdom.activity;

import android.content.Intent;

import com.melrolio.kingdom.protocol.LoginUtil;
import com.melrolio.kingdom.protocol.net.callback.ActionCallback;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.protocol.remote.message.ServerMessage;
import com.melrolio.kingdom.views.DialogHost;
import com.melrolio.kingdom.views.ProgressOverlayHost;

final class WelcomeCallback extends ActionCallback
{
	  private WelcomeActivity activity;

	  WelcomeCallback(WelcomeActivity activity,DialogHost dialogHost,ProgressOverlayHost progressHost) 
	  {
		super(dialogHost,progressHost);
		
		this.activity = activity;
	  }

	@Override
	public final void onResponse(int code, Response response) 
	{
		// The response is cast to ServerMessage before the code is checked, even though only code
		// 32 reads it.
		final ServerMessage message = (ServerMessage)response;
		  
		  switch (code)
		  {
			  case 25:
			  {
				  // Builds the intent from the activity's context2 field, which
				  // WelcomeActivity.onCreate sets, so responses must arrive after onCreate.
				  Intent intent = new Intent(activity.context2, CityActivity.class);
				  activity.startActivity(intent);
			  }
		      break;
	      
		      
			  case 32:
			  {
				  // store the returned account before entering the city
				  LoginUtil.saveLogin(activity.context2, message.getAccount());
				  
				  Intent intent = new Intent(activity.context2,CityActivity.class);
				  activity.startActivity(intent);
			  }
			  break;
				
			  default:
				  break;
		  }
	}
}
