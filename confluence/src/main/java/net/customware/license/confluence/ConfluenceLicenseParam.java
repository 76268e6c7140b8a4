package net.customware.license.confluence;

import com.atlassian.license.LicenseType;
import com.atlassian.license.applications.confluence.ConfluenceLicenseTypeStore;

import net.customware.license.atlassian.AtlassianLicenseParam;
import net.customware.license.atlassian.DefaultLicenseContext;
import net.customware.license.atlassian.LicenseContext;
import net.customware.license.atlassian.ao.manager.LicenseManager;
import net.customware.license.atlassian.prefs.ActiveObjectsLicensePreferences;

public abstract class ConfluenceLicenseParam extends AtlassianLicenseParam {

	private static final LicenseContext LICENSE_CONTEXT = new DefaultLicenseContext("Confluence");

	/**
	 * The plug-in's Active Objects license manager, which keeps the license per server.
	 */
	private final LicenseManager licenseManager;

	public ConfluenceLicenseParam(final LicenseManager licenseManager) {
		this.licenseManager = licenseManager;
	}

	/**
	 * Linear search of Confluence's license types by numeric type code. Returns null when nothing
	 * matches.
	 */
	public LicenseType getLicenseType(final int type) {
		for (final LicenseType licenseType : new ConfluenceLicenseTypeStore().getAllLicenses()) {
			if (licenseType.getType() == type) {
				return licenseType;
			}
		}
		return null;
	}

	public Object getContext() {
		return LICENSE_CONTEXT;
	}

	protected void requireLicensePerServer() {
		setPreferences(new ActiveObjectsLicensePreferences(licenseManager).nodeForPackage(this.getClass()));
	}
}
