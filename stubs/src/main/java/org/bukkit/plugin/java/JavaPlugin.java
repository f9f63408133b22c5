// Stand-in of the Bukkit API (see README).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
    private Server server;
    private File dataFolder;
    private URLClassLoader loader;
    private final Map<String, Command> commands = new HashMap<>();
    private FileConfiguration config;

    /** Called by the server that loads the plug-in, with the commands of its plugin.yml. */
    public void init(Server server, File dataFolder, URLClassLoader loader, Collection<String> commandNames) {
        this.server = server;
        this.dataFolder = dataFolder;
        this.loader = loader;
        for (String name : commandNames) {
            commands.put(name.toLowerCase(), new Command());
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return server;
    }

    /** A command that plugin.yml declares, else null. */
    public Command getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /** config.yml of the data folder, loaded once, with the jar's config.yml as its defaults. */
    public FileConfiguration getConfig() {
        if (config == null) {
            try (InputStream values = configFile().exists() ? new FileInputStream(configFile()) : null;
                 InputStream defaults = loader.findResource("config.yml").openStream()) {
                config = new FileConfiguration(values, defaults);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Copies the jar's config.yml into the data folder, unless one is there. */
    public void saveDefaultConfig() {
        if (!configFile().exists()) {
            try (InputStream in = loader.findResource("config.yml").openStream()) {
                dataFolder.mkdirs();
                Files.copy(in, configFile().toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    private File configFile() {
        return new File(dataFolder, "config.yml");
    }
}
