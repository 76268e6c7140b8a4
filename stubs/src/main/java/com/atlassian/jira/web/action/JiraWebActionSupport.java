package com.atlassian.jira.web.action;

import com.atlassian.crowd.embedded.api.User;
import com.atlassian.jira.ComponentManager;
import com.atlassian.jira.security.PermissionManager;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import webwork.action.ActionSupport;

/**
 * Stand-in for JIRA's action base: the permission manager and logged-in user are the host's
 * components, the date format is JIRA's default, and texts come from the plug-in's
 * i18n.properties, falling back to the key.
 */
public class JiraWebActionSupport extends ActionSupport {

	public PermissionManager getPermissionManager() {
		return ComponentManager.getComponentInstanceOfType(PermissionManager.class);
	}

	public User getLoggedInUser() {
		return ComponentManager.getComponentInstanceOfType(User.class);
	}

	public String getDateFormat() {
		return "dd/MMM/yy";
	}

	@Override
	public String getText(String key) {
		try {
			return ResourceBundle.getBundle("i18n").getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
