package net.customware.license.atlassian.restriction;

import com.atlassian.license.License;

import net.customware.license.atlassian.LicenseContext;
import net.customware.license.support.simple.SimpleRestriction;

public abstract class AbstractLicenseRestriction extends SimpleRestriction {

	/**
	 * The host license of a LicenseContext; null for any other context.
	 */
	protected License getLicense(final Object context) {
		return context instanceof LicenseContext ? ((LicenseContext) context).getLicense() : null;
	}
}
