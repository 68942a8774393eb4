// Stand-in for the game's class.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class Level {
    public final boolean f_46443_;
    public final List<Entity> entities = new ArrayList<>();
    public final List<Object> sounds = new ArrayList<>();

    public Level(boolean clientSide) { f_46443_ = clientSide; }

    public boolean m_7967_(Entity entity) { return entities.add(entity); }

    /**
     * Only records the sound object; position, volume and pitch are dropped.
     */
    public void m_6263_(Player player, double x, double y, double z, Object sound, Object source, float volume, float pitch) { sounds.add(sound); }
}
