/*
 * Handles the police game on a Bukkit server. On-duty players use special items (taser, untaser,
 * handcuffs, jail tool and spawn tool), and each item is recognised by comparing its meta with the
 * meta of a freshly built item from Items. Static collections hold on-duty players and bounty
 * levels, while a per-instance map holds frozen players. Attacks and kills raise bounties. An
 * arrest or a respawn turns a bounty into a jail teleport, an inventory wipe and a delayed
 * release. Jail and spawn coordinates are written to config by the tools and read back in the
 * world named "world".
 */
package me.dranovio.police.events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import me.dranovio.police.items.Items;
import me.dranovio.police.main.PoliceGTA;
import me.dranovio.police.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class Events implements Listener {

    /**
     * Supplies the config and owns the delayed tasks scheduled here.
     */
    PoliceGTA plugin;

    public Events(PoliceGTA instance) {
        plugin = instance;
    }

    /**
     * A player is frozen while their UUID maps to true, and getFreeze reports false for absent
     * keys. This map belongs to the listener instance, unlike the static collections below.
     */
    private HashMap<UUID, Boolean> FrozenPlayers = new HashMap<>();

    /**
     * ArrayList, so each contains call is a linear scan. addOnDuty does not check for an existing
     * entry, and remove(Object) drops only the first occurrence.
     */
    public static ArrayList<UUID> OnDutyPlayers = new ArrayList<>();
    /**
     * Wanted level per player, where an absent key means 0. Kills cap it at 5, and the level
     * selects the config key jail-time-N.
     */
    public static HashMap<UUID, Integer> Bounty = new HashMap<>();
    /**
     * After reAddBounty, Bounty refers to this same map object, so later writes through either
     * name are seen by both.
     */
    public static HashMap<UUID, Integer> SaveBounty = new HashMap<>();

    /*
     *   EVENT LISTENERS
     *  Detectrarea actiunii si executia comenzii
     */
    @EventHandler
    public void TaseEvent(PlayerInteractEntityEvent  event) {
        Player p = event.getPlayer();
        Entity e = event.getRightClicked();
        if(p.getInventory().getItemInMainHand().hasItemMeta() && p.getInventory().getItemInMainHand()!=null) {
            if (p.hasPermission("tase.execute")
                &&  OnDutyPlayers.contains(p.getUniqueId())
                &&  e instanceof Player
                &&  p.getInventory().getItemInMainHand().getItemMeta().equals(Items.GiveTaser().getItemMeta())) {
                    // While this entry exists, Freezed cancels every move of the target.
                    FrozenPlayers.put(e.getUniqueId(), true);

                    // The config value is in seconds and is multiplied by 20 ticks per second, so
                    // tase-time 5 freezes for 100 ticks.
                    Integer time = plugin.getConfig().getInt("tase-time") * 20;

                    // Each tase schedules its own removal, so the earliest pending timer ends the
                    // freeze, whatever later tases happened.
                    new BukkitRunnable() {
                        @Override
                        public void run() {
                            FrozenPlayers.remove(e.getUniqueId());

                        }
                    }.runTaskLater(plugin, time);

            }
        }
    }
    @EventHandler
    public void UnTaseEvent(PlayerInteractEntityEvent  event) {
        // The same right-click event also reaches TaseEvent and ArrestEvent, but the item-meta
        // comparison lets only the handler for the held item act.
        Player p = event.getPlayer();
        Entity e = event.getRightClicked();
        if(p.getInventory().getItemInMainHand().hasItemMeta() && p.getInventory().getItemInMainHand()!=null) {
            if (p.hasPermission("untase.execute")
                    && OnDutyPlayers.contains(p.getUniqueId())
                    && e instanceof Player
                    && p.getInventory().getItemInMainHand().getItemMeta().equals(Items.GiveUnTaser().getItemMeta())) {
                // Removing the key makes getFreeze return false at once, and the pending timer
                // later removes nothing.
                FrozenPlayers.remove(e.getUniqueId());
            }
        }
    }


    @EventHandler
    public void JailSetEvent(PlayerInteractEvent event) {
        // Needs only the permission, not on-duty status. Only integer block coordinates are
        // stored, with no world name.
        Player p = event.getPlayer();

        if(p.getInventory().getItemInMainHand().hasItemMeta()) {
            if(p.hasPermission("jailset.execute") ){
                if(p.getInventory().getItemInMainHand() != null){
                    if(event.getAction() == Action.RIGHT_CLICK_BLOCK
                    && p.getInventory().getItemInMainHand().getItemMeta().equals(Items.GiveJailTool().getItemMeta())) {

                        plugin.getConfig().set("jail-position.x", event.getClickedBlock().getLocation().getBlockX());
                        plugin.getConfig().set("jail-position.y", event.getClickedBlock().getLocation().getBlockY());
                        plugin.getConfig().set("jail-position.z", event.getClickedBlock().getLocation().getBlockZ());

                        // Writes the config to disk, so the jail position survives a restart.
                        plugin.saveConfig();
                    }

                }

            }
        }
    }

    @EventHandler
    public void SpawnSetEvent(PlayerInteractEvent event) {
        // Same flow as JailSetEvent, but stores the release point that the arrest and respawn
        // timers read.
        Player p = event.getPlayer();

        if(p.getInventory().getItemInMainHand().hasItemMeta()) {
            if(p.hasPermission("spawnset.execute") ){
                if(p.getInventory().getItemInMainHand() != null){
                    if(event.getAction() == Action.RIGHT_CLICK_BLOCK
                            && p.getInventory().getItemInMainHand().getItemMeta().equals(Items.GiveSpawnTool().getItemMeta())) {

                        plugin.getConfig().set("spawn-position.x", event.getClickedBlock().getLocation().getBlockX());
                        plugin.getConfig().set("spawn-position.y", event.getClickedBlock().getLocation().getBlockY());
                        plugin.getConfig().set("spawn-position.z", event.getClickedBlock().getLocation().getBlockZ());

                        plugin.saveConfig();
                    }

                }

            }
        }
    }

    @EventHandler
    public void ArrestEvent(PlayerInteractEntityEvent  event) {
        Player p = event.getPlayer();
        // Null when the clicked entity is not a player, which the e != null condition then
        // rejects.
        Player e = event.getRightClicked() instanceof Player ? (Player) event.getRightClicked() : null;

        if(p.getInventory().getItemInMainHand().hasItemMeta() && p.getInventory().getItemInMainHand()!=null) {
            if (p.hasPermission("arrest.execute")
                    &&  OnDutyPlayers.contains(p.getUniqueId())
                    &&  e != null
                    &&  p.getInventory().getItemInMainHand().getItemMeta().equals(Items.GiveHandcuffs().getItemMeta())
                    &&  getBounty(e.getUniqueId()) != 0){

                // Built before the bounty is removed below, because getBounty returns 0
                // afterwards. For example, bounty 3 gives the key "jail-time-3".
                String path = "jail-time-" + getBounty(e.getUniqueId());

                // One reward item for each bounty level, so bounty 3 calls addItem three times.
                for(int i = 1; i <= getBounty(e.getUniqueId());i++) {
                    p.getInventory().addItem(Items.GiveArrestReward());
                }

                Bounty.remove(e.getUniqueId());

                // The officer's name is appended directly after the configured text.
                e.sendMessage(Utils.color(plugin.getConfig().getString("arrest-text") + p.getName()));

                Location location = new Location(Bukkit.getWorld("world"),plugin.getConfig().getInt("jail-position.x")
                        ,plugin.getConfig().getInt("jail-position.y")
                        ,plugin.getConfig().getInt("jail-position.z"));

                e.teleport(location);
                e.getInventory().clear();

                // The config value is in minutes: 20 ticks times 60 seconds, so a value of 2 gives
                // 2400 ticks.
                Integer time = plugin.getConfig().getInt(path) * 20*60;

                new BukkitRunnable() {
                    @Override
                    public void run() {
                        // Spawn coordinates are read when the task runs, so a spawn set during the
                        // sentence is used.
                        Location location = new Location(Bukkit.getWorld("world"),plugin.getConfig().getInt("spawn-position.x")
                                ,plugin.getConfig().getInt("spawn-position.y")
                                ,plugin.getConfig().getInt("spawn-position.z"));
                        // The player is looked up again, as one who rejoined is a new Player.
                        Player jailed = Bukkit.getPlayer(e.getUniqueId());
                        // A player who is offline at release gets no message or teleport, and
                        // nothing retries later.
                        if (jailed == null) {
                            return;
                        }
                        jailed.sendMessage(Utils.color(plugin.getConfig().getString("free-text")));
                        jailed.teleport(location);
                        // Makes later respawns use the release point.
                        jailed.setBedSpawnLocation(location);
                    }
                }.runTaskLater(plugin, time);
            }
        }
    }

    @EventHandler
    public void PoliceAtack(EntityDamageByEntityEvent event) {
        Entity damager = event.getDamager();
        Entity damaged = event.getEntity();
        // Both PoliceAtack and CivilAtack handle every player-versus-player hit.
        if(damager instanceof Player && damaged instanceof Player) {
            Player p = (Player) event.getDamager();
            Player e = (Player) event.getEntity();
            if (OnDutyPlayers.contains(e.getUniqueId())) {
                // Hits between two on-duty players are always cancelled.
                if (OnDutyPlayers.contains(p.getUniqueId())) {
                    event.setCancelled(true);
                } else {
                    // A civilian hitting an officer goes from bounty 0 to 1 with a message. Any
                    // other level is written back unchanged, so a hit never raises it past 1;
                    // bounty 3 stays 3.
                    if(getBounty(p.getUniqueId()) == 0 ) {
                        Bounty.put(p.getUniqueId(), 1);
                        // The level number is appended after the coloured text, so it is not
                        // colour-processed.
                        p.sendMessage(Utils.color(plugin.getConfig().getString("wanted-text")) + getBounty(p.getUniqueId()));
                    }else if(getBounty(p.getUniqueId()) == 1){
                        Bounty.put(p.getUniqueId(), 1);
                    } else{
                        Bounty.put(p.getUniqueId(), getBounty(p.getUniqueId()) );
                    }
                }
            }
        }
    }

    @EventHandler
    public void CivilAtack(EntityDamageByEntityEvent event) {
        Entity damager = event.getDamager();
        Entity damaged = event.getEntity();
        if(damager instanceof Player && damaged instanceof Player) {
            Player p = (Player) event.getDamager();
            Player e = (Player) event.getEntity();
            // An on-duty attacker cannot damage a player whose bounty is 0, but can damage any
            // wanted player.
            if(OnDutyPlayers.contains(p.getUniqueId())
                    &&   getBounty(e.getUniqueId()) == 0 ) {
                event.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (event.getView().getTitle().equalsIgnoreCase("Police Bounty List")) {
            if(event.getCurrentItem() != null && event.getCurrentItem().getType().equals(Material.SKULL_ITEM)) {
                event.getWhoClicked().closeInventory();

                String name = event.getCurrentItem().getItemMeta().getDisplayName();
                // The player name is taken as the text after the first "]", so a display name
                // "[x]Alex" gives "Alex".
                String[] split = name.split("]");
                name = split[1];
                // Looks the name up among online players. If it gives null, the menu still closes
                // but no message is sent.
                Player p = Bukkit.getPlayer(name);

                if (p != null) {
                    // Coordinates are rounded to whole numbers with Math.round.
                    event.getWhoClicked().sendMessage(Utils.color("&e&lGTA &8| &fJucatorul &e&l " + p.getName() +
                            " &fcu nivel &4&lWANTED &e&l " + getBounty(p.getUniqueId()) +
                            " &fa fost localizat la coordonatele &e&l " + Math.round(p.getLocation().getX()) +
                            " " + Math.round(p.getLocation().getY()) + " " + Math.round(p.getLocation().getZ()) + " &f!"));
                }
            }
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void Freezed(PlayerMoveEvent event) {
        final Player p = event.getPlayer();

        // Cancels every move event of a frozen player and sends freeze-text each time one is
        // cancelled.
        if (getFreeze(p.getUniqueId())) {
            event.setCancelled(true);
            p.sendMessage(Utils.color(plugin.getConfig().getString("freeze-text")));
        }
    }

    @EventHandler
    public void onKill(PlayerDeathEvent event) {

        // Null when the death was not caused by a player.
        Player p = event.getEntity().getKiller();
        Player e = event.getEntity();

        // Deaths without a killing player give no bounty, and only an on-duty victim's drops are
        // filtered below
        if (p == null && OnDutyPlayers.contains(e.getUniqueId()) == false) {
            return;
        }

       // Filtering the drops of on-duty victims only applies while someone is on duty.
       if(OnDutyPlayers.size() != 0) {
           if(p != null && OnDutyPlayers.contains(p.getUniqueId()) == false) {
               // Increment, then clamp: a level of 4 becomes 5, and 5 becomes 6, then is set back
               // to 5.
               Bounty.put(p.getUniqueId(), getBounty(p.getUniqueId()) + 1);
               if (getBounty(p.getUniqueId()) >= 5) {
                   Bounty.put(p.getUniqueId(), 5);
               }
               p.sendMessage(Utils.color(plugin.getConfig().getString("wanted-text")) + getBounty(p.getUniqueId()));
           }else{
               // The killer is on duty, or there is none, so the stacks of these materials are
               // taken out of the victim's drops.
               event.getDrops().removeIf(item -> item.getType() == Material.DIAMOND_BARDING);
               event.getDrops().removeIf(item -> item.getType() == Material.IRON_BARDING);
               event.getDrops().removeIf(item -> item.getType() == Material.LEATHER_HELMET);
               event.getDrops().removeIf(item -> item.getType() == Material.LEATHER_CHESTPLATE);
               event.getDrops().removeIf(item -> item.getType() == Material.LEATHER_LEGGINGS);
               event.getDrops().removeIf(item -> item.getType() == Material.LEATHER_BOOTS);
           }

           // An on-duty victim loses these stacks whoever the killer is, which can repeat the
           // removal above with no effect.
           if(OnDutyPlayers.contains(e.getUniqueId()) == true) {
               event.getDrops().removeIf(item -> item.getType() == Material.DIAMOND_BARDING);
               event.getDrops().removeIf(item -> item.getType() == Material.IRON_BARDING);
               event.getDrops().removeIf(item -> item.getType() == Material.LEATHER_HELMET);
               event.getDrops().removeIf(item -> item.getType() == Material.LEATHER_CHESTPLATE);
               event.getDrops().removeIf(item -> item.getType() == Material.LEATHER_LEGGINGS);
               event.getDrops().removeIf(item -> item.getType() == Material.LEATHER_BOOTS);
           }
       } else {
           // Reached only when nobody is on duty. The early return then guarantees a killer
           // exists, because a null killer passes it only with an on-duty victim, who would make
           // the list non-empty.
           Bounty.put(p.getUniqueId(), getBounty(p.getUniqueId()) + 1);
           if ( getBounty(p.getUniqueId()) >= 5) {
               Bounty.put(p.getUniqueId(), 5);
           }
           p.sendMessage(Utils.color(plugin.getConfig().getString("wanted-text")) + getBounty(p.getUniqueId()));
       }

    }

    @EventHandler
    public void onRespawn(PlayerRespawnEvent event) {
        Player p = event.getPlayer();
        // Dying with any bounty sends the player to jail on respawn, just as an arrest does.
        if (getBounty(p.getUniqueId()) != 0) {

            // Read before the removal below, because getBounty then returns 0.
            String path = "jail-time-" + getBounty(p.getUniqueId());

            Bounty.remove(p.getUniqueId());

            Location location = new Location(Bukkit.getWorld("world"), plugin.getConfig().getInt("jail-position.x")
                    , plugin.getConfig().getInt("jail-position.y")
                    , plugin.getConfig().getInt("jail-position.z"));
            p.teleport(location);
            // Both the teleport and the respawn location point at the jail, so the player appears
            // there.
            event.setRespawnLocation(location);

            p.getInventory().clear();

            // Minutes converted to ticks as in ArrestEvent.
            Integer time = plugin.getConfig().getInt(path) * 20 * 60;

            new BukkitRunnable() {
                @Override
                public void run() {

                    Location location = new Location(Bukkit.getWorld("world"), plugin.getConfig().getInt("spawn-position.x")
                            , plugin.getConfig().getInt("spawn-position.y")
                            , plugin.getConfig().getInt("spawn-position.z"));
                    // Looked up again by UUID for the same reason as in ArrestEvent. Unlike an
                    // arrest, release here does not set a bed spawn.
                    Player jailed = Bukkit.getPlayer(p.getUniqueId());
                    if (jailed == null) {
                        return;
                    }
                    jailed.sendMessage(Utils.color(plugin.getConfig().getString("free-text")));
                    jailed.teleport(location);
                }
            }.runTaskLater(plugin, time);
        }
        // A respawn ends on-duty status, so an officer must be added again after dying.
        if(OnDutyPlayers.contains(p.getUniqueId())) {
            OnDutyPlayers.remove(p.getUniqueId());
        }
    }

    /**
     * Returns false for players never tased or already released. The result is unboxed where it is
     * used.
     */
    public Boolean getFreeze(UUID uuid) {
        return FrozenPlayers.getOrDefault(uuid, false);
    }

    /**
     * Absent players count as level 0, and every bounty check in this listener goes through here.
     */
    public static Integer getBounty(UUID uuid) {
        return Bounty.getOrDefault(uuid, 0);
    }

    /**
     * Returns the live map as a raw type, so callers' changes affect the bounty state here.
     */
    public static HashMap bountyGive() {
        return Bounty;
    }

    /**
     * Copies the reference, not the entries, so Bounty and SaveBounty become one map.
     */
    public static void reAddBounty() {  Bounty = SaveBounty; }

    /**
     * Returns the live on-duty list as a raw type.
     */
    public static ArrayList OnDutyGive() {
        return OnDutyPlayers;
    }

    public static void addOnDuty(UUID uuid) {
        OnDutyPlayers.add(uuid);
    }

    public static void removeOnDuty(UUID uuid) {
        OnDutyPlayers.remove(uuid);
    }

}
