// Stand-in for the game's class.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final float maxHealth;
    private float health;
    private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
    public final List<MobEffectInstance> effects = new ArrayList<>();
    public InteractionHand swingingArm;
    public LivingEntity lastHurtByMob, lastHurtMob;

    public LivingEntity(EntityType<?> type, Level level, float maxHealth) {
        super(type, level);
        this.maxHealth = health = maxHealth;
    }

    public float m_21233_() { return maxHealth; }
    public float m_21223_() { return health; }
    public void m_21153_(float value) { health = Math.max(0, Math.min(value, maxHealth)); }
    public boolean m_6084_() { return super.m_6084_() && health > 0; }
    public ItemStack m_21205_() { return hands[0]; }
    public ItemStack getItemInHand(InteractionHand hand) { return hands[hand.ordinal()]; }
    public void m_21008_(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }
    /**
     * Appends every effect, even a repeat of an active one, whereas the game merges it into the
     * running effect or refuses it.
     */
    public void m_7292_(MobEffectInstance effect) { effects.add(effect); }
    public void m_21011_(InteractionHand hand, boolean updateSelf) { swingingArm = hand; }
    public LivingEntity m_21188_() { return lastHurtByMob; }
    public LivingEntity m_21214_() { return lastHurtMob; }
}
