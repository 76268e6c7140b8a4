/*
 * RecordingParam logs each initialisation hook and sets a different in-memory preferences tree in
 * each one, so the tree getPreferences returns shows which hook or setter won last. The remaining
 * tests check the exception's message directly and store and load a content through
 * PersistenceService.
 */
package net.customware.license.support.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.opensymphony.module.propertyset.PropertySet;
import com.opensymphony.module.propertyset.memory.MemoryPropertySet;

import de.schlichtherle.license.CipherParam;
import de.schlichtherle.license.KeyStoreParam;
import de.schlichtherle.xml.PersistenceService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.prefs.AbstractPreferences;
import java.util.prefs.Preferences;

import net.customware.license.support.util.AbstractPropertySetPreferences;

import org.junit.Test;

/**
 * The rules that every license manager rests on: the param's initialisation, the restriction
 * message, and restrictions kept through TrueLicense's XML encoding.
 */
public class SimpleLicenseTest {

	/**
	 * Each call builds its own MemoryPropertySet, so two results never share entries. Its childSpi
	 * returns null, and the tests here use only the root node.
	 */
	static Preferences memoryPreferences() {
		final PropertySet propertySet = new MemoryPropertySet();
		propertySet.init(new HashMap<Object, Object>(), new HashMap<Object, Object>());
		return new AbstractPropertySetPreferences() {
			protected PropertySet getPropertySet() {
				return propertySet;
			}

			protected AbstractPreferences childSpi(final String name) {
				return null;
			}
		};
	}

	/**
	 * The subject, key store and cipher getters only satisfy LicenseParam with fixed values; these
	 * tests never read them.
	 */
	static class RecordingParam extends SimpleLicenseParam {
		final List<String> calls = new ArrayList<String>();
		final Preferences first = memoryPreferences();
		final Preferences second = memoryPreferences();

		RecordingParam(final boolean lockable) {
			super(lockable);
		}

		/**
		 * The hooks set first and then second, so after both run in order on an unlocked param the
		 * preferences end as second.
		 */
		protected void preInit() {
			calls.add("pre");
			setPreferences(first);
		}

		protected void postInit() {
			calls.add("post");
			setPreferences(second);
		}

		public String getSubject() {
			return "test";
		}

		public KeyStoreParam getKeyStoreParam() {
			return null;
		}

		public CipherParam getCipherParam() {
			return null;
		}
	}

	@Test
	public void initialisationRunsItsHooksOnceInOrder() {
		final RecordingParam param = new RecordingParam(false);
		assertSame(param.second, param.getPreferences());
		// A second call returns the same tree and adds no hook calls, which is why calls holds
		// exactly one "pre" and one "post".
		assertSame(param.second, param.getPreferences());
		assertEquals(List.of("pre", "post"), param.calls);
		// Not lockable, so a setter still replaces the tree after initialisation.
		param.setPreferences(param.first);
		assertSame(param.first, param.getPreferences());
	}

	@Test
	public void lockableParamKeepsItsSettingsOnceInitialised() {
		final RecordingParam param = new RecordingParam(true);
		// Before initialisation even a lockable param accepts this set. The first getPreferences
		// then runs the hooks, whose postInit overwrites it with second before locked becomes
		// true.
		param.setPreferences(param.first);
		assertSame(param.second, param.getPreferences());
		// Now locked, so this set is ignored.
		param.setPreferences(param.first);
		assertSame(param.second, param.getPreferences());
	}

	@Test
	public void restrictionExceptionGivesItsOwnMessage() {
		// TrueLicense would look this message up as a bundle key; here it comes back word for
		// word.
		assertEquals("Too many users.", new SimpleRestrictionException("Too many users.").getLocalizedMessage());
	}

	@Test
	public void attributesSurviveTheXmlEncodingOfTheContent() throws Exception {
		final SimpleLicenseContent content = new SimpleLicenseContent();
		// Any class serves as a key. The value 42 is boxed to an Integer and must come back equal
		// after the content is written to bytes and read again.
		content.setAttribute(SimpleLicenseTest.class, 42);
		final SimpleLicenseContent decoded = (SimpleLicenseContent) PersistenceService.load(PersistenceService.store2ByteArray(content));
		assertEquals(42, decoded.getAttribute(SimpleLicenseTest.class));
	}
}
