/*
 * Builds and opens a 54-slot menu of online wanted players for an on-duty player holding
 * pbountylist.use. Each run clears the menu and draws a yellow glass border, with a configured
 * book in the top centre and gray panes at the bottom middle. It then copies the bounty map from
 * Events.bountyGive and keeps only players who are online. One head per such player goes into the
 * interior, showing the bounty and rounded coordinates. The helper methods read their names and
 * lore from the config on every call.
 */
package me.dranovio.police.commands;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import me.dranovio.police.events.Events;
import me.dranovio.police.main.PoliceGTA;
import me.dranovio.police.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PBountyList implements CommandExecutor {
    PoliceGTA plugin;


    /**
     * Both maps are static and reassigned on every run; they hold data only while the menu is
     * being built.
     */
    public static HashMap<UUID, Integer> WantedList = new HashMap<>();
    public static HashMap<UUID, Integer> WantedListOnline = new HashMap<>();
    /**
     * A single Inventory belongs to this executor. Every run refills the same object, so a player
     * who still has it open sees the new contents.
     */
    Inventory BountyList = Bukkit.createInventory(null, 6 * 9, "Police Bounty List");
    /**
     * Overwritten on each run with whatever Events.OnDutyGive returns.
     */
    public ArrayList<UUID> Duty = new ArrayList<>();

    public PBountyList(PoliceGTA plugin) {
        plugin = plugin;
    }


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (label.equalsIgnoreCase("pbountylist")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(Utils.color(PoliceGTA.plugin.getConfig().getString("error-text")));
                return true;
            }
            Player p = (Player) sender;


            Duty = Events.OnDutyGive();
            // Players who are not on duty are turned away with no message.
            if (!(Duty.contains(p.getUniqueId()))) {
                return true;
            }


            if (p.hasPermission("pbountylist.use")) {
                ////////////////////////////////////////////////////////  CLEARING /////////////////////////////////////////////////////////////////////////
                for (Integer i = 0; i <= 53; i++) {
                    BountyList.setItem(i, null);
                }
                /////////////////////////////////////////////////////////  GLASS PANE /////////////////////////////////////////////////////////////////////
                for (Integer i = 0; i <= 3; i++) {
                    BountyList.setItem(i, GlassPane_Yellow());
                }
                BountyList.setItem(4, Book());
                for (Integer i = 5; i <= 9; i++) {
                    BountyList.setItem(i, GlassPane_Yellow());
                }
                BountyList.setItem(17, GlassPane_Yellow());
                BountyList.setItem(18, GlassPane_Yellow());
                BountyList.setItem(26, GlassPane_Yellow());
                BountyList.setItem(27, GlassPane_Yellow());
                BountyList.setItem(35, GlassPane_Yellow());
                BountyList.setItem(36, GlassPane_Yellow());
                for (Integer i = 44; i <= 47; i++) {
                    BountyList.setItem(i, GlassPane_Yellow());
                }
                for (Integer i = 48; i <= 50; i++) {
                    BountyList.setItem(i, GlassPane_Gray());
                }
                for (Integer i = 51; i <= 53; i++) {
                    BountyList.setItem(i, GlassPane_Yellow());
                }
                ////////////////////////////////////////////////////////  WANTED LIST /////////////////////////////////////////////////////////////////////
                Integer i;
                WantedList = Events.bountyGive();
                Set<UUID> KEY = WantedList.keySet();

                for (UUID key : KEY) {
                    Player wanted = Bukkit.getPlayer(key);
                    // Bukkit.getPlayer(UUID) returns null for a player who is not online, so
                    // offline bounty holders are skipped.
                    if (wanted != null && wanted.isOnline()) {
                        WantedListOnline.put(key, WantedList.get(key));
                    }
                }

                Set<UUID> KEY2 = WantedListOnline.keySet();

                // heads fill the slots inside the glass border, skipping the border columns
                for (i = 10; i <= 43; i++) {
                    for (UUID key : KEY2) {
                        Player w = Bukkit.getPlayer(key);
                        // Coordinates are rounded with Math.round and joined with spaces; a player
                        // at 10.6, 64.0, -3.2 shows as 11 64 -3.
                        BountyList.setItem(i, PlayerHead(w.getName(), String.valueOf(WantedListOnline.get(key)),
                                String.valueOf(Math.round(w.getLocation().getX())) + " "
                                        + String.valueOf(Math.round(w.getLocation().getY())) + " "
                                        + String.valueOf(Math.round(w.getLocation().getZ()))));
                        i++;
                        if (i == 17 || i == 26 || i == 35) {
                            i = i + 2;
                        }
                        if (i == 44) {
                            break;
                        }
                    }
                    break;
                }
                ////////////////////////////////////////////////////////  OPENING MENU /////////////////////////////////////////////////////////////////////
                WantedList = new HashMap<>();
                WantedListOnline = new HashMap<>();

                p.openInventory(BountyList);
            } else {
                p.sendMessage(Utils.color(PoliceGTA.plugin.getConfig().getString("error-text")));
            }
        }
        return true;
    }

    /**
     * Builds a new pane on each call, named by yellow-glasspane-name from the config.
     */
    public ItemStack GlassPane_Yellow() {
        ItemStack GlassPane = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 4);
        ItemMeta meta = GlassPane.getItemMeta();
        meta.setDisplayName(Utils.color(PoliceGTA.plugin.getConfig().getString("yellow-glasspane-name")));
        GlassPane.setItemMeta(meta);
        return GlassPane;
    }

    /**
     * Same as the yellow pane, but with damage value 7 and the name from gray-glasspane-name.
     */
    public ItemStack GlassPane_Gray() {
        ItemStack GlassPane = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7);
        ItemMeta meta = GlassPane.getItemMeta();
        meta.setDisplayName(Utils.color(PoliceGTA.plugin.getConfig().getString("gray-glasspane-name")));
        GlassPane.setItemMeta(meta);
        return GlassPane;
    }

    /**
     * The lore has two lines: entry 0 of head-bounty-lore followed by the bounty, and entry 1
     * followed by the location. A list with fewer than two entries throws
     * IndexOutOfBoundsException from get.
     */
    public ItemStack PlayerHead(String p_name, String p_wanted, String p_location) {
        ItemStack PlayerHead = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
        ItemMeta meta = PlayerHead.getItemMeta();
        meta.setDisplayName(Utils.color(PoliceGTA.plugin.getConfig().getStringList("head-bounty-name") + p_name));

        ArrayList<String> lore = new ArrayList<>();

        List<String> input = PoliceGTA.plugin.getConfig().getStringList("head-bounty-lore");
        lore.add(Utils.color(input.get(0)) + p_wanted);
        lore.add(Utils.color(input.get(1)) + p_location);

        meta.setLore(lore);
        PlayerHead.setItemMeta(meta);
        return PlayerHead;
    }

    /**
     * Each entry of book-lore becomes one colored lore line; if the key is missing, the lore is
     * empty.
     */
    public ItemStack Book() {
        ItemStack Book = new ItemStack(Material.BOOK_AND_QUILL);
        ItemMeta meta = Book.getItemMeta();
        meta.setDisplayName(Utils.color(PoliceGTA.plugin.getConfig().getString("book-name")));

        ArrayList<String> lore = new ArrayList<>();
        List<String> input = PoliceGTA.plugin.getConfig().getStringList("book-lore");

        for (int i = 0; i < input.size(); i++) {
            lore.add(Utils.color(input.get(i)));
        }

        meta.setLore(lore);
        Book.setItemMeta(meta);
        return Book;

    }
}
