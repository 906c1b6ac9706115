package com.melrolio.kingdom.protocol.net.response;

import com.melrolio.kingdom.model.LetterHeaderItem;
import com.melrolio.kingdom.protocol.data.response.Response;

/**
 * The reply to a letter-detail request (997): its first line and the letter it carries.
 */
public class LetterDetailResponse extends Response {
	/**
	 * The reply's first line, kept as read.
	 */
	public String header;
	public final LetterHeaderItem letter = new LetterHeaderItem();
}
