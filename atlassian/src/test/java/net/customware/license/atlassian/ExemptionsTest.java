/*
 * Checks the license-type and trial-period exemptions against the host license that the static
 * Atlassian store keeps under "Exempted", which each test overwrites.
 */
package net.customware.license.atlassian;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.atlassian.license.License;
import com.atlassian.license.LicenseManager;
import com.atlassian.license.LicenseType;

import java.util.Calendar;

import net.customware.license.atlassian.exemption.LicenseTypeExemption;
import net.customware.license.atlassian.exemption.TrialPeriodExemption;

import org.junit.Test;

public class ExemptionsTest {

	private static final LicenseType FREE = new LicenseType(2000, "Free");

	private final LicenseContext context = new DefaultLicenseContext("Exempted");

	/**
	 * Moves the host license's creation date back daysAgo days from now; the trial check counts
	 * from that date.
	 */
	private static void hostLicense(final LicenseType type, final int daysAgo) {
		final Calendar created = Calendar.getInstance();
		created.add(Calendar.DAY_OF_YEAR, -daysAgo);
		LicenseManager.getInstance().setLicense("Exempted", new License(type, created.getTime(), 10, 1, "SEN-1"));
	}

	@Test
	public void licenseTypeExemptsOnlyTheGivenTypes() {
		final LicenseTypeExemption exemption = new LicenseTypeExemption(FREE);
		assertFalse(exemption.isExempt(context));
		hostLicense(FREE, 0);
		assertTrue(exemption.isExempt(context));
		hostLicense(new LicenseType(2001, "Paid"), 0);
		assertFalse(exemption.isExempt(context));
	}

	@Test
	public void trialPeriodExemptsBeforeItsExpiryOnly() {
		final TrialPeriodExemption exemption = new TrialPeriodExemption(30);
		// With no host license there is no expiry and no exemption. For a 30-day trial, a license
		// created 29 days ago is still exempt, while one created 30 days ago has reached its
		// expiry and is not.
		LicenseManager.getInstance().setLicense("Exempted", null);
		assertNull(exemption.getTrialExpiry(context));
		assertFalse(exemption.isExempt(context));
		hostLicense(FREE, 29);
		assertTrue(exemption.isExempt(context));
		hostLicense(FREE, 30);
		assertFalse(exemption.isExempt(context));
	}
}
