/*
 * Persists licenses as License entities through ActiveObjects, keyed by refId. Install updates the
 * first row found for the refId or creates a new one; get returns the first match; uninstall
 * deletes that match. The overloads without a refId pass the empty string, so they all share one
 * default row.
 */
package net.customware.license.atlassian.ao.manager.impl;

import com.atlassian.activeobjects.external.ActiveObjects;

import net.customware.license.atlassian.ao.bean.License;
import net.customware.license.atlassian.ao.manager.LicenseManager;
import net.java.ao.DBParam;
import net.java.ao.Query;

import org.apache.commons.lang.StringUtils;

public class ActiveObjectsLicenseManager implements LicenseManager {

	protected final ActiveObjects ao;

	public ActiveObjectsLicenseManager(final ActiveObjects ao) {
		this.ao = ao;
	}

	@Override
	public License installLicense(final String refId, final String content) {
		// Null or empty content stores nothing and returns null, so installing an empty value
		// never clears an existing row; uninstallLicense does that.
		if (StringUtils.isEmpty(content)) {
			return null;
		}
		// Reusing the existing row keeps repeated installs for one refId from adding extra rows.
		License license = getLicense(refId);
		if (license != null) {
			license.setContent(content);
			license.save();
			return license;
		}
		return ao.create(License.class,
			new DBParam("CONTENT", content),
			new DBParam("REF_ID", refId)
		);
	}

	@Override
	public License getLicense(final String refId) {
		// A null refId matches nothing and yields null; the empty refId is the default row's.
		if (refId == null) {
			return null;
		}
		final Query query = Query.select().where("REF_ID = ?", refId);
		final License[] results = ao.find(License.class, query);
		// If several rows share the refId, only the first one the query returns is used.
		if ((results != null) && (results.length > 0)) {
			return results[0];
		}
		return null;
	}

	@Override
	public void uninstallLicense(final String refId) {
		// A missing row makes uninstall a no-op.
		final License license = getLicense(refId);
		if (license != null) {
			ao.delete(license);
		}
	}

	@Override
	public License installLicense(final String licenseKey) {
		return installLicense("", licenseKey);
	}

	@Override
	public License getLicense() {
		return getLicense("");
	}

	@Override
	public void uninstallLicense() {
		uninstallLicense("");
	}

}
