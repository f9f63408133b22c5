// Stand-in of a Minecraft server, the host that loads a Bukkit plug-in (see README): one world and its players,
// one plug-in, a clock, and a console that reads one action a line. No game runs: actions come only from the console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File folder;
    private final PrintStream out;
    private final World world = new World("world");
    private final Location spawn = new Location(world, 0, 64, 0);
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, Location> leftAt = new LinkedHashMap<>();
    private final CommandSender console = new CommandSender("console");
    private final PluginManager pluginManager = new PluginManager();
    private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    private long tick;
    private JavaPlugin plugin;

    /** A server working in folder, showing on out what happens. */
    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        console.setOp(true);
        Bukkit.server = this;
    }

    /** Starts with the plug-in jar of args[0], runs the actions of standard input up to "stop" or their end, and stops. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out);
        server.start(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                server.run(line);
            } catch (Exception e) {
                server.print(line + ": " + e);
            }
        }
        server.stop();
    }

    /**
     * Loads the plug-in from its plugin.yml with a class loader of its own, which looks in the jar first, so each
     * start begins with the plug-in's classes new; its data folder is plugins/NAME. Then enables it.
     */
    @SuppressWarnings("unchecked")
    public void start(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    try {
                        return loaded != null ? loaded : findClass(name);
                    } catch (ClassNotFoundException e) {
                        return super.loadClass(name, resolve);
                    }
                }
            }
        };
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + description.get("name")), loader,
                ((Map<String, Object>) description.get("commands")).keySet());
        plugin.onEnable();
    }

    public void stop() {
        plugin.onDisable();
    }

    /** One console action; the README lists them. */
    public void run(String line) {
        String[] w = line.trim().split("\\s+");
        if (w.length > 1 && w[1].startsWith("/")) {
            CommandSender sender = w[0].equals("console") ? console : player(w[0]);
            String[] words = line.substring(line.indexOf('/') + 1).trim().split("\\s+");
            Command command = plugin.getCommand(words[0]);
            if (command == null) {
                print("Unknown command: " + words[0]);
            } else {
                // Bukkit tests the command's plugin.yml permission and sends the usage text, if
                // any, when the executor returns false; this stub calls the executor at once and
                // drops its result.
                command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
            }
            return;
        }
        switch (w[0]) {
            case "":
                break;
            case "join":
                players.put(w[1].toLowerCase(), new Player(w[1], leftAt.getOrDefault(w[1].toLowerCase(), spawn)));
                print(w[1] + " joined");
                break;
            case "quit":
                leftAt.put(w[1].toLowerCase(), players.remove(player(w[1]).getName().toLowerCase()).getLocation());
                print(w[1] + " left");
                break;
            case "op":
                player(w[1]).setOp(true);
                break;
            case "perm":
                player(w[1]).addPermission(w[2]);
                break;
            case "hold":
                player(w[1]).getInventory().setHeldItemSlot(Integer.parseInt(w[2]));
                break;
            case "inv":
                Player p = player(w[1]);
                print(p.getName() + " is at " + p.getLocation() + ", bed spawn " + p.getBedSpawnLocation());
                print("armour", p.getInventory().getArmorContents());
                print("slot", p.getInventory().getContents());
                break;
            case "rightclick":
                pluginManager.callEvent(new PlayerInteractEntityEvent(player(w[1]), player(w[2])));
                break;
            case "rightclickblock":
                pluginManager.callEvent(new PlayerInteractEvent(player(w[1]), Action.RIGHT_CLICK_BLOCK, new Block(location(w))));
                break;
            case "hit":
                call(new EntityDamageByEntityEvent(player(w[1]), player(w[2])), w[1] + " hits " + w[2]);
                break;
            case "kill":
                kill(player(w[1]), w.length > 2 ? player(w[2]) : null);
                break;
            case "move":
                if (call(new PlayerMoveEvent(player(w[1])), w[1] + " moves")) {
                    player(w[1]).teleport(location(w));
                }
                break;
            case "view":
                print(player(w[1]).getOpenInventory().getTitle());
                print("slot", player(w[1]).getOpenInventory().getContents());
                break;
            case "click":
                call(new InventoryClickEvent(player(w[1]), Integer.parseInt(w[2])), w[1] + " clicks slot " + w[2]);
                break;
            case "wait":
                for (long end = tick + Math.round(Double.parseDouble(w[1]) * 20); tick < end; ) {
                    tick++;
                    for (Runnable task : new ArrayList<>(tasks.keySet())) {
                        if (tasks.get(task) <= tick) {
                            tasks.remove(task);
                            task.run();
                        }
                    }
                }
                break;
            default:
                print("Unknown action: " + line);
        }
    }

    /** Death drops the inventory and armour that the listeners leave in the drops; the player then respawns. */
    private void kill(Player victim, Player killer) {
        victim.setKiller(killer);
        List<ItemStack> drops = Stream.concat(Arrays.stream(victim.getInventory().getContents()),
                Arrays.stream(victim.getInventory().getArmorContents()))
                .filter(Objects::nonNull).collect(Collectors.toCollection(ArrayList::new));
        pluginManager.callEvent(new PlayerDeathEvent(victim, drops));
        print(victim.getName() + " died, dropping " + drops);
        victim.getInventory().clear();
        PlayerRespawnEvent respawn = new PlayerRespawnEvent(victim,
                victim.getBedSpawnLocation() != null ? victim.getBedSpawnLocation() : spawn);
        pluginManager.callEvent(respawn);
        victim.teleport(respawn.getRespawnLocation());
    }

    /** Calls the event and shows what, with whether it was cancelled; true when it was not. */
    private boolean call(Event event, String what) {
        pluginManager.callEvent(event);
        print(what + (event.isCancelled() ? ": cancelled" : ""));
        return !event.isCancelled();
    }

    private Location location(String[] w) {
        return new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
    }

    private Player player(String name) {
        return Objects.requireNonNull(getPlayer(name), "no player online named " + name);
    }

    private void print(String what, ItemStack[] items) {
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                print(what + " " + i + ": " + items[i]);
            }
        }
    }

    /** Shows a line without its colour codes. */
    public void print(String text) {
        out.println(text.replaceAll("\u00a7.", ""));
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * The Runnable is a map key, so scheduling one that is already pending only moves its time and
     * does not add a second run, as Bukkit's scheduler would.
     */
    public void schedule(Runnable task, long delay) {
        tasks.put(task, tick + delay);
    }

    World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    /**
     * Only exact names match here, in any case; Bukkit's getPlayer by name also matches the start
     * of an online player's name.
     */
    Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    Player getPlayer(UUID id) {
        return players.values().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
    }
}
