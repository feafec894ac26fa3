package org.bukkit.entity;

/** Stand-in for a thing in the world. */
public interface Entity {
}
