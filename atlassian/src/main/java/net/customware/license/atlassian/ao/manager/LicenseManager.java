/*
 * Transactional contract for storing, reading and deleting license rows by reference id; the
 * overloads without a refId act on a single default row.
 */
package net.customware.license.atlassian.ao.manager;

import com.atlassian.activeobjects.tx.Transactional;

import net.customware.license.atlassian.ao.bean.License;

@Transactional
public interface LicenseManager {

	public License installLicense(String licenseKey);

	public License installLicense(String refId, String licenseKey);

	public License getLicense();

	public License getLicense(String refId);

	public void uninstallLicense();

	public void uninstallLicense(String refId);

}
