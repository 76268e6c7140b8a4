package net.customware.license.atlassian;

import com.atlassian.license.License;
import com.atlassian.license.LicenseManager;

/**
 * Asks the host's license store for the license of the named application each time.
 */
public class DefaultLicenseContext implements LicenseContext {

	private final String applicationName;

	public DefaultLicenseContext(final String applicationName) {
		this.applicationName = applicationName;
	}

	public License getLicense() {
		return LicenseManager.getInstance().getLicense(applicationName);
	}
}
