package com.example.examplemod.module.settings;

import java.util.Arrays;
import java.util.List;

public class ModeSetting extends Setting {

    private final List<String> modes;
    private int index;

    /**
     * Starts on defaultMode, or on the first mode if defaultMode is not one of them.
     */
    public ModeSetting(String name, String defaultMode, String... modes) {
        super(name);
        this.modes = Arrays.asList(modes);
        this.index = Math.max(0, this.modes.indexOf(defaultMode));
    }

    public String getMode() {
        return modes.get(index);
    }

    // Moves to the next mode, wrapping from the last back to the first.
    public void cycle() {
        index = (index + 1) % modes.size();
    }
}
