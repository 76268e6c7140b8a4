/*
 * Requires the Atlassian license taken from the context to have exactly the license type stored in
 * the license content. setLicenseType records that required type in the content with this class as
 * the attribute key, and checkRestriction compares the current type against attributeValue.
 */
package net.customware.license.atlassian.restriction;

import com.atlassian.license.LicenseType;

import net.customware.license.support.simple.SimpleLicenseContent;
import net.customware.license.support.simple.SimpleRestrictionException;

public class LicenseTypeRestriction extends AbstractLicenseRestriction {

	protected void checkRestriction(final Object context, final SimpleLicenseContent content, final Object attributeValue)
				throws SimpleRestrictionException {
		final LicenseType currentLicenseType = getLicense(context).getLicenseType();
		final LicenseType allowedLicenseType = (LicenseType) attributeValue;

		// A missing type on either side fails the check rather than passing it.
		if (currentLicenseType == null) {
			throw new SimpleRestrictionException("Unable to determine the application's current license type.");
		} else if (allowedLicenseType == null) {
			throw new SimpleRestrictionException("The license does not specify the license type it requires.");
		} else {
			// Types are matched with LicenseType.equals; the nice names appear only in the
			// message.
			if (!currentLicenseType.equals(allowedLicenseType)) {
				throw new SimpleRestrictionException("The current license type ("
							+ currentLicenseType.getNiceName() + ") does not match the required" +
							" license type (" + allowedLicenseType.getNiceName() + ").");
			}
		}
	}

	public static void setLicenseType(final SimpleLicenseContent content, final LicenseType licenseType) {
		content.setAttribute(LicenseTypeRestriction.class, licenseType);
	}

}
