package net.customware.license.support.util;

import java.util.prefs.AbstractPreferences;
import java.util.prefs.Preferences;

/**
 * Base of the license preferences: entries are written through at once, and children are known
 * only once asked for by name.
 */
public abstract class AbstractLicensePreferences extends AbstractPreferences {

	protected AbstractLicensePreferences() {
		super(null, "");
	}

	protected AbstractLicensePreferences(final AbstractLicensePreferences parent, final String name) {
		super(parent, name);
	}

	/**
	 * The node of this tree for the package of the given class, e.g. "/net/customware/license".
	 */
	public Preferences nodeForPackage(final Class<?> type) {
		return node("/" + type.getPackage().getName().replace('.', '/'));
	}

	@Override
	protected String[] keysSpi() {
		return new String[0];
	}

	@Override
	protected String[] childrenNamesSpi() {
		return new String[0];
	}

	@Override
	protected void removeNodeSpi() {
		for (final String key : keysSpi()) {
			removeSpi(key);
		}
	}

	@Override
	protected void syncSpi() {
	}

	@Override
	protected void flushSpi() {
	}
}
