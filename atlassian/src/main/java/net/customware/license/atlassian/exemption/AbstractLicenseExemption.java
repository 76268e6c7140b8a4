package net.customware.license.atlassian.exemption;

import com.atlassian.license.License;

import net.customware.license.atlassian.LicenseContext;

public abstract class AbstractLicenseExemption {

	/**
	 * The host license of a LicenseContext; null for any other context.
	 */
	protected License getLicense(final Object context) {
		return context instanceof LicenseContext ? ((LicenseContext) context).getLicense() : null;
	}

	public abstract boolean isExempt(Object context);
}
