package net.customware.license.example;

import de.schlichtherle.license.AbstractKeyStoreParam;
import de.schlichtherle.license.CipherParam;
import de.schlichtherle.license.DefaultCipherParam;
import de.schlichtherle.license.KeyStoreParam;
import de.schlichtherle.license.LicenseContent;

import java.io.File;
import java.util.concurrent.Callable;

import net.customware.license.support.util.LicenseUtils;
import net.customware.license.webapp.WebappLicenseManager;
import net.customware.license.webapp.WebappLicenseParam;

/**
 * A web application's license check: verifies the installed license, then installs the license
 * file named on the command line, printing what comes back from each. The public key store is the
 * plug-in's own resource "publicCerts.store" beside this class; it is read only for a license key
 * that decrypts.
 */
public class Example {

	static class ExampleLicenseParam extends WebappLicenseParam {

		public String getSubject() {
			return "example-plugin";
		}

		public KeyStoreParam getKeyStoreParam() {
			return new AbstractKeyStoreParam(Example.class, "publicCerts.store") {
				public String getAlias() {
					return "publiccert";
				}

				public String getStorePwd() {
					return "public-store1";
				}

				public String getKeyPwd() {
					return null;
				}
			};
		}

		public CipherParam getCipherParam() {
			return new DefaultCipherParam("example-cipher1");
		}
	}

	public static void main(final String[] args) {
		final WebappLicenseManager manager = new WebappLicenseManager(new ExampleLicenseParam());
		System.out.println("verify: " + describe(manager::verify));
		if (args.length > 0) {
			System.out.println("install " + args[0] + ": " + describe(() -> manager.install(new File(args[0]))));
		}
	}

	private static String describe(final Callable<LicenseContent> check) {
		try {
			final LicenseContent content = check.call();
			return "licensed to " + LicenseUtils.formatX500Principal(content.getHolder()) + " until " + content.getNotAfter();
		} catch (final Exception e) {
			return "refused: " + e;
		}
	}
}
