/*
 * Ties license content to one installation by requiring the Support Entitlement Number stored in
 * it to equal the one reported by the Atlassian license from the context;
 * setSupportEntitlementNumber records the required value with this class as key.
 */
package net.customware.license.atlassian.restriction;

import com.atlassian.license.License;

import net.customware.license.support.simple.SimpleLicenseContent;
import net.customware.license.support.simple.SimpleRestrictionException;

public class SupportEntitlementNumberRestriction extends AbstractLicenseRestriction {

	protected void checkRestriction(final Object context, final SimpleLicenseContent content, final Object attributeValue)
				throws SimpleRestrictionException {
		final License license = getLicense(context);
		final String sen = (String) attributeValue;
		// A null attribute means no number is required and passes; otherwise the match is an exact
		// String.equals, so differences in case or spacing fail.
		if ((sen != null) && !sen.equals(license.getSupportEntitlementNumber())) {
			throw new SimpleRestrictionException("This license is issued to the instance with the Support"
						+ " Entitlement Number:  " + sen + ", however, the detected Support Entitlement Number for this"
						+ " installation is: " + license.getSupportEntitlementNumber() + ".");
		}
	}

	public static void setSupportEntitlementNumber(final SimpleLicenseContent content, final String sen) {
		content.setAttribute(SupportEntitlementNumberRestriction.class, sen);
	}
}
