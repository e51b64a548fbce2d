/*
 * Receives the outcome of a user verification: a result, an exceeded quota, or an unknown error.
 */
package com.landavik.network;

import com.landavik.user.UserVerification;

public interface UserVerificationHandler {
	void onResult(final UserVerification verification);

	void onQuotaExceeded(final UserVerification verification);

	void onUnknownError();
}
