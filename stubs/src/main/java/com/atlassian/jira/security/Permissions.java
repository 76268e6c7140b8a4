package com.atlassian.jira.security;

/**
 * Stand-in for JIRA's global permissions.
 */
public class Permissions {

	public static final int ADMINISTER = 0;
}
