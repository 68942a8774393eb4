// Stand-in for the game: loads the mod as the game does and plays each job once.
package com.eric.soal;

import static net.minecraft.world.InteractionHand.MAIN_HAND;

import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.scores.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.living.*;
import net.minecraftforge.event.entity.player.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.javafmlmod.*;
import net.minecraftforge.registries.*;

/**
 * Builds a server level holding one player, posts events to the mod's handlers and prints what
 * comes back. Main first fires the combat-tab event on the mod bus. Then, for each id given
 * (zombie when none), it gets a soul from a kill, or reports an id that has no mob type. Play then
 * walks through summon, attacks, targeting, following, recall, eating and an old snowball soul, in
 * that order, reading each result from the last entity added to the level.
 */
public class ExampleGame {
    static {
        new ExampleMod();
    }

    public final ServerLevel level = new ServerLevel();
    public final Player player = new Player(level, "Steve");

    public ExampleGame() {
        level.m_7967_(player);
    }

    public static boolean post(Event event) {
        return MinecraftForge.EVENT_BUS.post(event);
    }

    public void hold(ItemStack stack) {
        player.m_21008_(MAIN_HAND, stack);
    }

    public Mob spawn(String id) {
        Mob mob = (Mob) ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(id)).m_20615_(level);
        mob.m_7678_(3, 0, 0, 0, 0);
        level.m_7967_(mob);
        return mob;
    }

    public <T extends Entity> T last(Class<T> type) {
        return type.cast(level.entities.get(level.entities.size() - 1));
    }

    public ItemStack soulOf(String id) {
        hold(new ItemStack(ExampleMod.SOUL_EATER.get()));
        post(new LivingDeathEvent(spawn(id), new DamageSource(player)));
        return last(ItemEntity.class).stack;
    }

    public PlayerInteractEvent use(ItemStack stack) {
        hold(stack);
        PlayerInteractEvent event = new PlayerInteractEvent.RightClickItem(player, MAIN_HAND);
        post(event);
        return event;
    }

    public Mob summon(ItemStack soul) {
        use(soul);
        hold(new ItemStack(ExampleMod.SOUL_EATER.get()));
        return last(Mob.class);
    }

    public static ItemStack tagged(Item item, int count, String id) {
        ItemStack stack = new ItemStack(item, count);
        stack.m_41784_().m_128379_("soal_mob_soul", true);
        stack.m_41784_().m_128359_("EntityType", id);
        return stack;
    }

    public static void main(String[] args) {
        BuildCreativeModeTabContentsEvent combat = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256797_);
        FMLJavaModLoadingContext.get().getModEventBus().post(combat);
        System.out.println("Combat tab gets " + combat.items.size() + " item");
        for (String id : args.length > 0 ? args : new String[] {"minecraft:zombie"}) {
            ExampleGame game = new ExampleGame();
            ItemStack soul;
            try {
                soul = game.soulOf(id);
            } catch (IllegalArgumentException | NullPointerException | ClassCastException e) {
                System.out.println(id + ": names no mob type");
                continue;
            }
            game.play(id, soul);
        }
    }

    private void play(String id, ItemStack soul) {
        say("kill: drops " + describe(soul));
        Mob mob = summon(soul);
        say("summon: health " + mob.m_21223_() + ", team " + ((PlayerTeam) mob.m_5647_()).name);
        say("hits, canceled: on the owner " + post(new LivingAttackEvent(player, new DamageSource(mob), 4))
                + ", on it " + post(new LivingAttackEvent(mob, new DamageSource(player), 4)));
        player.lastHurtByMob = spawn("zombie");
        mob.f_21346_.tick();
        say("a zombie hurts the owner: targets it " + (mob.m_5448_() == player.lastHurtByMob));
        player.lastHurtByMob.m_146870_();
        player.m_7678_(10, 0, 0, 0, 0);
        mob.f_21345_.tick();
        say("the owner walks off: follows " + (mob.m_21573_().target == player));
        post(new PlayerInteractEvent.EntityInteract(player, MAIN_HAND, mob));
        say("recall: alive " + mob.m_6084_() + ", drops " + describe(soul = last(ItemEntity.class).stack));
        player.sneaking = true;
        use(soul);
        say("eat: " + player.effects.size() + " effects");
        use(tagged(Items.f_42452_, 1, id));
        say("old snowball soul: becomes " + describe(player.m_21205_()));
    }

    private static String describe(ItemStack soul) {
        return soul.hoverName.getString() + " " + soul.m_41783_();
    }

    private static void say(String line) {
        System.out.println("  " + line);
    }
}
