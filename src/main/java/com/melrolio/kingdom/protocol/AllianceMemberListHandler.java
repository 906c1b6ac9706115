/*
 * Reads pending join applications into unionUnit.unprovedUnionMembers and fills
 * totalUnprovedMember with their count. fillMessage maps code 2330 to an insufficient-permission
 * string.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.R;
import com.melrolio.kingdom.model.MemberInfo;
import com.melrolio.kingdom.protocol.data.response.MemberListResponse;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class AllianceMemberListHandler implements ResultHandler {

	@Override
	public final void fillMessage(Iterator feedback, Response response) {
		MemberListResponse r = (MemberListResponse) response;
		if (r.code == 2330)
			r.message = Kingdom.application.getString(R.string.alliance_activity_insufficient_permission);
		else r.message = ServerProtocol.errorMessage(r.code);
	}

	@Override
	public final void parseResponse(Iterator feedback, Response response, Object... extras) {
		MemberListResponse feedback2 = (MemberListResponse) response;
		// Clearing first means each parse replaces the earlier list, so the same applicants do not
		// pile up across repeated fetches.
		feedback2.unionUnit.unprovedUnionMembers.clear();
		feedback2.unionUnit.totalUnprovedMember = Integer.valueOf((String) feedback.next());
		for (int i = 0; i < feedback2.unionUnit.totalUnprovedMember; i++) {
			String userName = (String) feedback.next();
			int power = Integer.valueOf((String) feedback.next());
			int rank = Integer.valueOf((String) feedback.next());
			int contribution = Integer.valueOf((String) feedback.next());
			// Each applicant is four values. power goes into the third constructor slot, the slot
			// AllianceMemberCountHandler fills with title, and title is then set directly to rank.
			// The second and fifth arguments are 0.
			MemberInfo memberInfo = new MemberInfo(userName, 0, power, contribution, 0);
			memberInfo.title = rank;
			feedback2.unionUnit.unprovedUnionMembers.add(memberInfo);
		}
	}

}
