package com.atlassian.renderer;

/**
 * Stand-in for the renderer's context that a macro renders in.
 */
public class RenderContext {
}
