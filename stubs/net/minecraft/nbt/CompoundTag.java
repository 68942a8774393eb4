// Stand-in for the game's class.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.UUID;

/**
 * Values are kept as plain Java objects in a HashMap, unlike the game's tag, which wraps each
 * value in a typed tag.
 */
public class CompoundTag extends HashMap<String, Object> {
    public void m_128379_(String key, boolean value) { put(key, value); }
    public boolean m_128471_(String key) { return get(key) instanceof Boolean b && b; }
    public void m_128359_(String key, String value) { put(key, value); }
    public String m_128461_(String key) { return get(key) instanceof String s ? s : ""; }
    public void m_128350_(String key, float value) { put(key, value); }
    public float m_128457_(String key) { return get(key) instanceof Float f ? f : 0; }
    public void m_128362_(String key, UUID value) { put(key, value); }
    public boolean m_128403_(String key) { return get(key) instanceof UUID; }
    public UUID m_128342_(String key) { return (UUID) get(key); }
    public boolean m_128441_(String key) { return containsKey(key); }
}
