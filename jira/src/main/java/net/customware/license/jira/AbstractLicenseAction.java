/*
 * Base WebWork action for a JIRA admin page that shows, installs and uninstalls a plugin license.
 * execute first checks the ADMINISTER permission. It then dispatches on which request parameter
 * was bound: uninstall, else upload, else the input view. The license manager is created lazily
 * through the subclass's createLicenseManager hook. That one manager is then reused by install,
 * uninstall and the license-detail getters for the life of the action instance.
 */
package net.customware.license.jira;

import com.atlassian.jira.security.Permissions;
import com.atlassian.jira.web.action.JiraWebActionSupport;

import de.schlichtherle.license.LicenseContent;
import de.schlichtherle.license.LicenseManager;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import net.customware.license.support.util.LicenseUtils;

import webwork.action.ServletActionContext;
import webwork.multipart.MultiPartRequestWrapper;

public abstract class AbstractLicenseAction extends
		JiraWebActionSupport {

	private static final long serialVersionUID = 1L;

	/**
	 * Milliseconds in one day, 24 × 60 × 60 × 1000 = 86,400,000, used to turn the time left before
	 * expiry into whole days.
	 */
	private static final long MILLIS_PER_DAY = 24 * 60 * 60 * 1000;

	private LicenseManager licenseManager = null;
	private MultiPartRequestWrapper multiPartRequest;
	private String upload;
	private String uninstall;
	private DateFormat dateFormatter;
	
	protected final MultiPartRequestWrapper getMultiPartRequest() {
		// Caches the request only when it is a multipart wrapper; otherwise the field stays null
		// and is checked again on the next call.
		if (multiPartRequest == null && ServletActionContext.getRequest() instanceof MultiPartRequestWrapper) {
			multiPartRequest = (MultiPartRequestWrapper) ServletActionContext.getRequest();
		}
		return multiPartRequest;
	}

	public final String execute() throws Exception {
		super.execute();

		if (!getPermissionManager().hasPermission(Permissions.ADMINISTER,
				getLoggedInUser())) {
			return "permissionviolation";
		}

		// Uninstall is tested first, so a request carrying both parameters uninstalls rather than
		// installs.
		if (uninstall != null) {
			return doUninstall();
		} else if (upload != null){
			return doInstall();
		} else {
			return INPUT;
		}

	}

	private String doUninstall() {

		try {
			getLicenseManager().uninstall();

		} catch (Exception e) {
			e.printStackTrace();
			// The exception message is passed to getText as a text key before being shown as an
			// action error, and the error view is chosen.
			addErrorMessage(getText(e.getLocalizedMessage()));
			return "error";
		}

		return "success";

	}
	private String doInstall() {

		// Reads the uploaded file from the form field named licenseFile; a missing file gives the
		// error view with a required-file message.
		File licenseFile = getMultiPartRequest().getFile("licenseFile");

		if (licenseFile == null) {
			addErrorMessage(getText("license.error.uploadFileRequired"));
			return "error";
		}

		try {

			getLicenseManager().install(licenseFile);

		} catch (Exception e) {
			e.printStackTrace();
			addErrorMessage(getText(e.getLocalizedMessage()));
			return "error";
		}

		return "success";

	}

	/**
	 * Verifies the installed license anew on every call; any verification failure yields null,
	 * which the holder, issuer and expiry getters treat as no license.
	 */
	public final LicenseContent getLicenseContent() {
		try {
			return getLicenseManager().verify();
		} catch (Exception e) {
			return null;
		}

	}

	public String getLicenseHolder() {
		LicenseContent content = getLicenseContent();

		if (content != null) {
			return LicenseUtils.formatX500Principal(content.getHolder());
		} else {
			return null;
		}

	}

	public String getLicenseIssuer() {
		LicenseContent content = getLicenseContent();

		if (content != null) {
			return LicenseUtils.formatX500Principal(content.getIssuer());
		} else {
			return null;
		}

	}

	/**
	 * Whole days until the license's notAfter date, truncated by integer division: an expiry 36
	 * hours ahead gives 129,600,000 / 86,400,000 = 1. With no content or no end date it returns
	 * Integer.MAX_VALUE.
	 */
	public int getLicenseExpiring() {
		LicenseContent content = getLicenseContent();

		if (content == null || content.getNotAfter() == null) {
			return Integer.MAX_VALUE;
		}

		long now = System.currentTimeMillis();
		long expires = content.getNotAfter().getTime();

		return (int) ((expires - now) / MILLIS_PER_DAY);

	}

	public abstract String getPluginName();

	public abstract String getEulaPath();

	public final String getUpload() {
		return upload;
	}

	public final void setUpload(String upload) {
		this.upload = upload;
	}

	/**
	 * Creates the manager once per action instance through the subclass hook and returns the same
	 * one afterwards.
	 */
	protected final LicenseManager getLicenseManager() {
		if (licenseManager == null) {
			licenseManager = createLicenseManager();
		}

		return licenseManager;
	}

	protected abstract LicenseManager createLicenseManager();

	public final String getUninstall() {
		return uninstall;
	}

	public final void setUninstall(String uninstall) {
		this.uninstall = uninstall;
	}

	public final DateFormat getDateFormatter() {
		if (dateFormatter == null) {
			// Built once from the getDateFormat() pattern and cached for later calls.
			dateFormatter = new SimpleDateFormat(getDateFormat());
		}
		return dateFormatter;
	}

	public final String getAbsoluteEulaPath() {
		String result = getEulaPath();
		// A path starting with a slash is prefixed with the web application's context path, so
		// /eula.html under context /jira becomes /jira/eula.html; other values, including null,
		// pass through unchanged.
		if (result != null && result.startsWith("/")) {
			result = ServletActionContext.getRequest().getContextPath() + result;
		}
		return result;
		
	}

	
}
