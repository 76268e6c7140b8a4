package net.customware.license.confluence;

import com.atlassian.confluence.macro.MacroExecutionException;
import com.atlassian.confluence.xhtml.api.XhtmlContent;

import de.schlichtherle.license.LicenseManager;
import de.schlichtherle.license.NoLicenseInstalledException;

import org.apache.log4j.Logger;
import org.randombits.support.confluence.ConfluenceMacro;
import org.randombits.support.confluence.MacroInfo;
import org.randombits.support.core.env.EnvironmentAssistant;
import org.randombits.support.core.text.I18NAssistant;

/**
 * An implementation of the ConfluenceMacro that ensures that the 
 * license is valid before rendering the content.  The executeVerified()
 * method will only be executed if the license verification passes.
 * 
 * A static instance of the LicenseManager will also be created on first use.
 */
public abstract class LicensedConfluenceMacro extends ConfluenceMacro {

    private static final Logger LOG = Logger.getLogger( LicensedConfluenceMacro.class );
    
    /**
     * Static, so one manager is shared by all subclasses of this macro. It is kept apart from the
     * one in LicensedBaseMacro. The first subclass to call getLicenseManager decides which manager
     * is used.
     */
    private static LicenseManager licenseManager;
    
    /**
     * Final so subclasses cannot skip the check. executeVerified runs only after verify() returns
     * normally. Any exception leads to executeUnverified.
     */
    protected final String execute( MacroInfo macroInfo ) throws MacroExecutionException {
        // Does the verification in a function that can be overridden.
        try {
            getLicenseManager().verify();
        } catch (NoLicenseInstalledException e) {            
            // A missing license is logged at info; any other verification failure is logged at
            // error.
            LOG.info( e.getLocalizedMessage() );
            return executeUnverified(macroInfo, e);
        } catch (Exception e) {
            LOG.error( e );
            return executeUnverified(macroInfo, e);
        }

        // Execute the pay load.
        return executeVerified(macroInfo);
    }

    private I18NAssistant i18nAssistant;
    
    public LicensedConfluenceMacro(EnvironmentAssistant environmentAssistant, XhtmlContent xhtmlContent,
            I18NAssistant i18nAssistant) {
        super(environmentAssistant, xhtmlContent);
        this.i18nAssistant = i18nAssistant;
    }

    protected String executeUnverified( MacroInfo macroInfo, Exception exception ) throws MacroExecutionException {
        // The exception message is passed as the single argument of the i18n text for this key.
        return "<p><span class='error'>" + i18nAssistant.getText("license.error.licenseUnverified", new String[]{exception.getLocalizedMessage()}) + "</span></p>";
    }

    protected abstract String executeVerified( MacroInfo macroInfo ) throws MacroExecutionException;
    
    /**
     * Retrieves a LicenseManager. The default implementation returns
     * a static instance created from the result of {@link #createLicenseManager()}.
     * Override this method if that bugs you.
     * 
     * @return The LicenseManager to use.
     */
    protected LicenseManager getLicenseManager() {
        // Created lazily on first call and reused after that; a null result is retried next time.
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
