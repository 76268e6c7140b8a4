package org.randombits.support.confluence;

/**
 * Stand-in for the parameters, body and context of one macro call.
 */
public class MacroInfo {
}
