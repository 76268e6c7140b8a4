package net.customware.license.support;

import de.schlichtherle.license.AbstractKeyStoreParam;

/**
 * A plug-in's public key store settings for the tests. The store is read only for a license key
 * that decrypts, and no test has one, so it is not shipped.
 */
public class TestKeyStoreParam extends AbstractKeyStoreParam {

	public TestKeyStoreParam() {
		super(TestKeyStoreParam.class, "publicCerts.store");
	}

	public String getAlias() {
		return "publiccert";
	}

	public String getStorePwd() {
		return "store-pwd1";
	}

	public String getKeyPwd() {
		return null;
	}
}
