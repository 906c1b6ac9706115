package com.melrolio.kingdom.protocol.data.response;

import java.util.ArrayList;

/**
 * The reply to 940 and 941: the kingdom tasks (TaskEntry).
 */
public class ResultResponse extends Response {
	/**
	 * The reference is final, so the parser fills this same list in place.
	 */
	public final ArrayList tasks = new ArrayList();
}
