package com.atlassian.crowd.embedded.api;

/**
 * Stand-in for a user of the host.
 */
public interface User {
}
