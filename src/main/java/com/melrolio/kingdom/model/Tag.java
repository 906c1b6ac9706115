/*
 * A name and value pair with a kind number; kind is private and no method here reads it.
 */
package com.melrolio.kingdom.model;

public final class Tag {
	public String name;
	public String value;

	@SuppressWarnings("unused")
	private int kind;

	public Tag(String tagName, int tagKind, String tagValue) {
		name = tagName;
		kind = tagKind;
		value = tagValue;
	}
}
