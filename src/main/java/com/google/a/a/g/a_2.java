/*
 * Thread-local supplier that gives each thread its own 1024-char buffer, created on that thread's
 * first get.
 */
package com.google.a.a.g;

final class a_2 extends ThreadLocal {
	@Override
	protected final Object initialValue() {
		return new char[1024];
	}
}
