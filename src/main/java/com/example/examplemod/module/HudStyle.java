/*
 * The three background styles that HudModule.onRender switches on, each with a label for display.
 */
package com.example.examplemod.module;

public enum HudStyle {
    ROUNDED("Rounded"),
    RECTANGLE("Rectangle"),
    NONE("None");
    
    private final String displayName;
    
    HudStyle(String displayName) {
        this.displayName = displayName;
    }
    
    public String getDisplayName() {
        return displayName;
    }
}
