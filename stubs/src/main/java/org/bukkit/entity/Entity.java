// Stand-in for the Bukkit API's Entity: what can deal or take damage.
package org.bukkit.entity;

public class Entity {
}
