package com.melrolio.kingdom.protocol.data.response;

import com.melrolio.kingdom.model.LabelValue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The reply to 272, the alliance mine log: one row per entry, its time (server seconds) as the
 * label and "name text" as the value.
 */
public class ListResponse extends Response {
	private final ArrayList entries = new ArrayList();

	public void addEntry(int time, String name, String text) {
		// time is widened to long before the multiply; in int, 1,700,000,000 * 1000 would
		// overflow. The label uses the device's default time zone.
		String label = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time * 1000L));
		entries.add(new LabelValue(label, name + " " + text));
	}

	public ArrayList getEntries() {
		return entries;
	}
}
