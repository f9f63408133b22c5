// Stand-in of the Bukkit API (see README).
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Entity extends CommandSender {
    private final UUID id;
    private Location location;

    /** The same name always has the same id, so a player who comes back is known again. */
    public Entity(String name, Location location) {
        super(name);
        id = UUID.nameUUIDFromBytes(name.toLowerCase().getBytes());
        this.location = location;
    }

    public UUID getUniqueId() {
        return id;
    }

    public Location getLocation() {
        return location;
    }

    public boolean teleport(Location to) {
        location = to;
        Bukkit.getServer().print(getName() + " is at " + to);
        return true;
    }
}
