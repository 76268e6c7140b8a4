package net.customware.license.support.simple;

/**
 * A restriction stored in a SimpleLicenseContent under its own class. The license manager creates
 * it with its no-argument constructor and checks it against the license param's context.
 */
public abstract class SimpleRestriction {

	public void check(final Object context, final SimpleLicenseContent content) throws SimpleRestrictionException {
		checkRestriction(context, content, content.getAttribute(getClass()));
	}

	protected abstract void checkRestriction(Object context, SimpleLicenseContent content, Object attributeValue)
				throws SimpleRestrictionException;
}
