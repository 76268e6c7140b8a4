/*
 * Extends TrueLicense's LicenseManager in two ways. Install and verify run with a chosen class
 * loader set as the thread's context loader, and validate adds restriction checks on top of
 * TrueLicense's own. The loader is fixed in the constructor, and the param-taking constructors
 * then set the license param. During validate, each attribute key of a SimpleLicenseContent that
 * is a SimpleRestriction subclass is created reflectively. It is then checked against the context
 * of a ValidatingLicenseParam, or null for any other param. A failing check throws a
 * SimpleRestrictionException out of validate.
 */
package net.customware.license.support;

import de.schlichtherle.license.LicenseContent;
import de.schlichtherle.license.LicenseContentException;
import de.schlichtherle.license.LicenseManager;
import de.schlichtherle.license.LicenseNotary;

import java.util.concurrent.Callable;

import net.customware.license.support.simple.SimpleLicenseContent;
import net.customware.license.support.simple.SimpleRestriction;
import net.customware.license.support.simple.SimpleRestrictionException;

/**
 * A license manager that decodes license content with its own class loader and checks the
 * restrictions stored in a SimpleLicenseContent against the param's context.
 */
public class ValidatingLicenseManager extends LicenseManager {

	/**
	 * Never null after construction: a null argument falls back to the loader of the runtime
	 * class, which for a subclass is the subclass's own loader.
	 */
	private final ClassLoader classLoader;

	public ValidatingLicenseManager() {
		// The cast picks the ClassLoader constructor, since a bare null would match both
		// one-argument constructors.
		this((ClassLoader) null);
	}

	public ValidatingLicenseManager(final ClassLoader classLoader) {
		super();
		this.classLoader = classLoader != null ? classLoader : getClass().getClassLoader();
	}

	public ValidatingLicenseManager(final ValidatingLicenseParam licenseParam) {
		this(licenseParam, null);
	}

	public ValidatingLicenseManager(final ValidatingLicenseParam licenseParam, final ClassLoader classLoader) {
		// The loader is settled first, so it is in place before the param is set.
		this(classLoader);
		setLicenseParam(licenseParam);
	}

	@Override
	protected synchronized LicenseContent install(final byte[] key, final LicenseNotary notary) throws Exception {
		// Synchronized like verify and validate, so these calls on one manager never swap the
		// thread's context loader concurrently.
		return withClassLoader(() -> super.install(key, notary));
	}

	@Override
	protected synchronized LicenseContent verify(final LicenseNotary notary) throws Exception {
		return withClassLoader(() -> super.verify(notary));
	}

	/**
	 * TrueLicense decodes the content with an XMLDecoder, which loads classes through the thread's
	 * context class loader.
	 */
	private LicenseContent withClassLoader(final Callable<LicenseContent> action) throws Exception {
		final Thread thread = Thread.currentThread();
		final ClassLoader previous = thread.getContextClassLoader();
		// The earlier loader is restored in finally, so it comes back even when decoding throws;
		// without that, later code on this thread would keep loading through this manager's
		// loader.
		thread.setContextClassLoader(classLoader);
		try {
			return action.call();
		} finally {
			thread.setContextClassLoader(previous);
		}
	}

	/**
	 * TrueLicense's own checks first, then each restriction stored in a SimpleLicenseContent.
	 */
	@Override
	protected synchronized void validate(final LicenseContent content) throws LicenseContentException {
		// TrueLicense's checks run first, so content that fails them never reaches the restriction
		// checks.
		super.validate(content);
		if (!(content instanceof SimpleLicenseContent)) {
			return;
		}
		// Any other kind of param gives the restrictions a null context.
		final Object context = getLicenseParam() instanceof ValidatingLicenseParam
					? ((ValidatingLicenseParam) getLicenseParam()).getContext() : null;
		// Only the keys select restrictions, and keys that are not SimpleRestriction subclasses
		// are skipped. Restrictions are checked in the map's iteration order, so when several
		// fail, the first one met is the one reported.
		for (final Class<?> type : ((SimpleLicenseContent) content).getAttributes().keySet()) {
			if (SimpleRestriction.class.isAssignableFrom(type)) {
				final SimpleRestriction restriction;
				try {
					// Needs an accessible no-argument constructor. An abstract class, a missing or
					// private constructor, or a constructor that throws all end in the exception
					// below.
					restriction = (SimpleRestriction) type.getDeclaredConstructor().newInstance();
				} catch (final ReflectiveOperationException e) {
					// Wrapped so the caller still gets a LicenseContentException whose message is
					// shown as it is.
					throw new SimpleRestrictionException("The restriction " + type.getName() + " could not be created: " + e);
				}
				// The key here is the restriction's own class, which is the key check reads its
				// attribute under, so each restriction sees its own value.
				restriction.check(context, (SimpleLicenseContent) content);
			}
		}
	}
}
