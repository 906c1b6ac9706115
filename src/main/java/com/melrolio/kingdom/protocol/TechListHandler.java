/*
 * Replaces TechManager.techList with entries read from a count-prefixed token stream, five tokens
 * per tech, then calls notifyTechListUpdated and updateTechLevels; errors get the generic message.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.activity.building.tech.TechItem;

import java.util.Iterator;

final class TechListHandler implements ResultHandler {

	@Override
	public void fillMessage(Iterator itors, Response response) {
		response.message = ServerProtocol.errorMessage(response.code);
	}

	@Override
	synchronized public void parseResponse(Iterator itors,Response response, Object... params) {
		
		TechManager.techList.clear();

		int size = Integer.valueOf((String) itors.next());
		for (int i = 0; i < size; i++) {
			String techName = (String) itors.next();
			int level = Integer.valueOf((String) itors.next());
			int computationConsume = Integer.valueOf((String) itors.next());
			long buildTime = Long.valueOf((String) itors.next());
			String info = (String) itors.next();
			// Argument order differs from token order: info is passed before computationConsume
			// and buildTime.
			TechItem techItem = new TechItem(techName, level, info,computationConsume, buildTime);
			TechManager.techList.add(techItem);
		}
		
		TechManager.notifyTechListUpdated();
		TechManager.updateTechLevels();
	}
}
