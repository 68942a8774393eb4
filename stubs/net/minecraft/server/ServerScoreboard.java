// Stand-in for the game's class.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.scores.PlayerTeam;

public class ServerScoreboard {
    private final Map<String, PlayerTeam> teams = new HashMap<>();

    public PlayerTeam m_83489_(String name) { return teams.get(name); }

    public PlayerTeam m_83492_(String name) { return teams.computeIfAbsent(name, PlayerTeam::new); }

    public boolean m_6546_(String member, PlayerTeam team) {
        teams.values().forEach(t -> t.members.remove(member));
        return team.members.add(member);
    }

    public PlayerTeam teamOf(String member) {
        return teams.values().stream().filter(t -> t.members.contains(member)).findFirst().orElse(null);
    }
}
