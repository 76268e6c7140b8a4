/*
 * Exempts a context while its Atlassian license is inside a trial window that starts at the
 * license's creation date and lasts trialDays days.
 */
package net.customware.license.atlassian.exemption;

import com.atlassian.license.License;

import java.util.Calendar;

public class TrialPeriodExemption extends AbstractLicenseExemption {

	private int trialDays;

	public TrialPeriodExemption(final int trialDays) {
		this.trialDays = trialDays;
	}

	public int getTrialDays() {
		return trialDays;
	}

	public Calendar getTrialExpiry(final Object context) {
		final License license = getLicense(context);
		if (license != null) {
			final Calendar date = Calendar.getInstance();
			date.setTime(license.getDateCreated());
			// Calendar.add carries into month and year: a license created Dec 20 with trialDays 30
			// expires Jan 19; zero or negative days put expiry at or before creation.
			date.add(Calendar.DAY_OF_YEAR, trialDays);
			return date;
		} else {
			return null;
		}
	}

	public boolean isExempt(final Object context) {
		final Calendar trialExpiry = getTrialExpiry(context);
		if (trialExpiry != null) {
			final Calendar now = Calendar.getInstance();
			// Strictly before, so the exemption ends at the expiry instant itself.
			return now.before(trialExpiry);
		} else {
			return false;
		}
	}
}
