/*
 * Parses an alliance list into UnionListUnit entries appended to the ListResponse2's unions, and
 * fillMessage maps code 2150 to an invalid-name string. Each entry is name, rank, pid, power,
 * leader and intro. An intro can arrive in several pieces, so the loop reads two values ahead and
 * uses TextHelper.isInteger to find the next rank.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.model.UnionListUnit;
import com.melrolio.kingdom.protocol.data.response.ListResponse2;
import com.melrolio.kingdom.protocol.data.response.Response;
import com.melrolio.kingdom.util.TextHelper;

import java.util.Iterator;

final class AllianceListHandler implements ResultHandler {

	@Override
	public final void fillMessage(Iterator feedback, Response response) {
		ListResponse2 r = (ListResponse2) response;
		if (r.code == 2150) r.message = 
			Kingdom.application.getString(R.string.alliance_name_is_invalid);
		else r.message = ServerProtocol.errorMessage(r.code);
	}

	@Override
	public final void parseResponse(Iterator feedback, Response response, Object... extras) {
		ListResponse2 r = (ListResponse2) response;
		// The first value is skipped and the second is the entry count.
		feedback.next();
		int count = Integer.valueOf((String) feedback.next());
		String name = null, leader = null, intro = null;
		int rank = 0;
		int power = 0;
		int pid = 0;
		String s = null, lastS = null;
		for (int i = 0; i < count; i++) {
			if (name == null) name = (String) feedback.next();
			if (lastS != null) rank = Integer.valueOf(lastS).intValue();
			else rank = Integer.valueOf((String) feedback.next()).intValue();
			pid = Integer.valueOf((String) feedback.next());
			power = Integer.valueOf((String) feedback.next());
			leader = (String) feedback.next();
			intro = (String) feedback.next();
			// When the joining loop stops, s holds the next entry's name and lastS holds its rank,
			// so the next pass reads neither of them again.
			s = (String) feedback.next();
			if (feedback.hasNext()) {
				lastS = (String) feedback.next();
				// the intro may have been split; join pieces until the next rank value
				while (!TextHelper.isInteger(lastS)) {
					// For example, intro "a" followed by "b", "N2" and "7" becomes "ab", and the
					// next entry gets name "N2" and rank 7.
					intro = intro + s;
					if (feedback.hasNext()) {
						s = lastS;
						lastS = (String) feedback.next();
					} else {
						// the end of the data
						intro = intro + lastS;
						s = lastS;
						break;
					}
				}
			} else {
				s = null;
				lastS = null;
			}
			UnionListUnit unit = new UnionListUnit(name, rank, pid, power, leader, intro);
			r.unions.add(unit);
			name = s;
		}
	}

}
