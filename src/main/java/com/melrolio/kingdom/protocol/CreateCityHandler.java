/*
 * Turns the outcome of a create-city request into a localized message: four server codes get
 * specific texts, any other code falls back to ServerProtocol.errorMessage, and success gets a
 * fixed confirmation.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class CreateCityHandler implements ResultHandler{

	@Override
	public void fillMessage(Iterator itors, Response r) {
		// Codes are matched exactly, so 2371 yields the insufficient-resource text while 2374 goes
		// to the default branch.
		switch(r.code){
		case 2370:
			r.message = Kingdom.application.getString(R.string.create_city_error_cannot_create_here);
			break;
		case 2371:
			r.message = Kingdom.application.getString(R.string.create_city_error_insufficient_resource);
			break;
		case 2372:
			r.message = Kingdom.application.getString(R.string.create_city_error_upgrade_your_title);
			break;
		case 2373:
			r.message = Kingdom.application.getString(R.string.create_city_error_city_name_exists);
			break;
		default:
			r.message = ServerProtocol.errorMessage(r.code);
			break;
		}
	}

	@Override
	public void parseResponse(Iterator itors,Response r, Object... params) {		
		r.message = Kingdom.application.getString(R.string.create_city_successful);	
	}		
}
