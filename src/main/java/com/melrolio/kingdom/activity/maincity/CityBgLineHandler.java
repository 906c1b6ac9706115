/*
 * Handler that calls the layout's changeLine on its own thread whenever it receives message 1; it
 * ignores every other message code.
 */
package com.melrolio.kingdom.activity.maincity;

import android.os.Handler;
import android.os.Message;

final class CityBgLineHandler extends Handler
{
	private CityBgLayout layout = null;
	
	CityBgLineHandler(CityBgLayout layout)
	{
		this.layout = layout;
	}

	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);

		switch (msg.what)
		{
		case 1:
			layout.changeLine();
			break;
		default:
			break;
		}
	}
}
