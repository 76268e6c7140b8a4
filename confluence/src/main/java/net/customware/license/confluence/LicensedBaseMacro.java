package net.customware.license.confluence;

import com.atlassian.renderer.RenderContext;
import com.atlassian.renderer.v2.macro.BaseMacro;
import com.atlassian.renderer.v2.macro.MacroException;

import de.schlichtherle.license.LicenseManager;
import de.schlichtherle.license.NoLicenseInstalledException;

import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This should be used as a simple framework whenever we have macros.
 */
public abstract class LicensedBaseMacro extends BaseMacro {

    private static final Logger LOG = Logger.getLogger( LicensedBaseMacro.class );
    
    /**
     * Static, so one manager is shared by every subclass of this macro. Whichever subclass calls
     * getLicenseManager first decides which manager all of them use.
     */
    private static LicenseManager licenseManager;
    
    /**
     * Final so subclasses cannot skip the check. The payload runs only after verify() returns
     * normally. Every failure renders the unverified output instead of throwing.
     */
    public final String execute( Map params, String bodyString, RenderContext contextToRenderIn ) throws MacroException {

        // Does the verification in a function that can be overridden.
        try {
            getLicenseManager().verify();
        } catch (NoLicenseInstalledException e) {            
            // A missing license is logged at info; any other verification failure is logged at
            // error.
            LOG.info( e.getLocalizedMessage() );
            return executeUnverified(params, bodyString, contextToRenderIn, e);
       } catch (Exception e) {
            LOG.error( e );
            return executeUnverified(params, bodyString, contextToRenderIn, e);
        }

        // Execute the pay load.
        return executeVerified(params, bodyString, contextToRenderIn);
    }

    protected String executeUnverified( Map<String, String> params, String bodyString,
            RenderContext context, Exception exception ) throws MacroException {
        return "<p><span class='error'>The license could not be verified: " + exception.getLocalizedMessage() + "</span></p>";
    }

    protected abstract String executeVerified( Map<String, String> params, String bodyString,
            RenderContext contextToRenderIn ) throws MacroException;
    
    /**
     * Retrieves a LicenseManager. The default implementation returns
     * a static instance created from the result of {@link #createLicenseManager()}.
     * Override this method if that bugs you.
     * 
     * @return The LicenseManager to use.
     */
    protected LicenseManager getLicenseManager() {
        // The manager is created on first use and reused after that. If createLicenseManager
        // returns null, creation is tried again on the next call.
        if ( licenseManager == null ) {
            licenseManager = createLicenseManager();
        }
        return licenseManager;
    }
    
    /**
     * Creates and returns a new LicenseManager to be used.
     * 
     * @return A new license manager.
     */
    protected abstract LicenseManager createLicenseManager();
}
