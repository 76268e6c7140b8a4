package net.customware.license.support;

import de.schlichtherle.license.LicenseParam;

/**
 * A license param that also gives the context that license restrictions are checked against.
 */
public interface ValidatingLicenseParam extends LicenseParam {

	public Object getContext();

}
