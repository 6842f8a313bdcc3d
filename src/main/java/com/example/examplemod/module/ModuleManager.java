/*
 * Builds the one list of modules the rest of the client reads. Constructing a manager clears the
 * static list and refills it with a new instance of each of 25 module classes, in a fixed order
 * that callers see as list order. getModules hands out that live list, while getModulesInCategory
 * copies out a filtered subset. After a rebuild, any module object taken from the earlier list is
 * no longer in it.
 */
package com.example.examplemod.module;

import com.example.examplemod.module.impl.BlockOutlines;
import com.example.examplemod.module.impl.CPSMod;
import com.example.examplemod.module.impl.CrosshairMod;
import com.example.examplemod.module.impl.DirectionMod;
import com.example.examplemod.module.impl.FPSOverlay;
import com.example.examplemod.module.impl.FpsBoost;
import com.example.examplemod.module.impl.FreelookMod;
import com.example.examplemod.module.impl.FullBright;
import com.example.examplemod.module.impl.ItemPhysics;
import com.example.examplemod.module.impl.KeystrokesMod;
import com.example.examplemod.module.impl.LessAnimations;
import com.example.examplemod.module.impl.MotionBlur;
import com.example.examplemod.module.impl.NameTags;
import com.example.examplemod.module.impl.NoFovMod;
import com.example.examplemod.module.impl.PackDisplayMod;
import com.example.examplemod.module.impl.PreloadWorld;
import com.example.examplemod.module.impl.ReachDisplay;
import com.example.examplemod.module.impl.ReduceSky;
import com.example.examplemod.module.impl.RenderDistance;
import com.example.examplemod.module.impl.SaturationMod;
import com.example.examplemod.module.impl.ServerInfoOverlay;
import com.example.examplemod.module.impl.Stopwatch;
import com.example.examplemod.module.impl.TimeChanger;
import com.example.examplemod.module.impl.ToggleSprintMod;
import com.example.examplemod.module.impl.ZoomMod;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one instance of every module. The list is static, so it is filled by the constructor and
 * read through getModules() from anywhere; a second manager replaces the list's contents.
 */
public class ModuleManager {

    /**
     * Static, so every manager and every caller of getModules share this one list.
     */
    private static final List<Module> modules = new ArrayList<>();

    public ModuleManager() {
        // Clearing first keeps a rebuild from doubling every entry. The add order below is list
        // order, and FPSOverlay comes first, so the tests click (60, 99) to reach it as the grid's
        // first cell.
        modules.clear();
        // HUD
        modules.add(new FPSOverlay());
        modules.add(new CPSMod());
        modules.add(new KeystrokesMod());
        modules.add(new DirectionMod());
        modules.add(new ServerInfoOverlay());
        modules.add(new PackDisplayMod());
        modules.add(new ReachDisplay());
        modules.add(new Stopwatch());
        modules.add(new ToggleSprintMod());
        // Optimization and world
        modules.add(new FullBright());
        modules.add(new RenderDistance());
        modules.add(new LessAnimations());
        modules.add(new ReduceSky());
        modules.add(new FpsBoost());
        modules.add(new PreloadWorld());
        modules.add(new TimeChanger());
        // View and rendering
        modules.add(new FreelookMod());
        modules.add(new ZoomMod());
        modules.add(new NoFovMod());
        modules.add(new CrosshairMod());
        modules.add(new BlockOutlines());
        modules.add(new ItemPhysics());
        modules.add(new NameTags());
        modules.add(new SaturationMod());
        // MotionBlur is the 25th and last entry, so the click GUI test has to scroll to reach it.
        modules.add(new MotionBlur());
    }

    /**
     * This is the shared list itself, not a copy, so a caller that adds or removes changes it for
     * everyone.
     */
    public static List<Module> getModules() {
        return modules;
    }

    /**
     * ALL gives every module; any other category gives a new list of its modules, in list order.
     */
    public List<Module> getModulesInCategory(Category category) {
        // A fresh list on each call, so callers may change it without touching the shared one;
        // with no match it is empty, not null.
        List<Module> result = new ArrayList<>();
        for (Module module : modules) {
            // ALL is tested before the module's own category, so modules show under ALL without
            // having ALL as their category.
            if (category == Category.ALL || module.getCategory() == category) {
                result.add(module);
            }
        }
        return result;
    }
}
