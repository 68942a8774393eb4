// Stand-in for the game's class.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;

    /**
     * mustSee is ignored, and the target is kept while it is alive; the game also drops the target
     * over sight, teams or range.
     */
    public TargetGoal(Mob mob, boolean mustSee) { this.mob = mob; }

    @Override
    public boolean m_8045_() { return mob.m_5448_() != null && mob.m_5448_().m_6084_(); }
}
