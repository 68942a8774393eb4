// Stand-in for Forge's class.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>();
    public static final ForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>();

    static {
        mob("zombie", 20);
        mob("spider", 16);
        mob("cow", 10);
        ENTITY_TYPES.register(new ResourceLocation("armor_stand"), new EntityType<>((type, level) -> new LivingEntity(type, level, 20)));
    }

    private static void mob(String id, float maxHealth) {
        ENTITY_TYPES.register(new ResourceLocation(id), new EntityType<>((type, level) -> new Mob(type, level, maxHealth)));
    }
}
