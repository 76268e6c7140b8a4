/*
 * Extends the validating license manager so that installing or uninstalling a license also
 * publishes an event through an Atlassian EventPublisher. The public install passes the current
 * notary to the protected install. That method installs through the superclass, then publishes a
 * LicenseInstalledEvent carrying the resulting content. Uninstall verifies the current license to
 * get its content, publishes a LicenseUninstalledEvent, then clears the key and certificate. The
 * eventPublisher must be set before either call, either by the constructor taking it or through
 * the public field.
 */
package net.customware.license.atlassian;

import com.atlassian.event.api.EventPublisher;

import de.schlichtherle.license.LicenseContent;
import de.schlichtherle.license.LicenseNotary;

import net.customware.license.support.ValidatingLicenseManager;
import net.customware.license.support.event.LicenseInstalledEvent;
import net.customware.license.support.event.LicenseUninstalledEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AtlassianLicenseManager extends ValidatingLicenseManager {

	private static final Logger log = LoggerFactory.getLogger(AtlassianLicenseManager.class);

	public EventPublisher eventPublisher;

	public AtlassianLicenseManager() {
		super();
	}

	public AtlassianLicenseManager(final ClassLoader classLoader) {
		super(classLoader);
	}

	public AtlassianLicenseManager(final AtlassianLicenseParam licenseParam) {
		super(licenseParam);
	}

	public AtlassianLicenseManager(final AtlassianLicenseParam licenseParam, final ClassLoader classLoader) {
		super(licenseParam, classLoader);
	}

	public AtlassianLicenseManager(final AtlassianLicenseParam licenseParam, final EventPublisher eventPublisher) {
		super(licenseParam);
		this.eventPublisher = eventPublisher;
	}


	/**
	 * Narrows the superclass's param; a param of any other type makes this cast throw
	 * ClassCastException.
	 */
	protected AtlassianLicenseParam getAtlassianLicenseParam() {
		return (AtlassianLicenseParam) getLicenseParam();
	}

	public synchronized LicenseContent install(final byte[] byteStream) throws Exception {
		return install(byteStream, getLicenseNotary());
	}

	@Override
	protected synchronized LicenseContent install(final byte[] license, final LicenseNotary notary) throws Exception {
		final LicenseContent licenseContent = super.install(license, notary);
		// Published only after super.install returns, so an install that throws sends no event.
		eventPublisher.publish(new LicenseInstalledEvent(licenseContent));
		return licenseContent;
	}

	public synchronized void uninstall() {
		try {
			// Verification only supplies the content for the event; if it throws, the warning is
			// logged and no event is published.
			final LicenseContent licenseContent = verify();
			eventPublisher.publish(new LicenseUninstalledEvent(licenseContent));
		} catch (final Exception e) {
			if (log.isWarnEnabled()) {
				log.warn("Error occurred during uninstallation of license: " + e.getMessage(), e);
			}
		}

		// Clearing runs whether or not verification succeeded.
		setLicenseKey(null);
		setCertificate(null);
	}
}
