/*
 * Adapts the shared Atlassian license manager for Confluence. Each constructor hands its arguments
 * unchanged to the matching superclass constructor, and the only addition is a typed view of the
 * stored license parameter.
 */
package net.customware.license.confluence;

import com.atlassian.event.api.EventPublisher;

import net.customware.license.atlassian.AtlassianLicenseManager;

public class ConfluenceLicenseManager extends AtlassianLicenseManager {

    public ConfluenceLicenseManager() {
        super();
    }
    
    public ConfluenceLicenseManager( ClassLoader classLoader ) {
        super( classLoader );
    }
    
    public ConfluenceLicenseManager( ConfluenceLicenseParam param, ClassLoader classLoader ) {
        super( param, classLoader );
    }
    
    public ConfluenceLicenseManager( ConfluenceLicenseParam param, EventPublisher eventPublisher ) {
        super( param, eventPublisher );
    }
    
    /**
     * Casts whatever getLicenseParam() holds. Null passes through as null, and a parameter of any
     * other type throws ClassCastException.
     */
    protected ConfluenceLicenseParam getConfluenceLicenseParam() {
        return (ConfluenceLicenseParam) getLicenseParam();
    }
    
}
