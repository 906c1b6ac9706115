/*
 * Re-syncs the transport activity's seek bars on each text change unless its tracking flag is set.
 * Edits made while that flag is on cause no further sync; the before and after hooks do nothing.
 */
package com.melrolio.kingdom.activity.cities;

import android.text.Editable;
import android.text.TextWatcher;

final class TransportSearchWatcher implements TextWatcher {

	public final void afterTextChanged( Editable s )
	{
	}

	public final void beforeTextChanged( CharSequence s, int start, int count, int after )
	{
	}

	public final void onTextChanged( CharSequence s, int start, int before, int count )
	{
		if ( !activity.tracking ) CitiesTransportActivity.syncSeekBars( activity );
	}
	
	TransportSearchWatcher( CitiesTransportActivity activity )
	{
		this.activity = activity;
	}
	
	private CitiesTransportActivity activity;
}
