package net.customware.license.support.simple;

import de.schlichtherle.license.LicenseContent;

import java.util.HashMap;
import java.util.Map;

/**
 * License content with attributes keyed by restriction class. The attributes are a bean property,
 * so TrueLicense's XML encoding keeps them in the license key.
 */
public class SimpleLicenseContent extends LicenseContent {

	private static final long serialVersionUID = 1L;

	private Map<Class<?>, Object> attributes = new HashMap<Class<?>, Object>();

	public Map<Class<?>, Object> getAttributes() {
		return attributes;
	}

	public void setAttributes(final Map<Class<?>, Object> attributes) {
		this.attributes = attributes;
	}

	public Object getAttribute(final Class<?> key) {
		return attributes.get(key);
	}

	public void setAttribute(final Class<?> key, final Object value) {
		attributes.put(key, value);
	}
}
