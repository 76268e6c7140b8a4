package net.customware.license.support.simple;

import de.schlichtherle.license.LicenseContentException;

/**
 * TrueLicense looks the message of a LicenseContentException up as a key of its own bundle; this
 * one gives its message as it is.
 */
public class SimpleRestrictionException extends LicenseContentException {

	private static final long serialVersionUID = 1L;

	public SimpleRestrictionException(final String message) {
		super(message);
	}

	@Override
	public String getLocalizedMessage() {
		return getMessage();
	}
}
