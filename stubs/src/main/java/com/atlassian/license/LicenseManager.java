package com.atlassian.license;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host's license store. It holds no license for any application unless a test's
 * own call sets one.
 */
public class LicenseManager {

	private static final LicenseManager INSTANCE = new LicenseManager();

	private final Map<String, License> licenses = new HashMap<String, License>();

	public static LicenseManager getInstance() {
		return INSTANCE;
	}

	public synchronized License getLicense(String applicationName) {
		return licenses.get(applicationName);
	}

	public synchronized void setLicense(String applicationName, License license) {
		licenses.put(applicationName, license);
	}
}
