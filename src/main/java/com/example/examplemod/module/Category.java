package com.example.examplemod.module;

/**
 * The click GUI shows one tab per constant, in this order. ALL is not a module's own category: it
 * stands for every module.
 */
public enum Category {
    ALL("All"),
    RENDER("Render"),
    OPTIMIZATION("Optimization"),
    PLAYER("Player");

    private final String name;

    Category(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
