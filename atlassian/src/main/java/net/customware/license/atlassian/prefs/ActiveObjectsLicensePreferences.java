/*
 * Maps java.util.prefs node operations onto the LicenseManager: each key becomes a license row
 * whose refId joins a fixed prefix, the node's absolute path and the key. Child nodes share the
 * same LicenseManager, so the whole preference tree sits in one table, told apart only by refId.
 */
package net.customware.license.atlassian.prefs;

import java.util.prefs.AbstractPreferences;

import net.customware.license.atlassian.ao.bean.License;
import net.customware.license.atlassian.ao.manager.LicenseManager;
import net.customware.license.support.util.AbstractLicensePreferences;

/**
 * Preferences implementation that stores entries in the database.
 */
public class ActiveObjectsLicensePreferences extends AbstractLicensePreferences {

	protected final LicenseManager licenseManager;

	public ActiveObjectsLicensePreferences(final LicenseManager licenseManager) {
		this.licenseManager = licenseManager;
	}

	public ActiveObjectsLicensePreferences(final AbstractLicensePreferences parent, final String name, final LicenseManager licenseManager) {
		super(parent, name);
		this.licenseManager = licenseManager;
	}

	public String getFullPath(final String key) {
		return "java.util.prefs:" + absolutePath() + "//" + key;
	}

	@Override
	protected void putSpi(final String key, final String value) {
		// A null or empty value stores nothing, since installLicense ignores empty content.
		licenseManager.installLicense(getFullPath(key), value);
	}

	@Override
	protected String getSpi(final String key) {
		final License license = licenseManager.getLicense(getFullPath(key));
		return license.getContent();
	}

	@Override
	protected void removeSpi(final String key) {
		licenseManager.uninstallLicense(getFullPath(key));
	}

	@Override
	protected AbstractPreferences childSpi(final String name) {
		// Built with this node as parent, so the child's absolute path, and thus its refIds, nest
		// under this node's.
		return new ActiveObjectsLicensePreferences(this, name, licenseManager);
	}

}
