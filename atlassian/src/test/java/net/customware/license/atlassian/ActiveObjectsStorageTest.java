/*
 * Drives the Active Objects license manager, and the preferences built on it, against a new
 * in-memory H2 database for each test. Rows are keyed by a reference id. The overloads without an
 * id reach one default row, and each preference entry is stored as such a row.
 */
package net.customware.license.atlassian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.atlassian.activeobjects.external.ActiveObjects;

import java.util.prefs.Preferences;

import net.customware.license.atlassian.ao.bean.License;
import net.customware.license.atlassian.ao.manager.LicenseManager;
import net.customware.license.atlassian.ao.manager.impl.ActiveObjectsLicenseManager;
import net.customware.license.atlassian.prefs.ActiveObjectsLicensePreferences;

import org.junit.Before;
import org.junit.Test;

/**
 * License rows and preferences on a real H2 database.
 */
public class ActiveObjectsStorageTest {

	private LicenseManager licenseManager;

	@Before
	public void setUp() throws Exception {
		// nanoTime gives each test its own database name. DB_CLOSE_DELAY=-1 keeps H2's in-memory
		// database alive after its last connection closes, so rows survive between the manager's
		// calls.
		licenseManager = new ActiveObjectsLicenseManager(
				new ActiveObjects("jdbc:h2:mem:" + System.nanoTime() + ";DB_CLOSE_DELAY=-1", License.class));
	}

	@Test
	public void rowsByRefIdAreUpdatedInPlaceAndEmptyContentStoresNothing() {
		final License installed = licenseManager.installLicense("plugin", "first");
		assertEquals("first", licenseManager.getLicense("plugin").getContent());
		licenseManager.installLicense("plugin", "second");
		// The second install keeps the first row's ID, so installing under an existing reference
		// id rewrites that row instead of adding one.
		assertEquals(installed.getID(), licenseManager.getLicense("plugin").getID());
		assertEquals("second", licenseManager.getLicense("plugin").getContent());
		// Empty content gives null and leaves the stored "second" in place rather than clearing
		// it.
		assertNull(licenseManager.installLicense("plugin", ""));
		assertEquals("second", licenseManager.getLicense("plugin").getContent());
		licenseManager.uninstallLicense("plugin");
		assertNull(licenseManager.getLicense("plugin"));
	}

	@Test
	public void theDefaultRowIsInstalledReadAndUninstalled() {
		licenseManager.installLicense("default");
		assertEquals("default", licenseManager.getLicense().getContent());
		assertNull(licenseManager.getLicense("plugin"));
		licenseManager.uninstallLicense();
		assertNull(licenseManager.getLicense());
	}

	@Test
	public void preferencesAndTheirChildrenShareTheTable() {
		final Preferences root = new ActiveObjectsLicensePreferences(licenseManager);
		final Preferences child = root.node("child");
		root.put("key", "root value");
		child.put("key", "child value");
		assertEquals("root value", root.get("key", null));
		// A child's entry id joins the prefix, the node's absolute path, two slashes and the key:
		// node /child with key key gives java.util.prefs:/child//key.
		assertEquals("child value", licenseManager.getLicense("java.util.prefs:/child//key").getContent());
		root.remove("key");
		assertEquals("none", root.get("key", "none"));
		assertEquals("child value", child.get("key", null));
	}
}
