package com.melrolio.kingdom.protocol.data.response;

import java.util.ArrayList;

/**
 * The reply to 235: one page of alliances (UnionListUnit).
 */
public class ListResponse2 extends Response {
	/**
	 * The reference is final, so the parser fills this same list in place.
	 */
	public final ArrayList unions = new ArrayList();
}
