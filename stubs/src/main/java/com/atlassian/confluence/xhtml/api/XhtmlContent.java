package com.atlassian.confluence.xhtml.api;

/**
 * Stand-in for Confluence's XHTML content service, handed in by the host.
 */
public interface XhtmlContent {
}
