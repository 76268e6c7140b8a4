/*
 * Runs the JIRA license page action and param against host components registered in setUp: a
 * permission check, the current user, and a mocked multipart request. It walks the action's result
 * for each kind of request. It then checks the param's types, context and preferences, and that
 * system preferences are kept in JIRA's property set.
 */
package net.customware.license.jira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.atlassian.crowd.embedded.api.User;
import com.atlassian.jira.ComponentManager;
import com.atlassian.jira.config.properties.PropertiesManager;
import com.atlassian.jira.security.PermissionManager;
import com.atlassian.license.License;
import com.atlassian.license.applications.jira.JiraLicenseTypeStore;

import de.schlichtherle.license.CipherParam;
import de.schlichtherle.license.DefaultCipherParam;
import de.schlichtherle.license.KeyStoreParam;
import de.schlichtherle.license.LicenseManager;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.prefs.Preferences;

import net.customware.license.jira.exemption.FreeLicenseTypeExemption;
import net.customware.license.jira.prefs.JiraSystemPreferences;
import net.customware.license.support.TestKeyStoreParam;

import org.junit.Before;
import org.junit.Test;

import webwork.action.ServletActionContext;
import webwork.multipart.MultiPartRequestWrapper;

public class JiraLicenseTest {

	static class TestLicenseParam extends JiraLicenseParam {
		public String getSubject() {
			return "jira-test";
		}

		public KeyStoreParam getKeyStoreParam() {
			return new TestKeyStoreParam();
		}

		public CipherParam getCipherParam() {
			return new DefaultCipherParam("cipher-pwd1");
		}
	}

	static class TestLicenseAction extends AbstractLicenseAction {
		protected LicenseManager createLicenseManager() {
			return new JiraLicenseManager(new TestLicenseParam());
		}

		public String getPluginName() {
			return "Test";
		}

		public String getEulaPath() {
			return "/eula.html";
		}
	}

	private final User administrator = mock(User.class);
	private final PropertiesManager propertiesManager = new PropertiesManager();
	private final MultiPartRequestWrapper request = mock(MultiPartRequestWrapper.class);

	@Before
	public void setUp() {
		ComponentManager.register(PropertiesManager.class, propertiesManager);
		// Grants a permission only when the user is the administrator mock itself, compared by
		// identity.
		ComponentManager.register(PermissionManager.class, (permission, user) -> user == administrator);
		ComponentManager.register(User.class, administrator);
		ServletActionContext.setRequest(request);
	}

	/**
	 * A non-null upload or uninstall value selects that request; with both null the action only
	 * shows the page.
	 */
	private TestLicenseAction action(final String upload, final String uninstall) {
		final TestLicenseAction action = new TestLicenseAction();
		action.setUpload(upload);
		action.setUninstall(uninstall);
		return action;
	}

	@Test
	public void licensePageRefusesOthersAndHandlesEachRequest() throws Exception {
		// Any user other than the administrator gets permissionviolation.
		ComponentManager.register(User.class, mock(User.class));
		assertEquals("permissionviolation", action(null, "Uninstall").execute());
		ComponentManager.register(User.class, administrator);

		assertEquals("input", action(null, null).execute());
		// Upload with no file under licenseFile fails with one error message.
		TestLicenseAction action = action("Upload", null);
		assertEquals("error", action.execute());
		assertEquals(List.of("Please choose a license file to upload."), action.getErrorMessages());

		final File notALicense = File.createTempFile("license", ".key");
		notALicense.deleteOnExit();
		Files.write(notALicense.toPath(), "not a license".getBytes("UTF-8"));
		when(request.getFile("licenseFile")).thenReturn(notALicense);
		// A file that is not a license fails the upload, yet uninstall still reports success.
		assertEquals("error", action("Upload", null).execute());
		assertEquals("success", action(null, "Uninstall").execute());

		action = action(null, null);
		// With no license, holder and issuer are null and getLicenseExpiring gives
		// Integer.MAX_VALUE.
		assertNull(action.getLicenseHolder());
		assertNull(action.getLicenseIssuer());
		assertEquals(Integer.MAX_VALUE, action.getLicenseExpiring());
		when(request.getContextPath()).thenReturn("/jira");
		// The request's context path is put before the EULA path: "/jira" + "/eula.html".
		assertEquals("/jira/eula.html", action.getAbsoluteEulaPath());
		assertEquals("dd/MMM/yy", ((SimpleDateFormat) action.getDateFormatter()).toPattern());
	}

	@Test
	public void paramGivesJiraTypesContextAndSystemPreferences() {
		final TestLicenseParam param = new TestLicenseParam();
		// Code 7 gives JIRA's standard community type and 999 gives null. The preferences are JIRA
		// system preferences at the package node, and the context is the param class's shared
		// static one.
		assertEquals(JiraLicenseTypeStore.JIRA_STANDARD_COMMUNITY, param.getLicenseType(7));
		assertNull(param.getLicenseType(999));
		assertTrue(param.getPreferences() instanceof JiraSystemPreferences);
		assertEquals("/net/customware/license/jira", param.getPreferences().absolutePath());
		assertSame(JiraLicenseParam.getLicenseContext(), param.getContext());

		com.atlassian.license.LicenseManager.getInstance().setLicense("JIRA",
				new License(JiraLicenseTypeStore.JIRA_STANDARD_NON_PROFIT, new Date(), 10, 1, "SEN-1"));
		// A non-profit host license under "JIRA" counts as free for the exemption.
		assertTrue(new FreeLicenseTypeExemption().isExempt(param.getContext()));
	}

	@Test
	public void systemPreferencesAreKeptInJirasPropertySet() throws Exception {
		// Preferences.systemRoot() gives JIRA system preferences while userRoot() gives null, so
		// only a system tree is served.
		assertTrue(Preferences.systemRoot() instanceof JiraSystemPreferences);
		assertNull(Preferences.userRoot());

		final Preferences node = new JiraSystemPreferences().node("plugin");
		node.put("key", "value");
		// Each entry becomes one property text named by "java.util.prefs:", the node path, two
		// slashes and the key: node /plugin with key key gives java.util.prefs:/plugin//key.
		assertEquals("value", propertiesManager.getPropertySet().getText("java.util.prefs:/plugin//key"));
		assertEquals("value", node.get("key", null));
		// After removal, get falls back to its default, here null.
		node.remove("key");
		assertNull(node.get("key", null));
	}
}
