package com.melrolio.kingdom.protocol.net.response;

import com.melrolio.kingdom.activity.map.SpotInfo;
import com.melrolio.kingdom.protocol.data.response.Response;

import java.util.ArrayList;

/**
 * The reply to 201: the 7x7 map spots around the requested corner.
 */
public class ListResponse4 extends Response {
	/**
	 * Typed unlike the other reply lists; the reference is final.
	 */
	public final ArrayList<SpotInfo> spots = new ArrayList<SpotInfo>();
}
