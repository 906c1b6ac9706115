package com.melrolio.kingdom.protocol.data.response;

import com.melrolio.kingdom.model.UnionUnit;

/**
 * The reply to 232 and 233: the alliance's members, or its unapproved members, in unionUnit.
 */
public class MemberListResponse extends Response {
	/**
	 * Created with the reply, so the parser fills it in place rather than replacing it.
	 */
	public final UnionUnit unionUnit = new UnionUnit();
}
