// Stand-in for Forge's class.
package net.minecraftforge.registries;

public class RegistryObject<T> {
    T value;

    // Null until the entry's DeferredRegister is registered.
    public T get() { return value; }
}
