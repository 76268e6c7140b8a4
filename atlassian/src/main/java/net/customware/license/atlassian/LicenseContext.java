package net.customware.license.atlassian;

import com.atlassian.license.License;

/**
 * The context that restrictions and exemptions are checked against: the host application's own
 * Atlassian license.
 */
public interface LicenseContext {

	public License getLicense();

}
