/*
 * Declares GuiAccountSelector, an empty class with no members.
 */
package com.example.examplemod.gui;

public class GuiAccountSelector {}
