package com.melrolio.kingdom.activity;

import java.security.SecureRandom;
import java.util.HashSet;

/**
 * The nonces sent with billing requests whose answer is still awaited.
 */
final class NonceStore {
	private static final SecureRandom random = new SecureRandom();
	/**
	 * Guarded by the class lock: every access is synchronized.
	 */
	private static final HashSet<Long> knownNonces = new HashSet<Long>();

	private NonceStore() {
	}

	static synchronized long generateNonce() {
		long nonce = random.nextLong();
		knownNonces.add(nonce);
		return nonce;
	}

	static synchronized void removeNonce(long nonce) {
		// An unknown nonce is ignored.
		knownNonces.remove(nonce);
	}
}
