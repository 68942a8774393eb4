// Stand-in for the game's class.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final String name;
    private final Abilities abilities = new Abilities();
    private final Inventory inventory = new Inventory();

    public Player(Level level, String name) {
        super(null, level, 20);
        this.name = name;
    }

    public Abilities m_150110_() { return abilities; }
    public Inventory m_150109_() { return inventory; }

    @Override
    public String m_6302_() { return name; }
}
