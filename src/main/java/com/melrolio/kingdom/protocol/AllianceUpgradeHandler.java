/*
 * Maps alliance-upgrade reply codes 2620 to 2624 to specific strings (alliance missing, too little
 * prestige, currency or coins, already at top level) and any other code to
 * ServerProtocol.errorMessage. parseResponse ignores the iterator and sets only a success string.
 * Both methods cast to ListResponse, so the caller must supply one.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.protocol.data.response.ListResponse;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.activity.R;

import java.util.Iterator;

final class AllianceUpgradeHandler implements ResultHandler {
	AllianceUpgradeHandler() {
	}

	@Override
	public final void fillMessage(Iterator it, Response response) {

		final ListResponse listResponse = (ListResponse)response;
		final int code = listResponse.code;
		switch (code) {

		case 2620:
			listResponse.message = Kingdom.application
			        .getString(R.string.alliance_upgrade_activity_alliance_not_exist);
			break;
		case 2621:
			listResponse.message = Kingdom.application
			        .getString(R.string.alliance_upgrade_activity_insufficient_prestige);
			break;
		case 2622:
			listResponse.message = Kingdom.application
			        .getString(R.string.alliance_upgrade_activity_insufficient_currency);
			break;
		case 2623:
			listResponse.message = Kingdom.application
			        .getString(R.string.alliance_upgrade_activity_insufficient_coins);
			break;
		case 2624:
			listResponse.message = Kingdom.application
			        .getString(R.string.alliance_upgrade_activity_already_top_level);
			break;
		default:
			listResponse.message = ServerProtocol.errorMessage(code);
		}

	}

	@Override
	public final void parseResponse(Iterator it, Response response, Object... objects) {
		// Only the message is set; the list contents of the response are left untouched.
		final ListResponse listResponse = (ListResponse)response;
		listResponse.message = Kingdom.application
		        .getString(R.string.alliance_upgrade_activity_success);
	}

}
