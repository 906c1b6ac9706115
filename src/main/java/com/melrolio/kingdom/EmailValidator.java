package com.melrolio.kingdom;

import android.text.util.Rfc822Token;
import android.text.util.Rfc822Tokenizer;
import android.util.Patterns;
import android.widget.AutoCompleteTextView;

/**
 * Minimal Email address validator based on RFC 822 and implemented as a
 * {@link AutoCompleteTextView.Validator} for use with
 * {@link AutoCompleteTextView} widgets.
 * 
 */
public final class EmailValidator implements AutoCompleteTextView.Validator {
	/**
	 * Determines if the passed email is likely to be an RFC822 compliant email
	 * address.
	 * 
	 * @param emailAddress
	 *            the String to validate as an email address
	 * @return <code>true</code> if <code>emailAddress</code> matches a pattern found in
	 *         {@link Patterns}
	 */
	public static boolean isValidEmail(CharSequence emailAddress) {
		return Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches();
	}

	/** {@inheritDoc} */
	public boolean isValid(CharSequence text) {
		// Accepts any text that produces at least one token, which is looser than isValidEmail.
		Rfc822Token[] tokens = Rfc822Tokenizer.tokenize(text);
		return tokens.length > 0;
	}

	/**
	 * Invalid text is replaced by an empty string, not corrected.
	 */
	public CharSequence fixText(CharSequence invalidText) {
		return "";
	}
}
