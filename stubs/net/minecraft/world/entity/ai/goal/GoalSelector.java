// Stand-in for the game's class.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
    public final Map<Goal, Integer> goals = new LinkedHashMap<>();
    private final List<Goal> running = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) { goals.put(goal, priority); }

    public void tick() {
        running.removeIf(goal -> {
            if (goal.m_8045_()) return false;
            goal.m_8041_();
            return true;
        });
        goals.keySet().stream().sorted(Comparator.comparing(goals::get)).forEach(goal -> {
            if (running.contains(goal) || !goal.m_8036_()) return;
            // Any running goal that shares a flag blocks this one, whereas the game lets a goal
            // with a lower priority number take over an interruptible one.
            if (running.stream().anyMatch(r -> !Collections.disjoint(r.getFlags(), goal.getFlags()))) return;
            goal.m_8056_();
            running.add(goal);
        });
        running.forEach(Goal::m_8037_);
    }
}
