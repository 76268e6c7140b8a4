package net.customware.license.support.util;

import javax.security.auth.x500.X500Principal;

public final class LicenseUtils {

	private LicenseUtils() {
	}

	/**
	 * The principal's name for display, e.g. "CN=Jane Doe, O=Example".
	 */
	public static String formatX500Principal(final X500Principal principal) {
		return principal.getName(X500Principal.RFC1779);
	}
}
