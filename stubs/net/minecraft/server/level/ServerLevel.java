// Stand-in for the game's class.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.ServerScoreboard;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final ServerScoreboard scoreboard = new ServerScoreboard();

    public ServerLevel() { super(false); }

    public ServerScoreboard m_6188_() { return scoreboard; }
    public Entity m_8791_(UUID id) { return entities.stream().filter(e -> e.m_20148_().equals(id)).findFirst().orElse(null); }
    public Object m_6436_(BlockPos pos) { return new Object(); }
}
