/*
 * setUp puts a fresh host license under "Restricted" before every test, so one test's changes to
 * the store do not carry into the next. A restriction whose value was never set on the content
 * passes, except the license type, which must be set and must match.
 */
package net.customware.license.atlassian;

import static org.junit.Assert.assertThrows;

import com.atlassian.license.License;
import com.atlassian.license.LicenseManager;
import com.atlassian.license.LicenseType;

import java.util.Date;

import net.customware.license.atlassian.restriction.LicenseTypeRestriction;
import net.customware.license.atlassian.restriction.NodeCountRestriction;
import net.customware.license.atlassian.restriction.SupportEntitlementNumberRestriction;
import net.customware.license.atlassian.restriction.UserCountRestriction;
import net.customware.license.support.simple.SimpleLicenseContent;
import net.customware.license.support.simple.SimpleRestriction;
import net.customware.license.support.simple.SimpleRestrictionException;

import org.junit.Before;
import org.junit.Test;

/**
 * Each restriction set on license content and checked against a host license of 100 users, 4
 * nodes and SEN-1.
 */
public class RestrictionsTest {

	private static final LicenseType PAID = new LicenseType(1000, "Paid");

	private final LicenseContext context = new DefaultLicenseContext("Restricted");

	private SimpleLicenseContent content;

	@Before
	public void setUp() {
		LicenseManager.getInstance().setLicense("Restricted", new License(PAID, new Date(), 100, 4, "SEN-1"));
		content = new SimpleLicenseContent();
	}

	private void passes(final SimpleRestriction restriction) throws SimpleRestrictionException {
		restriction.check(context, content);
	}

	private void fails(final SimpleRestriction restriction) {
		assertThrows(SimpleRestrictionException.class, () -> restriction.check(context, content));
	}

	@Test
	public void licenseType() throws Exception {
		// Without a type on the content the check fails. A separate LicenseType instance with code
		// 1000 passes, so the match is not by identity.
		fails(new LicenseTypeRestriction());
		LicenseTypeRestriction.setLicenseType(content, new LicenseType(1000, "Paid"));
		passes(new LicenseTypeRestriction());
		LicenseTypeRestriction.setLicenseType(content, new LicenseType(1001, "Other"));
		fails(new LicenseTypeRestriction());
	}

	@Test
	public void nodeCount() throws Exception {
		passes(new NodeCountRestriction());
		NodeCountRestriction.setMaxNodeCount(content, 4);
		passes(new NodeCountRestriction());
		// Against 4 host nodes, a maximum of 4 passes and 2 fails, so the host count may equal the
		// maximum but not exceed it.
		NodeCountRestriction.setMaxNodeCount(content, 2);
		fails(new NodeCountRestriction());
	}

	@Test
	public void supportEntitlementNumber() throws Exception {
		passes(new SupportEntitlementNumberRestriction());
		SupportEntitlementNumberRestriction.setSupportEntitlementNumber(content, "SEN-1");
		passes(new SupportEntitlementNumberRestriction());
		// Lower case fails, so the number must match the host's exactly, case included.
		SupportEntitlementNumberRestriction.setSupportEntitlementNumber(content, "sen-1");
		fails(new SupportEntitlementNumberRestriction());
	}

	@Test
	public void userCount() throws Exception {
		passes(new UserCountRestriction());
		// A maximum of -1 passes against 100 host users, and so does exactly 100, while 50 fails.
		UserCountRestriction.setMaxUserCount(content, -1);
		passes(new UserCountRestriction());
		UserCountRestriction.setMaxUserCount(content, 100);
		passes(new UserCountRestriction());
		UserCountRestriction.setMaxUserCount(content, 50);
		fails(new UserCountRestriction());
	}
}
