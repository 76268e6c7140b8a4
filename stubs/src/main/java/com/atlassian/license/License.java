package com.atlassian.license;

import java.util.Date;

/**
 * Stand-in for the host application's own license, as its license store gives it.
 */
public class License {

	private final LicenseType licenseType;
	private final Date dateCreated;
	private final int users;
	private final int permittedClusteredNodes;
	private final String supportEntitlementNumber;

	public License(LicenseType licenseType, Date dateCreated, int users, int permittedClusteredNodes, String supportEntitlementNumber) {
		this.licenseType = licenseType;
		this.dateCreated = dateCreated;
		this.users = users;
		this.permittedClusteredNodes = permittedClusteredNodes;
		this.supportEntitlementNumber = supportEntitlementNumber;
	}

	public LicenseType getLicenseType() {
		return licenseType;
	}

	public Date getDateCreated() {
		return dateCreated;
	}

	public int getUsers() {
		return users;
	}

	public int getPermittedClusteredNodes() {
		return permittedClusteredNodes;
	}

	public String getSupportEntitlementNumber() {
		return supportEntitlementNumber;
	}
}
