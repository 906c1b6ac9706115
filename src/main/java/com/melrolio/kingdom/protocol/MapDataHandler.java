/*
 * Parses a 7x7 block of map spots from the server token stream into the 49 SpotInfo entries of a
 * ListResponse4. Each spot takes seven tokens, and "#" in a text field becomes an empty string.
 * Errors get only the generic ServerProtocol message.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.activity.map.SpotInfo;
import com.melrolio.kingdom.protocol.net.response.ListResponse4;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class MapDataHandler implements ResultHandler {

	@Override
	public void fillMessage(Iterator itors, Response response) {
		ListResponse4 feedback = (ListResponse4) response;
		feedback.message = ServerProtocol.errorMessage(feedback.code);
	}

	@Override
	public void parseResponse(Iterator itors,Response response,
			Object... params) {
		ListResponse4 feedback = (ListResponse4) response;

		// Pre-fills 49 slots so the loop below can update them by index; if spots was not empty,
		// those indexes would hit older entries.
		for (int k = 0; k < 49; ++k) {
			feedback.spots.add(new SpotInfo());
		}

		// With j stepping by 7 inside i, index i + j fills 0, 7, ..., 42 for i = 0, then 1, 8,
		// ..., 43, so tokens arrive in that order.
		for (int i = 0; i < 7; ++i)
			for (int j = 0; j < 49; j += 7) {

				int type = Integer.valueOf((String) itors.next());
				int level = Integer.valueOf((String) itors.next());
				String name = (String) itors.next();
				if (name.compareTo("#") == 0)
					name = "";
				int cityInfo = Integer.valueOf((String) itors.next());
				String playerName = (String) itors.next();
				if (playerName.compareTo("#") == 0)
					playerName = "";
				int playerInfo = Integer.valueOf((String) itors.next());
				String alliance = (String) itors.next();
				if (alliance.compareTo("#") == 0)
					alliance = "";

				feedback.spots.get(i + j).update(type, level, name, cityInfo,
						playerName, playerInfo, alliance);
			}
	}
}
