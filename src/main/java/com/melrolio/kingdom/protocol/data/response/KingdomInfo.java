package com.melrolio.kingdom.protocol.data.response;

/**
 * The reply to 202, the kingdom snapshot; serverTime is in seconds.
 */
public class KingdomInfo extends Response {
	/**
	 * Seconds: multiply by 1000L before building a Date or comparing with millisecond clocks.
	 */
	public long serverTime;
}
