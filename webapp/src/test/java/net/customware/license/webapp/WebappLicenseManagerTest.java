/*
 * Runs a WebappLicenseManager with no license installed. Verify must fail, and installing a file
 * that is not a license must fail and still leave none installed. The param's preferences must
 * then be a WebappSystemPreferences tree whose entries can be put, read, listed per node and
 * removed.
 */
package net.customware.license.webapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import de.schlichtherle.license.CipherParam;
import de.schlichtherle.license.DefaultCipherParam;
import de.schlichtherle.license.KeyStoreParam;
import de.schlichtherle.license.NoLicenseInstalledException;

import java.io.File;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.util.prefs.Preferences;

import net.customware.license.support.TestKeyStoreParam;
import net.customware.license.webapp.prefs.WebappSystemPreferences;

import org.junit.Test;

public class WebappLicenseManagerTest {

	/**
	 * Fills in the subject, key store and cipher password with test values.
	 */
	static class TestLicenseParam extends WebappLicenseParam {
		public String getSubject() {
			return "webapp-test";
		}

		public KeyStoreParam getKeyStoreParam() {
			return new TestKeyStoreParam();
		}

		public CipherParam getCipherParam() {
			return new DefaultCipherParam("cipher-pwd1");
		}
	}

	@Test
	public void refusesWithoutALicenseAndKeepsEntriesInItsPropertySet() throws Exception {
		final TestLicenseParam param = new TestLicenseParam();
		final WebappLicenseManager manager = new WebappLicenseManager(param);
		assertThrows(NoLicenseInstalledException.class, manager::verify);

		final File notALicense = File.createTempFile("license", ".key");
		notALicense.deleteOnExit();
		Files.write(notALicense.toPath(), "not a license".getBytes("UTF-8"));
		// Plain text cannot be decrypted, so install throws a GeneralSecurityException. The verify
		// after it shows the failed install left no license behind.
		assertThrows(GeneralSecurityException.class, () -> manager.install(notALicense));
		assertThrows(NoLicenseInstalledException.class, manager::verify);

		final Preferences preferences = param.getPreferences();
		assertTrue(preferences instanceof WebappSystemPreferences);
		// The root node holds no keys at this point, even after the failed install and the two
		// verify calls.
		assertArrayEquals(new String[0], preferences.keys());
		preferences.put("key", "value");
		// The child's entry is kept under the child's own path. So the root lists only "key" and
		// the child lists only "other".
		preferences.node("child").put("other", "value");
		assertEquals("value", preferences.get("key", null));
		assertArrayEquals(new String[] { "key" }, preferences.keys());
		assertArrayEquals(new String[] { "other" }, preferences.node("child").keys());
		preferences.remove("key");
		assertEquals(null, preferences.get("key", null));
	}
}
