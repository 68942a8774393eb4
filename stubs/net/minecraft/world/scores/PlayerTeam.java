// Stand-in for the game's class.
package net.minecraft.world.scores;

import java.util.HashSet;
import java.util.Set;

public class PlayerTeam extends Team {
    public final String name;
    public final Set<String> members = new HashSet<>();
    public boolean allowFriendlyFire = true;
    /**
     * Starts false here, whereas the game's team starts with this true.
     */
    public boolean seeFriendlyInvisibles;

    public PlayerTeam(String name) { this.name = name; }

    public void m_83355_(boolean allow) { allowFriendlyFire = allow; }
    public void m_83362_(boolean see) { seeFriendlyInvisibles = see; }
}
