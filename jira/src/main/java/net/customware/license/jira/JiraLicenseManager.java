package net.customware.license.jira;

import net.customware.license.atlassian.AtlassianLicenseManager;

public class JiraLicenseManager extends AtlassianLicenseManager {
	public JiraLicenseManager() {
		super();
	}

	public JiraLicenseManager(ClassLoader context) {
		super(context);
	}

	public JiraLicenseManager(JiraLicenseParam param, ClassLoader context) {
		super(param, context);
	}

	public JiraLicenseManager(JiraLicenseParam param) {
		super(param);
	}

	/**
	 * Valid only when this manager was built with a JiraLicenseParam. Any other param throws
	 * ClassCastException.
	 */
	protected JiraLicenseParam getJiraLicenseParam() {
		return (JiraLicenseParam) getLicenseParam();
	}


}
