/*
 * Base for web-app license parameters whose constructor installs an in-memory system preferences
 * store.
 */
package net.customware.license.webapp;

import net.customware.license.support.simple.SimpleLicenseParam;
import net.customware.license.webapp.prefs.WebappSystemPreferences;

public abstract class WebappLicenseParam extends SimpleLicenseParam
{

    protected WebappLicenseParam()
    {
        // This runs before any subclass constructor body, so an override must not rely on subclass
        // fields.
        requireLicensePerServer();
    }

    protected void requireLicensePerServer()
    {
        setPreferences(new WebappSystemPreferences());
    }

}
