/*
 * A named on/off value that can be read, set, or flipped in place.
 */
package com.example.examplemod.module.settings;

public class BooleanSetting extends Setting {

    private boolean enabled;

    public BooleanSetting(String name, boolean enabled) {
        super(name);
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    // Same as setEnabled; ColorSetting uses this name.
    public void setValue(boolean value) {
        this.enabled = value;
    }

    /**
     * Flips the current value; two calls leave it as it was.
     */
    public void toggle() {
        enabled = !enabled;
    }
}
