/*
 * Hands the inherited LicenseTypeExemption a fixed set of three Confluence license types:
 * community, non-profit and open source. All matching behaviour lives in that superclass.
 */
package net.customware.license.confluence.exemption;

import com.atlassian.license.LicenseType;
import com.atlassian.license.applications.confluence.ConfluenceLicenseTypeStore;

import net.customware.license.atlassian.exemption.LicenseTypeExemption;

public class FreeLicenseTypeExemption extends LicenseTypeExemption {

    public FreeLicenseTypeExemption() {
        super( new LicenseType[]{ ConfluenceLicenseTypeStore.COMMUNITY, 
                ConfluenceLicenseTypeStore.NON_PROFIT,
                ConfluenceLicenseTypeStore.OPEN_SOURCE } );
    }
    
}
