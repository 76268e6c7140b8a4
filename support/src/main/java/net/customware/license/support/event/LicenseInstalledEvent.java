/*
 * Holds the LicenseContent given at construction in a final field and only hands it back through
 * the getter.
 */
package net.customware.license.support.event;

import de.schlichtherle.license.LicenseContent;

/**
 * Published when a license is installed.
 */
public class LicenseInstalledEvent {

	private final LicenseContent licenseContent;

	public LicenseInstalledEvent(final LicenseContent licenseContent) {
		this.licenseContent = licenseContent;
	}

	public LicenseContent getLicenseContent() {
		return licenseContent;
	}
}
