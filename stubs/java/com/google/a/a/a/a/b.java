package com.google.a.a.a.a;

/**
 * Stand-in for google-api-java-client 1.0 (obfuscated com.google.a.a.a.a.b): the JSON-C reply
 * parser that BuzzConnectActivity adds to its transport.
 */
public final class b {
}
