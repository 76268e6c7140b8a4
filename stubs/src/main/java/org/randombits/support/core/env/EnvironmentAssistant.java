package org.randombits.support.core.env;

/**
 * Stand-in for the host environment's helper, handed in by the host.
 */
public interface EnvironmentAssistant {
}
