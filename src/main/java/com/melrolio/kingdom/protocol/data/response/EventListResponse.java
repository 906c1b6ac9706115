package com.melrolio.kingdom.protocol.data.response;

import java.util.ArrayList;

/**
 * The reply to 213: the alliance events (Tag) of one page.
 */
public class EventListResponse extends Response {
	/**
	 * The reference is final, so the parser fills this same list in place.
	 */
	public final ArrayList tags = new ArrayList();
}
