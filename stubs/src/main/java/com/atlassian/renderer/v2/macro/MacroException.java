package com.atlassian.renderer.v2.macro;

/**
 * Stand-in for the renderer's macro failure.
 */
public class MacroException extends Exception {
}
