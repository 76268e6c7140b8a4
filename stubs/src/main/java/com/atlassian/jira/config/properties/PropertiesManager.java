package com.atlassian.jira.config.properties;

import com.opensymphony.module.propertyset.PropertySet;
import com.opensymphony.module.propertyset.memory.MemoryPropertySet;

import java.util.HashMap;

/**
 * Stand-in for JIRA's application properties, kept in a property set in memory.
 */
public class PropertiesManager {

	private final PropertySet propertySet = new MemoryPropertySet();

	public PropertiesManager() {
		propertySet.init(new HashMap<Object, Object>(), new HashMap<Object, Object>());
	}

	public PropertySet getPropertySet() {
		return propertySet;
	}
}
