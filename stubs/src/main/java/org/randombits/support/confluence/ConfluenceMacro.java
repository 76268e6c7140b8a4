package org.randombits.support.confluence;

import com.atlassian.confluence.macro.MacroExecutionException;
import com.atlassian.confluence.xhtml.api.XhtmlContent;

import org.randombits.support.core.env.EnvironmentAssistant;

/**
 * Stand-in for a Confluence macro base: the host calls execute with the macro's call.
 */
public abstract class ConfluenceMacro {

	protected ConfluenceMacro(EnvironmentAssistant environmentAssistant, XhtmlContent xhtmlContent) {
	}

	protected abstract String execute(MacroInfo macroInfo) throws MacroExecutionException;
}
