// Stand-in for the game's class.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;
    public Component hoverName;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_150930_(Item item) { return this.item == item; }
    public CompoundTag m_41783_() { return tag; }
    public CompoundTag m_41784_() { return tag == null ? tag = new CompoundTag() : tag; }
    public ItemStack m_41714_(Component name) { hoverName = name; return this; }
    /**
     * Returns the raw count, even below zero, where the game gives 0 for an empty stack.
     */
    public int m_41613_() { return count; }
    public void m_41774_(int n) { count -= n; }
}
