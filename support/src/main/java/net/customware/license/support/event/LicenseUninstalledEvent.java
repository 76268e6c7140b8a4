/*
 * Holds the LicenseContent given at construction in a final field and only hands it back through
 * the getter.
 */
package net.customware.license.support.event;

import de.schlichtherle.license.LicenseContent;

/**
 * Published when a license is uninstalled.
 */
public class LicenseUninstalledEvent {

	private final LicenseContent licenseContent;

	public LicenseUninstalledEvent(final LicenseContent licenseContent) {
		this.licenseContent = licenseContent;
	}

	public LicenseContent getLicenseContent() {
		return licenseContent;
	}
}
