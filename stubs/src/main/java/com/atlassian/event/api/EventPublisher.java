package com.atlassian.event.api;

/**
 * Stand-in for the host's event publisher; the host hands it in.
 */
public interface EventPublisher {

	void publish(Object event);
}
