package com.a.a;

import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK session (obfuscated class com.a.a.b), as GameRequests calls it:
 * a() tells whether the session is valid, a(Bundle) sends an API request and returns the reply.
 * No one can sign in here, so the session is never valid and a request gets an empty reply.
 */
public class b {
	/** Whether the session is signed in: never. */
	public boolean a() {
		return false;
	}

	/** Sends a request with the given parameters: nothing is sent, the reply is empty. */
	public String a(Bundle parameters) {
		return "";
	}
}
