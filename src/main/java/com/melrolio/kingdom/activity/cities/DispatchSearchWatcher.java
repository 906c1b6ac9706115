/*
 * Re-syncs the dispatch activity's seek bars whenever the watched text changes, unless the
 * activity's updating flag is set. Changes made while that flag is on trigger no second sync; the
 * before and after hooks do nothing.
 */
package com.melrolio.kingdom.activity.cities;

import android.text.Editable;
import android.text.TextWatcher;

final class DispatchSearchWatcher implements TextWatcher {

	public final void afterTextChanged( Editable s )
	{
	}

	public final void beforeTextChanged( CharSequence s, int start, int count, int after )
	{
	}

	public final void onTextChanged( CharSequence s, int start, int before, int count )
	{
		if ( !activity.updating ) CitiesDispatchActivity.syncSeekBars( activity );
	}
	
	DispatchSearchWatcher( CitiesDispatchActivity activity )
	{
		this.activity = activity;
	}
	
	private CitiesDispatchActivity activity;
}
