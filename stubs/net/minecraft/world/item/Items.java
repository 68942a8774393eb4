// Stand-in for the game's class.
package net.minecraft.world.item;

public class Items {
    public static final Item f_42452_ = new Item(new Item.Properties());
}
