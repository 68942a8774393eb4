// Stand-in for the game's class.
package net.minecraft.world.scores;

public abstract class Team {}
