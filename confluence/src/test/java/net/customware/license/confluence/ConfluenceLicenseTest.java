/*
 * Checks that both Confluence macro bases render an error paragraph instead of their payload when
 * no license is installed. It also checks that the Confluence param keeps its license in Active
 * Objects preferences, resolves Confluence type codes, and supplies the context that the free-type
 * exemption reads. Each param gets its own in-memory H2 database, so no test sees another's
 * license.
 */
package net.customware.license.confluence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.atlassian.activeobjects.external.ActiveObjects;
import com.atlassian.license.License;
import com.atlassian.license.applications.confluence.ConfluenceLicenseTypeStore;
import com.atlassian.renderer.RenderContext;

import de.schlichtherle.license.CipherParam;
import de.schlichtherle.license.DefaultCipherParam;
import de.schlichtherle.license.KeyStoreParam;
import de.schlichtherle.license.LicenseManager;
import de.schlichtherle.license.NoLicenseInstalledException;

import java.util.Date;
import java.util.Map;

import net.customware.license.atlassian.ao.manager.impl.ActiveObjectsLicenseManager;
import net.customware.license.atlassian.prefs.ActiveObjectsLicensePreferences;
import net.customware.license.confluence.exemption.FreeLicenseTypeExemption;
import net.customware.license.support.TestKeyStoreParam;

import org.junit.Test;
import org.randombits.support.confluence.MacroInfo;
import org.randombits.support.core.text.I18NAssistant;

public class ConfluenceLicenseTest {

	static class TestLicenseParam extends ConfluenceLicenseParam {
		TestLicenseParam() throws Exception {
			super(new ActiveObjectsLicenseManager(new ActiveObjects("jdbc:h2:mem:" + System.nanoTime() + ";DB_CLOSE_DELAY=-1",
					net.customware.license.atlassian.ao.bean.License.class)));
		}

		public String getSubject() {
			return "confluence-test";
		}

		public KeyStoreParam getKeyStoreParam() {
			return new TestKeyStoreParam();
		}

		public CipherParam getCipherParam() {
			return new DefaultCipherParam("cipher-pwd1");
		}
	}

	/**
	 * The macro overrides below declare no checked exceptions, so a failure in the param's
	 * constructor is rethrown unchecked. Published events are dropped.
	 */
	private LicenseManager createLicenseManager() {
		try {
			return new ConfluenceLicenseManager(new TestLicenseParam(), event -> { });
		} catch (final Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void baseMacroRendersTheErrorWithoutALicense() throws Exception {
		final LicensedBaseMacro macro = new LicensedBaseMacro() {
			protected String executeVerified(final Map<String, String> params, final String body, final RenderContext context) {
				return "payload";
			}

			protected LicenseManager createLicenseManager() {
				return ConfluenceLicenseTest.this.createLicenseManager();
			}
		};
		// The payload never appears. With verify failing, the macro renders the failure message,
		// naming the subject, inside an error span in a paragraph.
		assertEquals("<p><span class='error'>The license could not be verified: There is no license certificate installed for 'confluence-test'.</span></p>",
				macro.execute(Map.of(), "", new RenderContext()));
	}

	@Test
	public void confluenceMacroRendersTheI18nErrorWithoutALicense() throws Exception {
		final LicensedConfluenceMacro macro = new LicensedConfluenceMacro(null, null, new I18NAssistant()) {
			protected String executeVerified(final MacroInfo macroInfo) {
				return "payload";
			}

			protected LicenseManager createLicenseManager() {
				return ConfluenceLicenseTest.this.createLicenseManager();
			}
		};
		// The Confluence-style macro gives the same markup for the same missing license.
		assertEquals("<p><span class='error'>The license could not be verified: There is no license certificate installed for 'confluence-test'.</span></p>",
				macro.execute(new MacroInfo()));
	}

	@Test
	public void managerKeepsItsLicensePerServerWithConfluenceTypesAndContext() throws Exception {
		final TestLicenseParam param = new TestLicenseParam();
		final ConfluenceLicenseManager manager = new ConfluenceLicenseManager(param, event -> { });
		// A fresh database holds no license, so verify refuses. The preferences path follows the
		// runtime class's package through nodeForPackage(getClass()), and TestLicenseParam is in
		// the same package as ConfluenceLicenseParam.
		assertThrows(NoLicenseInstalledException.class, manager::verify);
		assertTrue(param.getPreferences() instanceof ActiveObjectsLicensePreferences);
		assertEquals("/net/customware/license/confluence", param.getPreferences().absolutePath());
		// The linear search finds Confluence's open-source type for code 103; code 1 matches
		// nothing and gives null.
		assertEquals(ConfluenceLicenseTypeStore.OPEN_SOURCE, param.getLicenseType(103));
		assertNull(param.getLicenseType(1));

		final FreeLicenseTypeExemption exemption = new FreeLicenseTypeExemption();
		// The exemption reads the host license stored under "Confluence", the name the param's
		// context asks for, and a community license counts as free.
		com.atlassian.license.LicenseManager.getInstance().setLicense("Confluence",
				new License(ConfluenceLicenseTypeStore.COMMUNITY, new Date(), 10, 1, "SEN-1"));
		assertTrue(exemption.isExempt(param.getContext()));
	}
}
