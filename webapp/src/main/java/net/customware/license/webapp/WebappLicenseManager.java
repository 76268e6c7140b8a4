/*
 * Adds only a typed view of the license parameter to its validating base. Each constructor hands
 * its arguments unchanged to the matching superclass constructor.
 */
package net.customware.license.webapp;

import net.customware.license.support.ValidatingLicenseManager;
import net.customware.license.support.ValidatingLicenseParam;

public class WebappLicenseManager extends ValidatingLicenseManager
{

    public WebappLicenseManager()
    {
        super();
    }

    public WebappLicenseManager(ValidatingLicenseParam licenseParam)
    {
        super(licenseParam);
    }

    public WebappLicenseManager(ClassLoader classLoader)
    {
        super(classLoader);
    }

    public WebappLicenseManager(ValidatingLicenseParam licenseParam, ClassLoader classLoader)
    {
        super(licenseParam, classLoader);
    }

    /**
     * The cast throws ClassCastException unless the manager was given a WebappLicenseParam, so
     * callers must pass a subclass of it.
     */
    protected WebappLicenseParam getWebappLicenseParam()
    {
        return (WebappLicenseParam) getLicenseParam();
    }

}
