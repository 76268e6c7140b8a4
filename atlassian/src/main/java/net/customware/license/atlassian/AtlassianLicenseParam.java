/*
 * Base license parameters for Atlassian plugins: subclasses map an int to a LicenseType and
 * implement the per-server requirement, which preInit invokes.
 */
package net.customware.license.atlassian;

import com.atlassian.license.LicenseType;

import net.customware.license.support.simple.SimpleLicenseParam;

public abstract class AtlassianLicenseParam extends SimpleLicenseParam {

	public AtlassianLicenseParam() {
		super();
	}

	public AtlassianLicenseParam(final boolean lockable) {
		super(lockable);
	}

	public abstract LicenseType getLicenseType(int type);

	protected void preInit() {
		requireLicensePerServer();
	}

	protected abstract void requireLicensePerServer();
}
