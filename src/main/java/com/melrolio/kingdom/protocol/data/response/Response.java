package com.melrolio.kingdom.protocol.data.response;

/**
 * A server reply: the token and code from its first two lines, then what the parser reads. The
 * code stays non-zero until a reply says otherwise, so an unanswered request counts as failed.
 */
public class Response {
	public String token;
	/**
	 * Both handlers treat any code but 0 as failure, so -1 also covers an unparsed reply.
	 */
	public int code = -1;
	public String message;
	public Object data;
}
