package com.atlassian.license.applications.confluence;

import com.atlassian.license.LicenseType;

import java.util.Arrays;
import java.util.Collection;

/**
 * Stand-in for Confluence's store of license types: the free types only.
 */
public class ConfluenceLicenseTypeStore {

	public static final LicenseType COMMUNITY = new LicenseType(101, "Confluence: Community");
	public static final LicenseType NON_PROFIT = new LicenseType(102, "Confluence: Non-Profit");
	public static final LicenseType OPEN_SOURCE = new LicenseType(103, "Confluence: Open Source");

	/**
	 * Only codes 101 to 103 are found here, while Confluence's real store also lists its paid
	 * types.
	 */
	public Collection<LicenseType> getAllLicenses() {
		return Arrays.asList(COMMUNITY, NON_PROFIT, OPEN_SOURCE);
	}
}
