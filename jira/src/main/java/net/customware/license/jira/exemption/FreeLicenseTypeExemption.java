/*
 * License-type exemption covering the community, non-profit and open-source variants of JIRA
 * Enterprise, Professional and Standard. What the exemption allows is decided by the
 * LicenseTypeExemption base.
 */
package net.customware.license.jira.exemption;

import com.atlassian.license.LicenseType;
import com.atlassian.license.applications.jira.JiraLicenseTypeStore;

import net.customware.license.atlassian.exemption.LicenseTypeExemption;

public class FreeLicenseTypeExemption extends LicenseTypeExemption{
    public FreeLicenseTypeExemption(){
        // Three editions times three free variants gives the nine types passed to the base.
        super(new LicenseType[]{
            JiraLicenseTypeStore.JIRA_ENTERPRISE_COMMUNITY,
            JiraLicenseTypeStore.JIRA_ENTERPRISE_NON_PROFIT,
            JiraLicenseTypeStore.JIRA_ENTERPRISE_OPEN_SOURCE,
            JiraLicenseTypeStore.JIRA_PROFESSIONAL_COMMUNITY,
            JiraLicenseTypeStore.JIRA_PROFESSIONAL_NON_PROFIT,
            JiraLicenseTypeStore.JIRA_PROFESSIONAL_OPEN_SOURCE,
            JiraLicenseTypeStore.JIRA_STANDARD_COMMUNITY,
            JiraLicenseTypeStore.JIRA_STANDARD_NON_PROFIT,
            JiraLicenseTypeStore.JIRA_STANDARD_OPEN_SOURCE,
        });
    }

}
