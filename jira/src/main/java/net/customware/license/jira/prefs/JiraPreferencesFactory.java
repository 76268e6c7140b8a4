/*
 * Preferences factory whose system root is a lazily created, cached JIRA-backed preferences tree.
 */
package net.customware.license.jira.prefs;

import java.util.prefs.Preferences;
import java.util.prefs.PreferencesFactory;

public class JiraPreferencesFactory implements PreferencesFactory {

	private Preferences systemRoot;

	public Preferences systemRoot() {
		if (systemRoot == null) {
			systemRoot = new JiraSystemPreferences();
		}
		return systemRoot;
	}


	public Preferences userRoot() {
		// Always null, so this factory offers only system preferences.
		return null;
	}


}
