package net.customware.license.support.simple;

import java.util.prefs.Preferences;

import net.customware.license.support.ValidatingLicenseParam;

/**
 * Keeps the preferences of a license param. The first call to {@link #getPreferences()} runs
 * {@link #preInit()} and then {@link #postInit()}, once. A lockable param keeps its settings once
 * initialised. Subject, key store and cipher are left to the plug-in's own param.
 */
public abstract class SimpleLicenseParam implements ValidatingLicenseParam {

	private final boolean lockable;

	private boolean initialised;

	private boolean locked;

	private Preferences preferences;

	public SimpleLicenseParam() {
		this(false);
	}

	public SimpleLicenseParam(final boolean lockable) {
		this.lockable = lockable;
	}

	public synchronized Preferences getPreferences() {
		if (!initialised) {
			initialised = true;
			preInit();
			postInit();
			locked = lockable;
		}
		return preferences;
	}

	public synchronized void setPreferences(final Preferences preferences) {
		if (!locked) {
			this.preferences = preferences;
		}
	}

	/**
	 * No context by default.
	 */
	public Object getContext() {
		return null;
	}

	protected void preInit() {
	}

	protected void postInit() {
	}
}
