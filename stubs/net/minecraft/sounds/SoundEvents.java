// Stand-in for the game's class.
package net.minecraft.sounds;

public class SoundEvents {
    public static final Object f_11871_ = new Object();
    public static final Object f_11912_ = new Object();
    public static final Object f_12321_ = new Object();
}
