package com.atlassian.renderer.v2.macro;

import com.atlassian.renderer.RenderContext;

import java.util.Map;

/**
 * Stand-in for the renderer's macro base: the host calls execute to render a macro.
 */
public abstract class BaseMacro {

	public abstract String execute(Map params, String body, RenderContext renderContext) throws MacroException;
}
