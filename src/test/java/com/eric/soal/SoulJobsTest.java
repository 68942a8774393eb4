/*
 * Drives the mod's soul features through ExampleGame by posting Forge events and then checking the
 * world. A soul eater kill drops a tagged soul. Using the soul summons a mob bound to its owner's
 * team with follow and guard goals, while sneaking eats it for effects. Tagged snowballs turn into
 * souls, and the owner can recall a summon back into a soul. Most tests first take a soul from
 * soulOf, which also leaves the soul eater in the main hand, then use, eat or recall it and read
 * back counts, tags, positions, goals, sounds and effects.
 */
package com.eric.soal;

import static com.eric.soal.ExampleGame.*;
import static net.minecraft.world.InteractionHand.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.stream.*;

import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.scores.*;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.*;
import net.minecraftforge.event.entity.living.*;
import net.minecraftforge.event.entity.player.*;
import net.minecraftforge.fml.javafmlmod.*;
import net.minecraftforge.registries.*;
import org.junit.jupiter.api.Test;

class SoulJobsTest {
    /**
     * JUnit makes a new instance for every test, so each test gets its own level and its own
     * player named Steve; the mod itself is built only once, by ExampleGame's static block.
     */
    final ExampleGame game = new ExampleGame();
    final Player player = game.player;
    final Item soulItem = ExampleMod.MOB_SOUL.get();

    /**
     * A handled click must both cancel the event and set SUCCESS; comparing one list reports both
     * values when either is wrong.
     */
    static void assertDone(PlayerInteractEvent event) {
        assertEquals(List.of(true, InteractionResult.SUCCESS), List.of(event.isCanceled(), event.result));
    }

    /**
     * Names the goals of f_21345_ and then f_21346_ in the order they were added, because
     * GoalSelector keeps a LinkedHashMap; callers compare the string exactly, so adding, renaming
     * or reordering a goal changes it.
     */
    static String goals(Mob mob) {
        return Stream.of(mob.f_21345_, mob.f_21346_).map(s -> s.goals.keySet().stream().map(goal -> goal.getClass().getSimpleName()).toList()).toList().toString();
    }

    @Test
    void loadingRegistersBothItemsAndFillsTheCombatTab() {
        Item sword = ForgeRegistries.ITEMS.getValue(new ResourceLocation("examplemod:soul_eater"));
        assertInstanceOf(SwordItem.class, sword);
        assertSame(soulItem, ForgeRegistries.ITEMS.getValue(new ResourceLocation("examplemod:mob_soul")));
        // Both items must stack to one, so each soul is a separate stack with its own tag.
        assertEquals(List.of(1, 1), List.of(sword.maxStackSize, soulItem.maxStackSize));
        // Posting for two tabs checks that the listener puts the sword in the combat tab only; the
        // soul item goes in neither tab, and the second tab must get an empty list.
        for (ResourceLocation tab : List.of(CreativeModeTabs.f_256797_, new ResourceLocation("food_and_drinks"))) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
            FMLJavaModLoadingContext.get().getModEventBus().post(event);
            assertEquals(tab == CreativeModeTabs.f_256797_ ? List.of(sword) : List.of(), event.items);
        }
    }

    @Test
    void soulEaterKillDropsTheMobsSoulAndNothingElseDoes() {
        ItemStack soul = game.soulOf("zombie");
        // spawn puts the zombie at y 0, so the soul drops half a block above it, at 0.5.
        assertEquals(0.5, game.last(ItemEntity.class).m_20186_());
        assertTrue(soul.m_150930_(soulItem));
        // The tag carries the marker, the registry id and the zombie's health at death, which is
        // 20 for an unhurt zombie.
        assertEquals(Map.of("soal_mob_soul", true, "EntityType", "minecraft:zombie", "EntityHealth", 20f), soul.m_41783_());
        // The name adds the type's translation key to the prefix.
        assertEquals("Soalberry of entity.minecraft.zombie", soul.hoverName.getString());

        // Each of the next four deaths must drop nothing: a summon killed by its owner, a wild
        // zombie killed by a summon, a mob on a client-side level, and a kill made after the soul
        // eater was swapped for another item.
        Mob summon = game.summon(soul);
        post(new LivingDeathEvent(summon, new DamageSource(player)));
        post(new LivingDeathEvent(game.spawn("zombie"), new DamageSource(summon)));
        Level client = new Level(true);
        post(new LivingDeathEvent(new Mob(summon.m_6095_(), client, 20), new DamageSource(player)));
        game.hold(new ItemStack(Items.f_42452_));
        post(new LivingDeathEvent(game.spawn("zombie"), new DamageSource(player)));
        // Only the drop from soulOf may remain, and nothing may be added to the client level.
        assertEquals(List.of(1L, 0), List.of(game.level.entities.stream().filter(ItemEntity.class::isInstance).count(), client.entities.size()));
    }

    @Test
    void usingASoulSummonsItsMobBoundToTheOwner() {
        player.m_7678_(10, 64, 10, 90, 0);
        ItemStack soul = game.soulOf("zombie");
        PlayerInteractEvent click = game.use(soul);
        Mob mob = game.last(Mob.class);
        // At yaw 90 the look vector is (-1, 0, 0), so the mob appears 1.5 blocks ahead: x is 10 -
        // 1.5 = 8.5, y and z are unchanged, and it has the owner's yaw and a zombie's full 20
        // health.
        assertEquals(List.of(8.5, 64.0, 10.0, 90f, 20f), List.of(mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), mob.m_146908_(), mob.m_21223_()));
        assertTrue(mob.getPersistentData().m_128471_("soal_summoned") && mob.persistenceRequired);
        assertEquals(player.m_20148_(), mob.getPersistentData().m_128342_("soal_owner_uuid"));
        PlayerTeam team = (PlayerTeam) mob.m_5647_();
        assertSame(team, player.m_5647_());
        // The team name is soal_ plus the first 11 hex digits of the owner's UUID without dashes,
        // 16 characters in all.
        assertEquals("soal_" + player.m_20148_().toString().replace("-", "").substring(0, 11), team.name);
        assertEquals(List.of(false, true), List.of(team.allowFriendlyFire, team.seeFriendlyInvisibles));
        assertEquals("[[FollowOwnerGoal], [ProtectOwnerGoal, AssistOwnerGoal]]", goals(mob));
        // A zombie given the summon's persistent data and posted in a join event must get the same
        // goals, so the goals follow from that data when a mob joins.
        Mob loaded = game.spawn("zombie");
        loaded.getPersistentData().putAll(mob.getPersistentData());
        post(new EntityJoinLevelEvent(loaded, true));
        assertEquals(goals(mob), goals(loaded));
        // Outside creative, using the soul shrinks it from 1 to 0.
        assertEquals(0, soul.m_41613_());
        assertDone(click);

        // Creative keeps the soul; a team the owner is on is reused.
        player.m_150110_().f_35937_ = true;
        // Steve is put on a red team first, so the summon must join that team instead of a new
        // soal_ team.
        game.level.m_6188_().m_6546_("Steve", game.level.m_6188_().m_83492_("red"));
        mob = game.summon(soul = game.soulOf("zombie"));
        // In creative the soul's count stays at 1.
        assertEquals(List.of(1, "red"), List.of(soul.m_41613_(), ((PlayerTeam) mob.m_5647_()).name));
    }

    @Test
    void misusedOrBrokenSoulsSummonNothing() {
        // A stack that is otherwise a proper soul but lacks the marker key must be ignored.
        ItemStack unmarked = tagged(soulItem, 1, "zombie");
        unmarked.m_41783_().remove("soal_mob_soul");
        ItemStack soul = game.soulOf("zombie");
        int entities = game.level.entities.size();
        // None of these may cancel the click or add an entity: the unmarked stack, an id that
        // ResourceLocation rejects for its space and capitals, and two ids the mod must refuse to
        // summon.
        for (ItemStack stack : List.of(unmarked, tagged(soulItem, 1, "Bad Id"), tagged(soulItem, 1, "dragon"), tagged(soulItem, 1, "armor_stand"))) {
            assertFalse(game.use(stack).isCanceled());
        }
        // A real soul does nothing in the off hand, nor in the main hand of a player on a client
        // level.
        player.m_21008_(OFF_HAND, soul);
        assertFalse(post(new PlayerInteractEvent.RightClickItem(player, OFF_HAND)));
        Player alex = new Player(new Level(true), "Alex");
        alex.m_21008_(MAIN_HAND, soul);
        assertFalse(post(new PlayerInteractEvent.RightClickItem(alex, MAIN_HAND)));
        // The level keeps its entity count, the soul keeps its count of 1, and Alex's level stays
        // empty.
        assertEquals(List.of(entities, 1, 0), List.of(game.level.entities.size(), soul.m_41613_(), alex.m_9236_().entities.size()));
    }

    @Test
    void sneakingEatsTheSoulForEffects() {
        ItemStack soul = game.soulOf("zombie");
        player.sneaking = true;
        PlayerInteractEvent click = game.use(soul);
        // Sneaking eats the soul instead of summoning. The six effects must come in this exact
        // order: five lasting 100 ticks with amplifiers 4, 5, 0, 0 and 0, then one lasting 40
        // ticks at amplifier 1.
        assertEquals(List.of(new MobEffectInstance(MobEffects.f_19596_, 100, 4), new MobEffectInstance(MobEffects.f_19603_, 100, 5),
                new MobEffectInstance(MobEffects.f_19591_, 100, 0), new MobEffectInstance(MobEffects.f_19609_, 100, 0),
                new MobEffectInstance(MobEffects.f_19612_, 100, 0), new MobEffectInstance(MobEffects.f_19615_, 40, 1)), player.effects);
        // Two sounds must play in this order, and eating must swing the main hand.
        assertEquals(List.of(SoundEvents.f_11912_, SoundEvents.f_12321_), game.level.sounds);
        assertEquals(List.of(0, MAIN_HAND), List.of(soul.m_41613_(), player.swingingArm));
        assertDone(click);
        // Eating in creative also keeps the soul.
        player.m_150110_().f_35937_ = true;
        game.use(soul = game.soulOf("zombie"));
        assertEquals(1, soul.m_41613_());
    }

    @Test
    void legacySnowballSoulsConvert() {
        // Three snowballs are tagged as legacy spider souls; their tag has no health value.
        ItemStack snowballs = tagged(Items.f_42452_, 3, "spider");
        PlayerInteractEvent click = game.use(snowballs);
        // With more than one snowball held, the new soul goes to the initially empty inventory, so
        // it sits at index 0, and the stack drops from 3 to 2.
        ItemStack soul = player.m_150109_().items.get(0);
        assertEquals(List.of(2, true), List.of(snowballs.m_41613_(), soul.m_150930_(soulItem)));
        // The snowball tag had no health, so the conversion itself must supply 16 for a spider;
        // this name uses the raw id, unlike the translation key that a kill gives.
        assertEquals(Map.of("soal_mob_soul", true, "EntityType", "minecraft:spider", "EntityHealth", 16f), soul.m_41783_());
        assertEquals("Soalberry of minecraft:spider", soul.hoverName.getString());
        assertEquals(List.of(SoundEvents.f_11871_), game.level.sounds);
        assertDone(click);

        // A single snowball is replaced in the main hand by the soul, here a cow's soul with 10
        // health.
        game.use(tagged(Items.f_42452_, 1, "cow"));
        assertEquals(10f, player.m_21205_().m_41783_().m_128457_("EntityHealth"));
        player.m_150110_().f_35937_ = true;
        // In creative, three snowballs are also replaced in the hand, here by a soul with 20
        // health, and the inventory still holds only the spider soul.
        game.use(tagged(Items.f_42452_, 3, "zombie"));
        assertEquals(List.of(20f, 1), List.of(player.m_21205_().m_41783_().m_128457_("EntityHealth"), player.m_150109_().items.size()));
        // Ids that are invalid or refused leave the click uncanceled and the snowball in the hand.
        for (String id : List.of("Bad Id", "dragon")) {
            assertFalse(game.use(tagged(Items.f_42452_, 1, id)).isCanceled());
            assertTrue(player.m_21205_().m_150930_(Items.f_42452_));
        }
    }

    @Test
    void onlyTheOwnerHoldingTheSoulEaterRecallsTheSummon() {
        Mob summon = game.summon(game.soulOf("zombie"));
        // Health 9 and position (4, 0, 4) let the test check what the recalled soul keeps and
        // where it drops.
        summon.m_21153_(9);
        summon.m_7678_(4, 0, 4, 0, 0);
        Player alex = new Player(game.level, "Alex");
        // Alex holds the owner's soul eater but is not the owner, so nothing happens; nothing
        // happens either when the owner clicks a wild zombie.
        alex.m_21008_(MAIN_HAND, player.m_21205_());
        assertFalse(post(new PlayerInteractEvent.EntityInteract(alex, MAIN_HAND, summon)));
        assertFalse(post(new PlayerInteractEvent.EntityInteract(player, MAIN_HAND, game.spawn("zombie"))));
        PlayerInteractEvent click = new PlayerInteractEvent.EntityInteract(player, MAIN_HAND, summon);
        post(click);
        ItemEntity drop = game.last(ItemEntity.class);
        // The soul drops at the summon's x and z, half a block above its y of 0.
        assertEquals(List.of(4.0, 0.5, 4.0), List.of(drop.m_20185_(), drop.m_20186_(), drop.m_20189_()));
        assertFalse(game.level.entities.contains(summon) || summon.m_6084_());
        assertDone(click);
        // Summoning from the recalled soul restores the saved health of 9, not a zombie's full 20.
        assertEquals(9f, game.summon(drop.stack).m_21223_());
        // With another item in hand, the owner cannot recall the new summon.
        game.hold(new ItemStack(Items.f_42452_));
        assertFalse(post(new PlayerInteractEvent.EntityInteract(player, MAIN_HAND, game.last(Mob.class))));
    }
}
