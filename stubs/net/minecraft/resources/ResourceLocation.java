// Stand-in for the game's class.
package net.minecraft.resources;

public class ResourceLocation {
    private final String id;

    public ResourceLocation(String id) {
        this.id = id.contains(":") ? id : "minecraft:" + id;
        // Throws IllegalArgumentException, where the game throws its own
        // ResourceLocationException.
        if (!this.id.matches("[a-z0-9_.-]*:[a-z0-9/._-]*")) throw new IllegalArgumentException("Bad location: " + id);
    }

    public String toString() { return id; }
    public boolean equals(Object o) { return o instanceof ResourceLocation r && r.id.equals(id); }
    public int hashCode() { return id.hashCode(); }
}
