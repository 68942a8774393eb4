// Stand-in for the game's class.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;

public class PathNavigation {
    public Entity target;
    public double speed;

    /**
     * Only records the entity and speed, whereas the game plans a path toward it.
     */
    public void m_5624_(Entity entity, double speed) {
        target = entity;
        this.speed = speed;
    }

    public void m_26573_() { target = null; }
}
