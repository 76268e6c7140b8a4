/*
 * Treats a context as exempt when the Atlassian license taken from it has one of the license types
 * passed to the constructor; no license, or no types given, means not exempt.
 */
package net.customware.license.atlassian.exemption;

import com.atlassian.license.License;
import com.atlassian.license.LicenseType;

import java.util.HashSet;
import java.util.Set;

public class LicenseTypeExemption extends AbstractLicenseExemption {

	private Set<LicenseType> exemptTypes = new HashSet<>();

	public LicenseTypeExemption(final LicenseType... licenseTypes) {
		for (final LicenseType type : licenseTypes) {
			exemptTypes.add(type);
		}
	}

	public boolean isExempt(final Object context) {
		final License license = getLicense(context);
		if (license != null) {
			return exemptTypes.contains(license.getLicenseType());
		}

		return false;
	}
}
