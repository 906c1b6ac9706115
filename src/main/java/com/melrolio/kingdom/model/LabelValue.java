package com.melrolio.kingdom.model;

/**
 * A label and its value, shown as one two-column row.
 */
public final class LabelValue {
	/**
	 * Both fields are final, so a row never changes after it is made.
	 */
	private final String label;
	private final String value;

	public LabelValue(String label, String value) {
		this.label = label;
		this.value = value;
	}

	public final String getLabel() {
		return label;
	}

	public final String getValue() {
		return value;
	}
}
