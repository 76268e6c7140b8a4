package com.atlassian.confluence.macro;

/**
 * Stand-in for Confluence's macro failure.
 */
public class MacroExecutionException extends Exception {
}
