// Stand-in for the game's class.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;

public class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag data = new CompoundTag();
    private double x, y, z;
    private float yRot, xRot;
    private boolean removed;
    public boolean sneaking;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public CompoundTag getPersistentData() { return data; }
    public Level m_9236_() { return level; }
    public UUID m_20148_() { return uuid; }
    public EntityType<?> m_6095_() { return type; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public float m_146908_() { return yRot; }
    public boolean m_6084_() { return !removed; }
    public String m_6302_() { return uuid.toString(); }
    public boolean m_6144_() { return sneaking; }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public Vec3 m_20154_() {
        double yaw = Math.toRadians(yRot), pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public double m_20280_(Entity e) { return (x - e.x) * (x - e.x) + (y - e.y) * (y - e.y) + (z - e.z) * (z - e.z); }

    public void m_146870_() {
        removed = true;
        level.entities.remove(this);
    }

    /**
     * Gives null on any level that is not a ServerLevel, including client levels, whereas the game
     * looks up the team on any level's scoreboard.
     */
    public Team m_5647_() { return level instanceof ServerLevel server ? server.m_6188_().teamOf(m_6302_()) : null; }
}
