/*
 * Abstract base for one transformation from a string to another string.
 */
package com.google.a.a.g;

public abstract class c {
	public abstract String a(String string);
}
