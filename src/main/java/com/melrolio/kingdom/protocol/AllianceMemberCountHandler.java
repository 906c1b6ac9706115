/*
 * Reads an alliance member list into the MemberListResponse's unionUnit: one count, then five
 * values per member, which become a MemberInfo appended to unionMembers. fillMessage uses only
 * ServerProtocol.errorMessage.
 */
package com.melrolio.kingdom.protocol;

import com.melrolio.kingdom.model.MemberInfo;
import com.melrolio.kingdom.logging.Logger;
import com.melrolio.kingdom.protocol.data.response.MemberListResponse;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.Iterator;

final class AllianceMemberCountHandler implements ResultHandler {

	@Override
	public final void fillMessage(Iterator feedback, Response response) {
		MemberListResponse r = (MemberListResponse) response;
		r.message = ServerProtocol.errorMessage(r.code);
	}

	@Override
	public final void parseResponse(Iterator feedback, Response response, Object... extras) {
		MemberListResponse feedback2 = (MemberListResponse) response;
		// The count is stored in totalMember and also bounds the loop, so 3 members means 15 more
		// values. unionMembers is not cleared first, so new entries are added after any that are
		// already there.
		feedback2.unionUnit.totalMember = Integer.valueOf((String) feedback.next());
		Logger.info("feedback.mUnionUnit.mTotalMember:" + feedback2.unionUnit.totalMember);
		for (int i = 0; i < feedback2.unionUnit.totalMember; i++) {
			String userName = (String) feedback.next();
			int userRank = Integer.valueOf((String) feedback.next());
			int title = Integer.valueOf((String) feedback.next());
			int contribution = Integer.valueOf((String) feedback.next());
			int lastLoginTime = Integer.valueOf((String) feedback.next());
			MemberInfo memberInfo = new MemberInfo(userName, userRank, title, contribution, lastLoginTime);
			feedback2.unionUnit.unionMembers.add(memberInfo);
		}
	}

}
