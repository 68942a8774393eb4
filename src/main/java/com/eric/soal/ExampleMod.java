/*
 * Adds a sword that turns the mobs it kills into soul items, and a soul item that can be eaten for
 * effects or used to summon a loyal copy of the mob. Item state lives in the soul stack's tag
 * (TAG_SOUL_ITEM, KEY_ENTITY_ID, KEY_ENTITY_HEALTH). Summon state lives in the mob's persistent
 * data (TAG_SUMMONED, KEY_OWNER_UUID), which every event handler and the three goal classes read.
 * A soul is made by the death or recall handler and used up by the right-click handler. The
 * summoned mob joins its owner's scoreboard team, gets follow, protect and assist goals (given
 * again when it is loaded from disk), cannot hurt or be hurt by players, and drops no items or
 * experience.
 */
package com.eric.soal;

import com.mojang.logging.LogUtils;

import java.util.EnumSet;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.ServerScoreboard;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

@Mod(ExampleMod.MODID)
public class ExampleMod {
    public static final String MODID = "examplemod";
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Entries added here become available only after the constructor attaches this register to the
     * mod event bus.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, MODID);

    /**
     * An iron-tier sword with an attack bonus of 6 and an attack speed of -2.4; it works as an
     * ordinary sword except where isSoulEater is checked.
     */
    public static final RegistryObject<Item> SOUL_EATER =
            ITEMS.register("soul_eater", () -> new SwordItem(Tiers.IRON, 6, -2.4f,
                    new Item.Properties().m_41487_(1)));

    /**
     * A plain item; it only acts as a soul when makeMobSoul has written the tag that isMobSoul
     * checks.
     */
    public static final RegistryObject<Item> MOB_SOUL =
            ITEMS.register("mob_soul", () -> new Item(new Item.Properties().m_41487_(1)));

    /**
     * Keys on the soul stack's tag: a marker flag, the entity type id stored as a string, and a
     * float health.
     */
    private static final String TAG_SOUL_ITEM = "soal_mob_soul";
    private static final String KEY_ENTITY_ID = "EntityType";
    private static final String KEY_ENTITY_HEALTH = "EntityHealth";
    /**
     * Unlike the keys above, these two are stored on the summoned mob's persistent data. Handlers
     * and goals identify summons and their owners by them alone.
     */
    private static final String TAG_SUMMONED = "soal_summoned";
    private static final String KEY_OWNER_UUID = "soal_owner_uuid";

    /**
     * Prefix for team names that getOrCreateOwnerTeam builds from the owner's UUID.
     */
    private static final String TEAM_PREFIX = "soal_";

    public ExampleMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ITEMS.register(modBus);
        modBus.addListener(this::addToCreativeTab);
        MinecraftForge.EVENT_BUS.register(this);
        LOGGER.info("ExampleMod loaded (no spectator/phase).");
    }

    /**
     * Only SOUL_EATER is added to this tab. MOB_SOUL is not, so in normal play souls come from
     * kills, recalls and snowball conversion.
     */
    private void addToCreativeTab(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.f_256797_) {
            event.m_246326_(SOUL_EATER.get());
        }
    }

    private static boolean isSoulEater(ItemStack stack) {
        return stack.m_150930_(SOUL_EATER.get());
    }

    /**
     * A bare MOB_SOUL with no tag, or without the id key, is not treated as a soul. The summon
     * path reads the tag without a null check and relies on this.
     */
    private static boolean isMobSoul(ItemStack stack) {
        if (!stack.m_150930_(MOB_SOUL.get())) return false;
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128471_(TAG_SOUL_ITEM) && tag.m_128441_(KEY_ENTITY_ID);
    }

    /**
     * Snowballs that carry the same soul tag are accepted only so that onRightClickItem can
     * convert them into MOB_SOUL stacks.
     */
    private static boolean isLegacySoulSnowball(ItemStack stack) {
        if (!stack.m_150930_(Items.f_42452_)) return false;
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128471_(TAG_SOUL_ITEM) && tag.m_128441_(KEY_ENTITY_ID);
    }

    /**
     * Stores the id as a string, which later readers parse back with new ResourceLocation, and
     * names the stack "Soalberry of " followed by mobName, in aqua.
     */
    private static ItemStack makeMobSoul(ResourceLocation typeId, float health, Component mobName) {
        ItemStack soul = new ItemStack(MOB_SOUL.get());
        CompoundTag soulTag = soul.m_41784_();
        soulTag.m_128379_(TAG_SOUL_ITEM, true);
        soulTag.m_128359_(KEY_ENTITY_ID, typeId.toString());
        soulTag.m_128350_(KEY_ENTITY_HEALTH, health);
        soul.m_41714_(Component.m_237113_("Soalberry of ").m_7220_(mobName).m_130940_(ChatFormatting.AQUA));
        return soul;
    }

    /**
     * If the owner is already on any PlayerTeam, that team is returned with no change to its
     * settings. Otherwise the name is built from the dashless UUID: for
     * 0f8fad5b-d9cb-469f-a165-70867728950e the first 11 characters give "soal_0f8fad5bd9c".
     */
    private static PlayerTeam getOrCreateOwnerTeam(ServerLevel level, Player owner) {
        ServerScoreboard scoreboard = level.m_6188_();

        if (owner.m_5647_() instanceof PlayerTeam pt) return pt;

        String uuidNoDash = owner.m_20148_().toString().replace("-", "");
        String teamName = TEAM_PREFIX + uuidNoDash.substring(0, 11);

        PlayerTeam team = scoreboard.m_83489_(teamName);
        if (team == null) {
            team = scoreboard.m_83492_(teamName);
            team.m_83355_(false);
            team.m_83362_(true);
        }

        // Runs whether the team was just created or found by name, so the owner is always placed
        // on it before it is returned.
        scoreboard.m_6546_(owner.m_6302_(), team);
        return team;
    }

    /**
     * Puts the entity on the owner's team. On first use this creates that team and moves the owner
     * onto it.
     */
    private static void joinOwnerTeam(ServerLevel level, Player owner, Entity entity) {
        PlayerTeam team = getOrCreateOwnerTeam(level, owner);
        level.m_6188_().m_6546_(entity.m_6302_(), team);
    }

    /**
     * Drops a soul only on the server, only for a Mob that was not summoned, and only when the
     * damage source's entity is a Player whose stack passes isSoulEater. Skipping summoned mobs
     * means a summon can never be turned back into a fresh soul by killing it.
     */
    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        Level level = event.getEntity().m_9236_();
        if (level.f_46443_) return;

        if (!(event.getEntity() instanceof Mob victim)) return;

        if (victim.getPersistentData().m_128471_(TAG_SUMMONED)) return;

        if (!(event.getSource().m_7639_() instanceof Player player)) return;

        if (!isSoulEater(player.m_21205_())) return;

        // An entity type with no registry key yields no soul, because the id is what the summon
        // later looks up.
        ResourceLocation typeId = ForgeRegistries.ENTITY_TYPES.getKey(victim.m_6095_());
        if (typeId == null) return;

        Component mobName = Component.m_237115_(victim.m_6095_().m_20675_());
        // A kill stores the victim's maximum health, while a recall stores the mob's current
        // health. The summon clamps either value to the new mob's maximum.
        float hp = victim.m_21233_();
        ItemStack soul = makeMobSoul(typeId, hp, mobName);

        // Spawned half a block above the victim's position.
        ItemEntity drop = new ItemEntity(level, victim.m_20185_(), victim.m_20186_() + 0.5, victim.m_20189_(), soul);
        drop.m_32060_();
        level.m_7967_(drop);
    }

    /**
     * Returns an owned summon to soul form. It stores the mob's current health, removes the mob
     * and cancels the interaction so the normal right-click on the mob does not also run. Only
     * main-hand events are handled, so one click is not processed twice.
     */
    @SubscribeEvent
    public void onRightClickEntityToRecall(PlayerInteractEvent.EntityInteract event) {
        if (event.getHand() != InteractionHand.MAIN_HAND) return;

        Level level = event.getLevel();
        if (level.f_46443_) return;

        Player player = event.getEntity();
        if (!isSoulEater(player.m_21205_())) return;

        if (!(event.getTarget() instanceof Mob mob)) return;

        if (!mob.getPersistentData().m_128471_(TAG_SUMMONED)) return;
        // Both the flag and the owner entry are required. A summon with no owner entry cannot be
        // recalled by anyone, and any player other than the stored owner falls through to normal
        // interaction.
        if (!mob.getPersistentData().m_128403_(KEY_OWNER_UUID)) return;

        UUID owner = mob.getPersistentData().m_128342_(KEY_OWNER_UUID);
        if (!player.m_20148_().equals(owner)) return;

        ResourceLocation typeId = ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_());
        if (typeId == null) return;

        Component mobName = Component.m_237115_(mob.m_6095_().m_20675_());
        float hp = mob.m_21223_();
        ItemStack soul = makeMobSoul(typeId, hp, mobName);

        ItemEntity drop = new ItemEntity(level, mob.m_20185_(), mob.m_20186_() + 0.5, mob.m_20189_(), soul);
        drop.m_32060_();
        level.m_7967_(drop);

        // The mob is removed only after its soul has been added to the level.
        mob.m_146870_();

        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
    }

    /**
     * Tries three branches in order: legacy snowball conversion, sneaking to eat, and summoning.
     * Each branch that succeeds cancels the event with SUCCESS so the item's own use does not run.
     * Early returns leave the event as it was.
     */
    @SubscribeEvent
    public void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        if (event.getHand() != InteractionHand.MAIN_HAND) return;

        Level level = event.getLevel();
        Player player = event.getEntity();
        ItemStack stack = event.getItemStack();
        CompoundTag tag = stack.m_41783_();

        // Old snowball -> convert
        if (!level.f_46443_ && isLegacySoulSnowball(stack) && tag != null) {
            String idStr = tag.m_128461_(KEY_ENTITY_ID);
            ResourceLocation id;
            try {
                // An id string that cannot be parsed leaves the snowball unconverted and the event
                // uncancelled.
                id = new ResourceLocation(idStr);
            } catch (Exception e) {
                return;
            }

            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id);
            if (type == null) return;

            // The default of 20 applies when the created entity is not a Mob. Otherwise a
            // temporary mob is created and prepared for spawning only to read its maximum health,
            // and it is removed without ever being added to the level.
            float maxHp = 20.0f;
            Entity tmp = type.m_20615_(level);
            if (tmp instanceof Mob tmpMob) {
                if (level instanceof ServerLevel serverLevel) {
                    tmpMob.m_6518_(serverLevel, serverLevel.m_6436_(tmpMob.m_20183_()),
                            MobSpawnType.MOB_SUMMONED, null, null);
                }
                maxHp = tmpMob.m_21233_();
                tmpMob.m_146870_();
            } else if (tmp != null) {
                tmp.m_146870_();
            }

            // Unlike kill and recall souls, the name here is the raw id text rather than a name
            // built from the entity type.
            Component mobName = Component.m_237113_(id.toString());
            ItemStack newSoul = makeMobSoul(id, maxHp, mobName);

            // When f_35937_ is unset and the stack holds more than one snowball, one is removed
            // and the soul is given to the inventory; a stack of 3 leaves 2 snowballs in hand.
            // Otherwise the held stack is replaced by the soul.
            if (!player.m_150110_().f_35937_) {
                if (stack.m_41613_() > 1) {
                    stack.m_41774_(1);
                    player.m_150109_().m_36054_(newSoul);
                } else {
                    player.m_21008_(event.getHand(), newSoul);
                }
            } else {
                player.m_21008_(event.getHand(), newSoul);
            }

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11871_, SoundSource.PLAYERS, 0.6f, 1.2f);

            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
            return;
        }

        // Past this point the stack is a tagged MOB_SOUL, so the tag is known to be non-null.
        if (!isMobSoul(stack)) return;

        // Sneaking + right-click: eat the Soalberry for effects
        if (player.m_6144_()) {
            // Effects and the used-up item are handled only on the server. The sounds, swing and
            // cancellation run on both sides, so the client also skips the item's normal use.
            // Durations are in ticks: 100 is 5 seconds and 40 is 2 seconds, and amplifier 4 is
            // effect level V.
            if (!level.f_46443_) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 4));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 100, 5));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 100, 0));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 100, 0));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 100, 0));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 40, 1));

                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
            }

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11912_, SoundSource.PLAYERS, 1.0f, 1.0f);
            player.m_21011_(event.getHand(), true);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12321_, SoundSource.PLAYERS, 0.6f, 1.0f);

            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
            return;
        }

        // Normal right-click: summon
        if (level.f_46443_) return;

        // The parsing failures below return without cancelling, so the soul is kept.
        String idStr = tag.m_128461_(KEY_ENTITY_ID);
        ResourceLocation id;
        try {
            id = new ResourceLocation(idStr);
        } catch (Exception e) {
            return;
        }

        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id);
        if (type == null) return;

        // Entity types that do not create a Mob cannot be summoned, and the soul is not used up.
        if (!(type.m_20615_(level) instanceof Mob mob)) return;

        // Places the mob 1.5 blocks ahead of the player along the horizontal look direction, at
        // the player's height. A player looking straight along +Z puts it at z + 1.5, and the
        // vertical part of the look is ignored.
        Vec3 look = player.m_20154_();
        double sx = player.m_20185_() + look.f_82479_ * 1.5;
        double sy = player.m_20186_();
        double sz = player.m_20189_() + look.f_82481_ * 1.5;

        mob.m_7678_(sx, sy, sz, player.m_146908_(), 0.0f);

        // Spawn setup happens before the stored health is applied, so the clamp below uses the
        // maximum health that results from the setup.
        if (level instanceof ServerLevel serverLevel) {
            mob.m_6518_(serverLevel, serverLevel.m_6436_(mob.m_20183_()),
                    MobSpawnType.MOB_SUMMONED, null, null);
        }

        // The stored health is capped at the new mob's maximum: a stored 40 on a mob with a
        // maximum of 20 gives 20. A soul without the key keeps the spawn health.
        if (tag != null && tag.m_128441_(KEY_ENTITY_HEALTH)) {
            float hp = tag.m_128457_(KEY_ENTITY_HEALTH);
            mob.m_21153_(Math.min(hp, mob.m_21233_()));
        }

        // Written before the goals are added and before the mob enters the level, because the
        // goals, the combat handlers and the drop handlers all check these entries.
        mob.getPersistentData().m_128379_(TAG_SUMMONED, true);
        mob.getPersistentData().m_128362_(KEY_OWNER_UUID, player.m_20148_());

        if (level instanceof ServerLevel serverLevel) {
            joinOwnerTeam(serverLevel, player, mob);
        }

        // The follow goal goes into f_21345_ at priority 3. The two target goals go into f_21346_,
        // where protecting the owner (1) outranks joining the owner's attacks (2).
        mob.f_21345_.m_25352_(3, new FollowOwnerGoal(mob));
        mob.f_21346_.m_25352_(1, new ProtectOwnerGoal(mob));
        mob.f_21346_.m_25352_(2, new AssistOwnerGoal(mob));

        mob.m_6710_(null);
        mob.m_21530_();

        level.m_7967_(mob);

        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }

        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
    }

    /**
     * Cancels attacks on any player, not only the owner, by a mob carrying the summoned flag. The
     * hurt handler below blocks the same damage at the later hurt stage. Neither handler checks
     * the side.
     */
    @SubscribeEvent
    public void onSummonedAttackPlayer(LivingAttackEvent event) {
        if (!(event.getEntity() instanceof Player)) return;

        if (!(event.getSource().m_7639_() instanceof Mob mob)) return;

        if (!mob.getPersistentData().m_128471_(TAG_SUMMONED)) return;

        event.setCanceled(true);
    }

    @SubscribeEvent
    public void onSummonedHurtPlayer(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player)) return;

        if (!(event.getSource().m_7639_() instanceof Mob mob)) return;

        if (!mob.getPersistentData().m_128471_(TAG_SUMMONED)) return;

        event.setCanceled(true);
    }

    /**
     * Players, the owner included, cannot damage a summoned mob. The check is skipped on the
     * client side.
     */
    @SubscribeEvent
    public void onPlayerAttackSummoned(LivingAttackEvent event) {
        if (!(event.getEntity() instanceof Mob mob)) return;
        if (mob.m_9236_().f_46443_) return;
        if (!mob.getPersistentData().m_128471_(TAG_SUMMONED)) return;

        if (!(event.getSource().m_7639_() instanceof Player)) return;

        event.setCanceled(true);
    }

    @SubscribeEvent
    public void onSummonedMobLoaded(EntityJoinLevelEvent event) {
        // Goals are not saved with the mob, so a summon loaded from disk is given them again.
        if (!event.loadedFromDisk() || !(event.getEntity() instanceof Mob mob)) return;
        if (!mob.getPersistentData().m_128471_(TAG_SUMMONED)) return;

        // Same goals and priorities as at summon time.
        mob.f_21345_.m_25352_(3, new FollowOwnerGoal(mob));
        mob.f_21346_.m_25352_(1, new ProtectOwnerGoal(mob));
        mob.f_21346_.m_25352_(2, new AssistOwnerGoal(mob));
    }

    /**
     * Clearing the list means a summoned mob never drops loot on death.
     */
    @SubscribeEvent
    public void onSummonedMobDrops(LivingDropsEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return;
        if (!(event.getEntity() instanceof Mob mob)) return;
        if (!mob.getPersistentData().m_128471_(TAG_SUMMONED)) return;

        event.getDrops().clear();
    }

    @SubscribeEvent
    public void onSummonedMobXpDrop(LivingExperienceDropEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return;
        if (!(event.getEntity() instanceof Mob mob)) return;
        if (!mob.getPersistentData().m_128471_(TAG_SUMMONED)) return;

        event.setDroppedExperience(0);
    }

    /**
     * Moves the summon toward its owner. The owner is looked up again by UUID on every call, and
     * the mob is sent after the owner at speed 1.15. It stops when navigation is halted in the
     * stop method.
     */
    private static class FollowOwnerGoal extends Goal {
        private final Mob mob;
        private static final double SPEED = 1.15;
        private static final double STOP_DIST = 4.0;
        private static final double START_DIST = 8.0;

        FollowOwnerGoal(Mob mob) {
            this.mob = mob;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            if (!mob.getPersistentData().m_128471_(TAG_SUMMONED)) return false;
            Player owner = getOwner();
            if (owner == null) return false;
            if (!owner.m_6084_()) return false;
            // Stands down while the mob has a living target, so the target goals take priority
            // over following.
            if (mob.m_5448_() != null && mob.m_5448_().m_6084_()) return false;
            // Following starts only beyond 8 blocks (64 squared), but the continue method keeps
            // it going until within 4 (16 squared). The gap stops the mob from toggling at a
            // single boundary.
            return mob.m_20280_(owner) > (START_DIST * START_DIST);
        }

        @Override
        public boolean m_8045_() {
            Player owner = getOwner();
            if (owner == null) return false;
            if (!owner.m_6084_()) return false;
            if (mob.m_5448_() != null && mob.m_5448_().m_6084_()) return false;
            return mob.m_20280_(owner) > (STOP_DIST * STOP_DIST);
        }

        @Override
        public void m_8056_() {
            Player owner = getOwner();
            if (owner == null) return;
            mob.m_21573_().m_5624_(owner, SPEED);
        }

        /**
         * Path requests are repeated every tick so the path keeps up as the owner moves.
         */
        @Override
        public void m_8037_() {
            Player owner = getOwner();
            if (owner == null) return;
            mob.m_21573_().m_5624_(owner, SPEED);
        }

        @Override
        public void m_8041_() {
            mob.m_21573_().m_26573_();
        }

        /**
         * Returns null on the client, when the owner entry is missing, or when the lookup by UUID
         * in this server level finds no Player. An owner who is not in the same level therefore
         * counts as absent.
         */
        private Player getOwner() {
            if (mob.m_9236_() instanceof ServerLevel serverLevel) {
                CompoundTag data = mob.getPersistentData();
                if (!data.m_128403_(KEY_OWNER_UUID)) return null;
                UUID id = data.m_128342_(KEY_OWNER_UUID);
                return serverLevel.m_8791_(id) instanceof Player p ? p : null;
            }
            return null;
        }
    }

    /**
     * Makes the summon target the entity that m_21188_ reports for the owner. Players, dead
     * entities, the summon itself and anything beyond 32 blocks are excluded. It does not start if
     * that entity is already the target.
     */
    private static class ProtectOwnerGoal extends TargetGoal {
        private final Mob mob;

        ProtectOwnerGoal(Mob mob) {
            super(mob, false);
            this.mob = mob;
            this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
        }

        @Override
        public boolean m_8036_() {
            Player owner = getOwner();
            if (owner == null) return false;

            LivingEntity attacker = owner.m_21188_();
            if (attacker == null) return false;
            if (!attacker.m_6084_()) return false;
            if (attacker == mob) return false;

            // Excluding players here, together with the attack handlers, means a summon never
            // chooses a player as its target through this goal.
            if (attacker instanceof Player) return false;

            // Compares squared distances: 32 blocks is 1024, so an entity at 33 blocks is ignored.
            if (mob.m_20280_(attacker) > (32.0 * 32.0)) return false;

            return mob.m_5448_() != attacker;
        }

        @Override
        public void m_8056_() {
            Player owner = getOwner();
            if (owner == null) return;
            LivingEntity attacker = owner.m_21188_();
            // The attacker is read again because it may have changed or died between the start
            // check and this call.
            if (attacker == null || !attacker.m_6084_()) return;

            if (attacker instanceof Player) return;

            mob.m_6710_(attacker);
            super.m_8056_();
        }

        private Player getOwner() {
            if (mob.m_9236_() instanceof ServerLevel serverLevel) {
                CompoundTag data = mob.getPersistentData();
                if (!data.m_128403_(KEY_OWNER_UUID)) return null;
                UUID id = data.m_128342_(KEY_OWNER_UUID);
                return serverLevel.m_8791_(id) instanceof Player p ? p : null;
            }
            return null;
        }
    }

    /**
     * Makes the summon target the entity that m_21214_ reports for the owner, with the same
     * filters as ProtectOwnerGoal. It runs at lower priority than that goal.
     */
    private static class AssistOwnerGoal extends TargetGoal {
        private final Mob mob;

        AssistOwnerGoal(Mob mob) {
            super(mob, false);
            this.mob = mob;
            this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
        }

        @Override
        public boolean m_8036_() {
            Player owner = getOwner();
            if (owner == null) return false;

            LivingEntity target = owner.m_21214_();
            if (target == null) return false;
            if (!target.m_6084_()) return false;
            if (target == mob) return false;

            if (target instanceof Player) return false;

            if (mob.m_20280_(target) > (32.0 * 32.0)) return false;

            return mob.m_5448_() != target;
        }

        @Override
        public void m_8056_() {
            Player owner = getOwner();
            if (owner == null) return;
            LivingEntity target = owner.m_21214_();
            if (target == null || !target.m_6084_()) return;

            // The same player exclusion as in the start check, repeated in case the target changed
            // in between.
            if (target instanceof Player) return;

            mob.m_6710_(target);
            super.m_8056_();
        }

        private Player getOwner() {
            if (mob.m_9236_() instanceof ServerLevel serverLevel) {
                CompoundTag data = mob.getPersistentData();
                if (!data.m_128403_(KEY_OWNER_UUID)) return null;
                UUID id = data.m_128342_(KEY_OWNER_UUID);
                return serverLevel.m_8791_(id) instanceof Player p ? p : null;
            }
            return null;
        }
    }
}
