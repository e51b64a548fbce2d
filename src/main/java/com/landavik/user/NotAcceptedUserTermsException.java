/*
 * Unchecked exception that carries a UserCredentials value and a terms URL, both read back through
 * getters; it sets no message or cause.
 */
package com.landavik.user;

import com.landavik.application.UserCredentials;

public class NotAcceptedUserTermsException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final UserCredentials credentials;
	private final String termsUrl;

	public NotAcceptedUserTermsException(UserCredentials credentials, String termsUrl) {
		this.credentials = credentials;
		this.termsUrl = termsUrl;
	}

	public UserCredentials getCredentials() {
		return credentials;
	}

	public String getTermsUrl() {
		return termsUrl;
	}
}
