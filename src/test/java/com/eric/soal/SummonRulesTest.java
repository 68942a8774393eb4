/*
 * Checks the rules the mod applies to a summoned zombie, with a wild spider as the contrast.
 * Damage between summons and players is canceled, and summons drop no items or experience. The
 * follow goal in f_21345_ steers toward a distant owner, and the goals in f_21346_ choose what to
 * attack. Field initializers run for every test, so each test starts with a fresh game, summon and
 * spider.
 */
package com.eric.soal;

import static com.eric.soal.ExampleGame.post;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.player.*;
import net.minecraftforge.event.entity.living.*;
import org.junit.jupiter.api.Test;

class SummonRulesTest {
    final ExampleGame game = new ExampleGame();
    final Player owner = game.player;
    final Mob summon = game.summon(game.soulOf("zombie"));
    final Mob wild = game.spawn("spider");

    /**
     * Returns whether the attack event was canceled, for 2 damage.
     */
    static boolean attack(LivingEntity target, Entity attacker) {
        return post(new LivingAttackEvent(target, new DamageSource(attacker), 2));
    }

    /**
     * Moves the owner, runs one tick of the summon's f_21345_ goals and returns the navigation
     * target, or null.
     */
    Entity followAt(double z) {
        owner.m_7678_(0, 0, z, 0, 0);
        summon.f_21345_.tick();
        return summon.m_21573_().target;
    }

    LivingEntity targetAfterTick() {
        summon.f_21346_.tick();
        return summon.m_5448_();
    }

    @Test
    void summonsCantHurtPlayers() {
        assertTrue(attack(owner, summon) && post(new LivingHurtEvent(owner, new DamageSource(summon), 2)));
        assertFalse(attack(owner, wild) || post(new LivingHurtEvent(owner, new DamageSource(wild), 2)));
    }

    @Test
    void playersCantHurtSummons() {
        assertTrue(attack(summon, owner));
        assertFalse(attack(wild, owner) || attack(summon, wild));
    }

    @Test
    void summonsDropNothing() {
        for (Mob mob : List.of(summon, wild)) {
            List<ItemEntity> drops = new ArrayList<>(List.of(new ItemEntity(game.level, 0, 0, 0, null)));
            post(new LivingDropsEvent(mob, new DamageSource(owner), drops));
            LivingExperienceDropEvent xp = new LivingExperienceDropEvent(mob, owner, 5);
            post(xp);
            assertEquals(mob == summon ? List.of(0, 0) : List.of(1, 5), List.of(drops.size(), xp.getDroppedExperience()));
        }
    }

    @Test
    void summonFollowsAFarOwnerUntilWithinFourBlocks() {
        // The summon stands at z 1.5. With the owner at z 6 it is 4.5 away and does not start
        // following; at 10 (8.5 away) it starts; back at 6 it keeps following; at 5 (3.5 away,
        // within four blocks) it stops.
        assertNull(followAt(6));
        assertEquals(List.of(owner, owner), List.of(followAt(10), followAt(6)));
        assertEquals(1.15, summon.m_21573_().speed);
        assertNull(followAt(5));
    }

    @Test
    void noFollowingWithALivingTargetOrTheOwnerElsewhere() {
        // A living target blocks following even at 20 blocks away, and so does an owner who has
        // left the level's entity list.
        summon.m_6710_(wild);
        assertNull(followAt(20));
        summon.m_6710_(null);
        game.level.entities.remove(owner);
        assertNull(followAt(20));
    }

    @Test
    void summonTargetsTheMobThatHurtItsOwnerButNeverAPlayer() {
        // A player who hurt the owner is never targeted, but a wild mob that did so is.
        owner.lastHurtByMob = new Player(game.level, "Alex");
        assertNull(targetAfterTick());
        owner.lastHurtByMob = wild;
        assertSame(wild, targetAfterTick());
    }

    @Test
    void summonAssistsTheOwnersAttackButProtectingWins() {
        // A fresh summon sees both the mob the owner hit and a cow that hit the owner, and it
        // picks the cow.
        owner.lastHurtMob = wild;
        assertSame(wild, targetAfterTick());
        owner.lastHurtByMob = game.spawn("cow");
        Mob second = game.summon(game.soulOf("zombie"));
        second.f_21346_.tick();
        assertSame(owner.lastHurtByMob, second.m_5448_());
    }
}
