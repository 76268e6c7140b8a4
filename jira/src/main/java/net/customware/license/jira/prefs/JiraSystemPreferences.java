/*
 * Preferences tree stored in JIRA's application property set, which it reaches through the
 * PropertiesManager component looked up from ComponentManager. Every node, root or child, does its
 * own lookup when it is constructed. childSpi builds children of the same type, so the whole tree
 * shares that backing store.
 */
package net.customware.license.jira.prefs;

import com.atlassian.jira.ComponentManager;
import com.atlassian.jira.config.properties.PropertiesManager;
import com.opensymphony.module.propertyset.PropertySet;

import java.util.prefs.AbstractPreferences;

import net.customware.license.support.util.AbstractPropertySetPreferences;

public class JiraSystemPreferences extends AbstractPropertySetPreferences {

    private PropertiesManager propertiesManager;

    
    public JiraSystemPreferences() {
        super();
        initPropertiesManager();
    }

    protected JiraSystemPreferences(JiraSystemPreferences parent, String name) {
        super(parent, name);
        initPropertiesManager();
    }
    
    @Override
    protected AbstractPreferences childSpi(String name) {
        return new JiraSystemPreferences(this, name);
    }

    @Override
    protected PropertySet getPropertySet() {
        return propertiesManager.getPropertySet();
    }
        
    private void initPropertiesManager() {
        try {
            this.propertiesManager = ComponentManager.getComponentInstanceOfType(PropertiesManager.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
