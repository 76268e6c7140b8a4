package org.randombits.support.core.text;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Stand-in for the host's texts: those of the plug-in's i18n file, i18n.properties, with their
 * arguments filled in.
 */
public class I18NAssistant {

	public String getText(String key, Object[] arguments) {
		return MessageFormat.format(ResourceBundle.getBundle("i18n").getString(key), arguments);
	}
}
