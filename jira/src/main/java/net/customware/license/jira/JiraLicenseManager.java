/*
 * License manager for JIRA that passes each constructor's arguments straight to the Atlassian base
 * and adds a typed accessor for its parameters.
 */
package net.customware.license.jira;

import net.customware.license.atlassian.AtlassianLicenseManager;

public class JiraLicenseManager extends AtlassianLicenseManager {
	public JiraLicenseManager() {
		super();
	}

	public JiraLicenseManager(ClassLoader classLoader) {
		super(classLoader);
	}

	public JiraLicenseManager(JiraLicenseParam param, ClassLoader classLoader) {
		super(param, classLoader);
	}

	public JiraLicenseManager(JiraLicenseParam param) {
		super(param);
	}

	protected JiraLicenseParam getJiraLicenseParam() {
		// The cast throws ClassCastException if the manager holds a parameter object that is not a
		// JiraLicenseParam.
		return (JiraLicenseParam) getLicenseParam();
	}


}
