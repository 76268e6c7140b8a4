/*
 * Checks that the Atlassian license from the context allows no more users than the maximum that
 * setMaxUserCount recorded in the license content.
 */
package net.customware.license.atlassian.restriction;

import com.atlassian.license.License;

import net.customware.license.support.simple.SimpleLicenseContent;
import net.customware.license.support.simple.SimpleRestrictionException;

public class UserCountRestriction extends AbstractLicenseRestriction {

	protected void checkRestriction(final Object context, final SimpleLicenseContent content, final Object attributeValue)
				throws SimpleRestrictionException {
		final Number maxUsers = (Number) attributeValue;
		// Null or -1 means unlimited and returns before the Atlassian license is read.
		if ((maxUsers == null) || (maxUsers.intValue() == -1)) {
			return;
		} else if ((maxUsers != null) && (maxUsers.intValue() > 0)) {
			final License license = getLicense(context);
			final int users = license.getUsers();
			if (users > maxUsers.intValue()) {
				throw new SimpleRestrictionException("This license supports " + maxUsers + " users but the Atlassian license allows " + users + ".");
			}
		}
	}

	public static void setMaxUserCount(final SimpleLicenseContent content, final Integer maxUserCount) {
		content.setAttribute(UserCountRestriction.class, maxUserCount);
	}
}
