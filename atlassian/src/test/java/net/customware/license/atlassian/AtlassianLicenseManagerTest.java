/*
 * Tests an Atlassian license manager that keeps its key in Active Objects preferences on an
 * in-memory H2 database and records its events in a list. Install and uninstall are checked to
 * refuse bad keys without publishing anything, and verify to report a missing license. Validate is
 * checked to test a user-count restriction against the host license that the static Atlassian
 * store holds under "Test".
 */
package net.customware.license.atlassian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.atlassian.activeobjects.external.ActiveObjects;
import com.atlassian.license.License;
import com.atlassian.license.LicenseManager;
import com.atlassian.license.LicenseType;

import de.schlichtherle.license.CipherParam;
import de.schlichtherle.license.DefaultCipherParam;
import de.schlichtherle.license.KeyStoreParam;
import de.schlichtherle.license.LicenseContent;
import de.schlichtherle.license.LicenseContentException;
import de.schlichtherle.license.NoLicenseInstalledException;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.security.auth.x500.X500Principal;

import net.customware.license.atlassian.ao.manager.impl.ActiveObjectsLicenseManager;
import net.customware.license.atlassian.prefs.ActiveObjectsLicensePreferences;
import net.customware.license.atlassian.restriction.UserCountRestriction;
import net.customware.license.support.simple.SimpleLicenseContent;
import net.customware.license.support.simple.SimpleRestrictionException;
import net.customware.license.support.TestKeyStoreParam;

import org.junit.Before;
import org.junit.Test;

/**
 * Install, uninstall and verify through an Atlassian manager whose license is kept in the database.
 */
public class AtlassianLicenseManagerTest {

	/** A plug-in's own param, keeping its license per server in Active Objects preferences. */
	static class TestLicenseParam extends AtlassianLicenseParam {
		private final ActiveObjectsLicenseManager licenseManager;

		TestLicenseParam(final ActiveObjectsLicenseManager licenseManager) {
			this.licenseManager = licenseManager;
		}

		/**
		 * Every type code maps to null here, so these tests cannot rely on resolving a license
		 * type.
		 */
		public LicenseType getLicenseType(final int type) {
			return null;
		}

		/**
		 * nodeForPackage takes the runtime class's package, so the key is kept under this test
		 * package's path in the AO table.
		 */
		protected void requireLicensePerServer() {
			setPreferences(new ActiveObjectsLicensePreferences(licenseManager).nodeForPackage(getClass()));
		}

		/**
		 * A new context on each call, but each one reads the store's current "Test" license, so
		 * the setLicense calls below take effect at the next check.
		 */
		public Object getContext() {
			return new DefaultLicenseContext("Test");
		}

		public String getSubject() {
			return "atlassian-test";
		}

		public KeyStoreParam getKeyStoreParam() {
			return new TestKeyStoreParam();
		}

		public CipherParam getCipherParam() {
			return new DefaultCipherParam("cipher-pwd1");
		}
	}

	/**
	 * Each event the manager publishes is added to the given list; setLicenseKey and validate are
	 * opened up for the tests.
	 */
	static class TestLicenseManager extends AtlassianLicenseManager {
		TestLicenseManager(final AtlassianLicenseParam param, final List<Object> events) {
			super(param, events::add);
		}

		/**
		 * Stores raw key bytes without install's checks, so verify and uninstall can be tried on a
		 * key that does not decrypt.
		 */
		public void storeKey(final byte[] key) {
			setLicenseKey(key);
		}

		public void validate(final LicenseContent content) throws LicenseContentException {
			super.validate(content);
		}
	}

	private final List<Object> events = new ArrayList<Object>();
	private TestLicenseParam param;
	private TestLicenseManager manager;

	@Before
	public void setUp() throws Exception {
		final ActiveObjects ao = new ActiveObjects("jdbc:h2:mem:" + System.nanoTime() + ";DB_CLOSE_DELAY=-1",
				net.customware.license.atlassian.ao.bean.License.class);
		param = new TestLicenseParam(new ActiveObjectsLicenseManager(ao));
		manager = new TestLicenseManager(param, events);
	}

	@Test
	public void installRefusesAKeyThatIsNotALicenseAndPublishesNothing() {
		// Plain bytes fail decryption with a GeneralSecurityException, and the list staying empty
		// shows that a refused install publishes nothing.
		assertThrows(GeneralSecurityException.class, () -> manager.install("not a license".getBytes()));
		assertEquals(List.of(), events);
	}

	@Test
	public void uninstallLogsAFailedVerifyAndClearsTheKey() throws Exception {
		manager.storeKey("not a license".getBytes());
		assertThrows(GeneralSecurityException.class, manager::verify);
		// Uninstall does not throw, even though the stored key fails verify. It publishes nothing
		// and clears the key, since verify then reports that no license is installed.
		manager.uninstall();
		assertEquals(List.of(), events);
		assertThrows(NoLicenseInstalledException.class, manager::verify);
	}

	@Test
	public void verifyRefusesWithoutALicenseAndValidateChecksRestrictionsAgainstTheHost() throws Exception {
		assertThrows(NoLicenseInstalledException.class, manager::verify);

		final SimpleLicenseContent content = new SimpleLicenseContent();
		content.setSubject("atlassian-test");
		content.setHolder(new X500Principal("CN=Holder"));
		content.setIssuer(new X500Principal("CN=Issuer"));
		content.setIssued(new Date());
		content.setConsumerType("User");
		content.setConsumerAmount(1);
		UserCountRestriction.setMaxUserCount(content, 10);
		// The host has 10 users against a content maximum of 10, so validate passes. At 50 host
		// users the maximum is exceeded, and the refusal message names the host's 50.
		LicenseManager.getInstance().setLicense("Test", new License(new LicenseType(1, "Paid"), new Date(), 10, 1, "SEN-1"));
		manager.validate(content);

		LicenseManager.getInstance().setLicense("Test", new License(new LicenseType(1, "Paid"), new Date(), 50, 1, "SEN-1"));
		final SimpleRestrictionException refused = assertThrows(SimpleRestrictionException.class, () -> manager.validate(content));
		assertTrue(refused.getLocalizedMessage().contains("allows 50"));
	}
}
