package com.atlassian.jira;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for JIRA's component container: it holds the components that the host, or here a
 * test's own call, registers.
 */
public class ComponentManager {

	private static final Map<Class<?>, Object> COMPONENTS = new HashMap<Class<?>, Object>();

	public static synchronized <T> T getComponentInstanceOfType(Class<T> type) {
		return type.cast(COMPONENTS.get(type));
	}

	public static synchronized <T> void register(Class<T> type, T component) {
		COMPONENTS.put(type, component);
	}
}
