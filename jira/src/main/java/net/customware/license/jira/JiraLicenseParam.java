/*
 * License parameters bound to JIRA. A static list is loaded once from JIRA's license type store,
 * so types can be looked up by numeric code. A shared context named JIRA is returned as the object
 * that restrictions are checked against. After the base initialisation, postInit points the
 * preferences at JIRA system preferences scoped to the concrete subclass's package.
 */
package net.customware.license.jira;

import com.atlassian.license.LicenseType;
import com.atlassian.license.applications.jira.JiraLicenseTypeStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.customware.license.atlassian.AtlassianLicenseParam;
import net.customware.license.atlassian.DefaultLicenseContext;
import net.customware.license.atlassian.LicenseContext;
import net.customware.license.jira.prefs.JiraSystemPreferences;

public abstract class JiraLicenseParam extends AtlassianLicenseParam {

	private static final List<LicenseType> LICENSE_TYPES = new ArrayList<LicenseType>();
	static {
		LICENSE_TYPES.addAll(new JiraLicenseTypeStore().getAllLicenses());
	}

	private static LicenseContext LICENSE_CONTEXT = new DefaultLicenseContext("JIRA");
	
	
	/**
	 * Linear scan that returns the first type whose code matches, or null when none does.
	 */
	public static LicenseType findLicenseType(int type) {
		for (LicenseType licenseType : LICENSE_TYPES){
			if (licenseType.getType() == type){
				return licenseType;
			}
		}
		return null;
	}


	public LicenseType getLicenseType(int type) {
		return findLicenseType(type);
	}

	public static Collection<LicenseType> findLicenseTypes() {
		return LICENSE_TYPES;
	}

	public static LicenseContext getLicenseContext() {
		return LICENSE_CONTEXT;
	}

	/**
	 * JIRA's license context is the one that restrictions are checked against.
	 */
	public Object getContext() {
		return getLicenseContext();
	}

	protected void postInit() {
		super.postInit();
		// Runs after the base initialisation, so this setPreferences call comes last.
		requireLicensePerServer();
	}
	
	protected void requireLicensePerServer(){
		// Each concrete subclass gets its own node, named after its package, under the JIRA-backed
		// preferences root.
		setPreferences(new JiraSystemPreferences().nodeForPackage(this.getClass()));
	}
}
