package com.atlassian.license;

import java.beans.ConstructorProperties;

/**
 * Stand-in for a host license type: equal by type code, and XML-encodable through its constructor
 * properties, as it is stored in license content.
 */
public class LicenseType {

	private final int type;
	private final String niceName;

	@ConstructorProperties({ "type", "niceName" })
	public LicenseType(int type, String niceName) {
		this.type = type;
		this.niceName = niceName;
	}

	public int getType() {
		return type;
	}

	public String getNiceName() {
		return niceName;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof LicenseType && ((LicenseType) other).type == type;
	}

	@Override
	public int hashCode() {
		return type;
	}
}
