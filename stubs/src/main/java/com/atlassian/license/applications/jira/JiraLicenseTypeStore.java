package com.atlassian.license.applications.jira;

import com.atlassian.license.LicenseType;

import java.util.Arrays;
import java.util.Collection;

/**
 * Stand-in for JIRA's store of license types: the free types only.
 */
public class JiraLicenseTypeStore {

	public static final LicenseType JIRA_ENTERPRISE_COMMUNITY = new LicenseType(1, "JIRA Enterprise: Community");
	public static final LicenseType JIRA_ENTERPRISE_NON_PROFIT = new LicenseType(2, "JIRA Enterprise: Non-Profit");
	public static final LicenseType JIRA_ENTERPRISE_OPEN_SOURCE = new LicenseType(3, "JIRA Enterprise: Open Source");
	public static final LicenseType JIRA_PROFESSIONAL_COMMUNITY = new LicenseType(4, "JIRA Professional: Community");
	public static final LicenseType JIRA_PROFESSIONAL_NON_PROFIT = new LicenseType(5, "JIRA Professional: Non-Profit");
	public static final LicenseType JIRA_PROFESSIONAL_OPEN_SOURCE = new LicenseType(6, "JIRA Professional: Open Source");
	public static final LicenseType JIRA_STANDARD_COMMUNITY = new LicenseType(7, "JIRA Standard: Community");
	public static final LicenseType JIRA_STANDARD_NON_PROFIT = new LicenseType(8, "JIRA Standard: Non-Profit");
	public static final LicenseType JIRA_STANDARD_OPEN_SOURCE = new LicenseType(9, "JIRA Standard: Open Source");

	/**
	 * Only codes 1 to 9 are found here, while JIRA's real store also lists its commercial and
	 * evaluation types, so other codes find no type against this stub.
	 */
	public Collection<LicenseType> getAllLicenses() {
		return Arrays.asList(JIRA_ENTERPRISE_COMMUNITY, JIRA_ENTERPRISE_NON_PROFIT, JIRA_ENTERPRISE_OPEN_SOURCE,
				JIRA_PROFESSIONAL_COMMUNITY, JIRA_PROFESSIONAL_NON_PROFIT, JIRA_PROFESSIONAL_OPEN_SOURCE,
				JIRA_STANDARD_COMMUNITY, JIRA_STANDARD_NON_PROFIT, JIRA_STANDARD_OPEN_SOURCE);
	}
}
