/*
 * Gives the calling thread its reusable 1024-char buffer, which a_2 holds per thread.
 */
package com.google.a.a.g;

final class d {
	private static final ThreadLocal a = new a_2();

	static char[] a() {
		return (char[]) a.get();
	}

	private d() {
	}
}
