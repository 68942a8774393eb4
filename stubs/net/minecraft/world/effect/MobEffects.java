// Stand-in for the game's class.
package net.minecraft.world.effect;

public class MobEffects {
    public static final Object f_19596_ = new Object();
    public static final Object f_19603_ = new Object();
    public static final Object f_19591_ = new Object();
    public static final Object f_19609_ = new Object();
    public static final Object f_19612_ = new Object();
    public static final Object f_19615_ = new Object();
}
