/*
 * Wraps the libphonenumber library to parse raw input into PhoneNumber objects, test them, and
 * format them as plain digit strings, national text or E.164 text. A PhoneNumber equal to a
 * default, unset instance counts as empty, and each formatter returns null unless
 * isPhoneNumberValid accepts the number. Parsing returns null on blank input or any parse failure
 * instead of throwing.
 */
package com.landavik.content.booking.dialog;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.commons.lang.StringUtils;

public class PhoneNumbersHelper {

	private static final PhoneNumber EMPTY_NUMBER = new PhoneNumber();

	@Nonnull
	public static PhoneNumber emptyInstance() {
		// Returns a fresh copy, so a caller filling it in through parse never modifies the shared
		// EMPTY_NUMBER used for comparison.
		return new PhoneNumber().mergeFrom(EMPTY_NUMBER);
	}

	public static boolean isEmpty(@Nullable PhoneNumber phoneNumber) {
		return phoneNumber == null || phoneNumber.equals(EMPTY_NUMBER);
	}

	public static boolean isPhoneNumberValid(@Nullable PhoneNumber phoneNumber) {
		if (phoneNumber != null) {
			// Works on a copy with the leading-zero count cleared, so the check ignores that count
			// and the caller's object is not changed.
			phoneNumber = new PhoneNumber().mergeFrom(phoneNumber).clearNumberOfLeadingZeros();
		}
		return !isEmpty(phoneNumber) && PhoneNumberUtil.getInstance().isPossibleNumber(phoneNumber);
	}

	/**
	 * Returns the national number digits prefixed with its leading zeros, or null if the number is not valid.
	 */
	@Nullable
	public static String formatPhoneNumberAsString(@Nullable PhoneNumber phoneNumber) {
		if (!isPhoneNumberValid(phoneNumber)) {
			return null;
		} else {
			StringBuilder builder = new StringBuilder();

			if (!isEmpty(phoneNumber)) {
				// For a number with 2 leading zeros and national number 1234, this yields
				// "001234".
				for (int i = 0; i < phoneNumber.getNumberOfLeadingZeros(); i++) {
					builder.append("0");
				}

				builder.append(phoneNumber.getNationalNumber());
			}
			return builder.toString();
		}
	}

	@Nullable
	public static String formatPhoneNumberAsNational(@Nullable PhoneNumber phoneNumber) {
		if (!isPhoneNumberValid(phoneNumber)) {
			return null;
		} else {
			return PhoneNumberUtil.getInstance().format(phoneNumber, PhoneNumberFormat.NATIONAL);
		}
	}

	@Nullable
	public static String formatPhoneNumberAsE164(@Nullable PhoneNumber phoneNumber) {
		if (!isPhoneNumberValid(phoneNumber)) {
			return null;
		} else {
			return PhoneNumberUtil.getInstance().format(phoneNumber, PhoneNumberFormat.E164);
		}
	}

	@Nullable
	public static PhoneNumber parsePhoneNumber(String rawPhoneNumber) {
		// Country code ZZ is the code for unknown country
		return parsePhoneNumber(rawPhoneNumber, "ZZ");
	}

	@Nullable
	public static PhoneNumber parsePhoneNumber(String rawPhoneNumber, int countryCode) {
		// A country code with no known region maps to "ZZ", giving the same result as the
		// one-argument overload.
		String countryIso = PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(countryCode);
		return parsePhoneNumber(rawPhoneNumber, countryIso);
	}

	@Nullable
	public static PhoneNumber parsePhoneNumber(String rawPhoneNumber, String countryCode) {
		// Blank input, including null, returns null without calling the parser.
		if (!StringUtils.isBlank(rawPhoneNumber)) {
			try {
				PhoneNumber phoneNumber = emptyInstance();
				PhoneNumberUtil.getInstance().parse(rawPhoneNumber, countryCode, phoneNumber);
				return phoneNumber;
			} catch (NumberParseException ignored) {
				return null;
			}
		} else {
			return null;
		}
	}
}
