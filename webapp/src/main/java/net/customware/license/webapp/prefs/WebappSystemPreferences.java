/*
 * Backs a java.util.prefs node tree with an in-memory OpenSymphony property set. The base class
 * does the reading and writing and reaches the store only through getPropertySet.
 */
package net.customware.license.webapp.prefs;

import com.opensymphony.module.propertyset.PropertySet;
import com.opensymphony.module.propertyset.memory.MemoryPropertySet;

import java.util.HashMap;
import java.util.prefs.AbstractPreferences;

import net.customware.license.support.util.AbstractPropertySetPreferences;

public class WebappSystemPreferences extends AbstractPropertySetPreferences
{

    private PropertySet propertySet;

    public WebappSystemPreferences()
    {
        super();
        propertySet = new MemoryPropertySet();
        // The set is given two empty maps before use, and nothing reaches disk, so stored values
        // last only as long as this tree.
        propertySet.init(new HashMap(), new HashMap());
    }

    protected WebappSystemPreferences(WebappSystemPreferences parent, String name)
    {
        super(parent, name);
        // Children share the root's set; each entry is kept under its node's path.
        propertySet = parent.propertySet;
    }

    /**
     * AbstractPreferences calls this when a child is first requested, so every node in the tree is
     * this class.
     */
    protected AbstractPreferences childSpi(String name)
    {
        return new WebappSystemPreferences(this, name);
    }

    protected PropertySet getPropertySet()
    {
        return propertySet;
    }

}
