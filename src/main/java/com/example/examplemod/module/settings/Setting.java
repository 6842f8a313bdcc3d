package com.example.examplemod.module.settings;

import java.util.function.Supplier;

// Base class for settings.
public class Setting {

    public String name;
    public boolean hidden;
    public Supplier<Boolean> visibility;

    public Setting(String name) {
        this.name = name;
        // By default, a setting is visible.
        this.visibility = () -> true;
    }

    /**
     * visibility is public and can be reassigned. It must never be null, because it is called
     * without a check.
     */
    public boolean isVisible() {
        return visibility.get();
    }

    public String getName() {
        return name;
    }

}
