package com.atlassian.jira.security;

/**
 * Stand-in for JIRA's permission manager, a component of the host.
 */
public interface PermissionManager {

	boolean hasPermission(int permissionsId, com.atlassian.crowd.embedded.api.User user);
}
