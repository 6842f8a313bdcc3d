// Stand-in for Forge 1.8.9, not the real Forge: handed to the mod's init handler.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {
}
