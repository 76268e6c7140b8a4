package net.customware.license.support.util;

import com.opensymphony.module.propertyset.PropertySet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Preferences whose entries are kept in a property set, each under its node's path, e.g. node
 * "/a/b" and key "k" under "java.util.prefs:/a/b//k", so that the nodes of a tree can share one set.
 */
public abstract class AbstractPropertySetPreferences extends AbstractLicensePreferences {

	protected AbstractPropertySetPreferences() {
		super();
	}

	protected AbstractPropertySetPreferences(final AbstractPropertySetPreferences parent, final String name) {
		super(parent, name);
	}

	protected abstract PropertySet getPropertySet();

	private String getPrefix() {
		return "java.util.prefs:" + absolutePath() + "//";
	}

	@Override
	protected void putSpi(final String key, final String value) {
		getPropertySet().setText(getPrefix() + key, value);
	}

	@Override
	protected String getSpi(final String key) {
		final PropertySet propertySet = getPropertySet();
		final String name = getPrefix() + key;
		return propertySet.exists(name) ? propertySet.getText(name) : null;
	}

	@Override
	protected void removeSpi(final String key) {
		final PropertySet propertySet = getPropertySet();
		final String name = getPrefix() + key;
		if (propertySet.exists(name)) {
			propertySet.remove(name);
		}
	}

	@Override
	protected String[] keysSpi() {
		final String prefix = getPrefix();
		final List<String> keys = new ArrayList<String>();
		for (final Object key : (Collection<?>) getPropertySet().getKeys(prefix)) {
			keys.add(((String) key).substring(prefix.length()));
		}
		return keys.toArray(new String[0]);
	}
}
