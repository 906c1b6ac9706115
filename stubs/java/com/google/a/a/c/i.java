package com.google.a.a.c;

import java.io.IOException;

/**
 * Stand-in for google-api-java-client 1.0 (obfuscated com.google.a.a.c.i): an HTTP request with
 * its url (d) and content (b_3). a() executes it; the only service it is used for (the Buzz API)
 * is retired and nothing stands in for it, so executing fails with an IOException.
 */
public final class i {
	public Object d;
	public Object b_3;

	public j a() throws IOException {
		throw new IOException("no service answers " + d);
	}
}
