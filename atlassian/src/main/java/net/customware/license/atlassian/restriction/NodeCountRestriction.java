/*
 * Rejects license content whose maximum node count is lower than the number of clustered nodes the
 * Atlassian license permits; setMaxNodeCount stores that maximum with this class as key.
 */
package net.customware.license.atlassian.restriction;

import com.atlassian.license.License;

import net.customware.license.support.simple.SimpleLicenseContent;
import net.customware.license.support.simple.SimpleRestrictionException;

public class NodeCountRestriction extends AbstractLicenseRestriction {

	protected void checkRestriction(final Object context, final SimpleLicenseContent content, final Object attributeValue)
				throws SimpleRestrictionException {
		final License license = getLicense(context);
		final Number maxNodes = (Number) attributeValue;
		// A null maximum passes, as does an equal count: a maximum of 2 against 4 permitted nodes
		// throws, 4 against 4 passes.
		if ((maxNodes != null) && (license.getPermittedClusteredNodes() > maxNodes.intValue())) {
			throw new SimpleRestrictionException("This license supports " + maxNodes + " nodes but the Atlassian license allows for " + license.getPermittedClusteredNodes() + ".");
		}
	}

	public static void setMaxNodeCount(final SimpleLicenseContent content, final Integer maxNodeCount) {
		content.setAttribute(NodeCountRestriction.class, maxNodeCount);
	}

}
