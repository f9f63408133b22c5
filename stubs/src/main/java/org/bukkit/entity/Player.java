// Stand-in of the Bukkit API (see README).
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

/**
 * A concrete class here, where Bukkit's Player is an interface the server implements.
 */
public class Player extends Entity {
    private final PlayerInventory inventory = new PlayerInventory();
    private Inventory open;
    private Location bedSpawn;
    private Player killer;

    public Player(String name, Location location) {
        super(name, location);
    }

    public boolean isOnline() {
        return Bukkit.getPlayer(getUniqueId()) == this;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    /** The inventory the player looks at: the one last opened, else the player's own. */
    public Inventory getOpenInventory() {
        // Returns an Inventory, where Bukkit's getOpenInventory returns an InventoryView.
        return open != null ? open : inventory;
    }

    public void openInventory(Inventory inventory) {
        open = inventory;
        // Prints a line through the server, which Bukkit's openInventory does not do.
        Bukkit.getServer().print(getName() + " opened " + inventory.getTitle());
    }

    public void closeInventory() {
        Bukkit.getServer().print(getName() + " closed " + getOpenInventory().getTitle());
        open = null;
    }

    public Location getBedSpawnLocation() {
        return bedSpawn;
    }

    public void setBedSpawnLocation(Location location) {
        bedSpawn = location;
    }

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }
}
