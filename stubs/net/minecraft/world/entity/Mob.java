// Stand-in for the game's class.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation();
    private LivingEntity target;
    public boolean persistenceRequired;

    public Mob(EntityType<?> type, Level level, float maxHealth) { super(type, level, maxHealth); }

    public void m_6710_(LivingEntity target) { this.target = target; }
    public LivingEntity m_5448_() { return target; }
    public void m_21530_() { persistenceRequired = true; }
    public PathNavigation m_21573_() { return navigation; }

    /**
     * Only hands back the spawn data; the game's version also sets up the mob, for example by
     * rolling its handedness.
     */
    public Object m_6518_(ServerLevel level, Object difficulty, MobSpawnType reason, Object spawnData, CompoundTag tag) {
        return spawnData;
    }
}
