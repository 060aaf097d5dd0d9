// Stand-in for the Bukkit API's Location: a position in the stand-in server's one world.
package org.bukkit;

public record Location(double x, double y, double z) {
}
