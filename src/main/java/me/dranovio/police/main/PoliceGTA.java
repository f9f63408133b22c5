/*
 * Plugin entry point that stores itself in a static field, binds each command name to its
 * executor, registers the event listeners and then writes the default config. ItemInit reads the
 * configuration through that static field.
 */
package me.dranovio.police.main;

import me.dranovio.police.commands.GiveHandcuffs;
import me.dranovio.police.commands.GiveJailTool;
import me.dranovio.police.commands.GiveSpawnTool;
import me.dranovio.police.commands.GiveTaser;
import me.dranovio.police.commands.HelpPolice;
import me.dranovio.police.commands.MyWanted;
import me.dranovio.police.commands.OffDuty;
import me.dranovio.police.commands.OnDuty;
import me.dranovio.police.commands.PBountyList;
import me.dranovio.police.commands.RemoveWanted;
import me.dranovio.police.events.Events;
import me.dranovio.police.init.ItemInit;
import me.dranovio.police.items.Items;

import org.bukkit.plugin.java.JavaPlugin;

public final class PoliceGTA extends JavaPlugin {

    // VAR

    public static PoliceGTA plugin;

    @Override
    public void onEnable() {
        // Has to come first, because the item factories reached when Items is created below read
        // the config through this field.
        plugin = this;
        System.out.println("[!] GTA-Police works. [!]");
        // Commands
        getCommand("givetaser").setExecutor(new GiveTaser(this));
        // getCommand returns null for a name not declared in the plugin's command list, so each
        // name used here must be declared there.
        getCommand("givecuffs").setExecutor(new GiveHandcuffs(this));
        getCommand("givejailtool").setExecutor(new GiveJailTool(this));
        getCommand("givespawntool").setExecutor(new GiveSpawnTool(this));
        getCommand("onduty").setExecutor(new OnDuty(this));
        getCommand("offduty").setExecutor(new OffDuty(this));
        getCommand("pbountylist").setExecutor(new PBountyList(this));
        getCommand("mywanted").setExecutor(new MyWanted(this));
        getCommand("helppolice").setExecutor(new HelpPolice(this));
        getCommand("removewanted").setExecutor(new RemoveWanted(this));

        // Events

        getServer().getPluginManager().registerEvents(new Items(), this);
        getServer().getPluginManager().registerEvents(new ItemInit(), this);
        getServer().getPluginManager().registerEvents(new ItemInit(), this);
        getServer().getPluginManager().registerEvents(new Events(this), this);
        // OnDuty is both a command executor above and a listener here; these are two separate
        // instances, so they share no instance state.
        getServer().getPluginManager().registerEvents(new OnDuty(this), this);
        // Writes the bundled config only when no config file exists yet. Items was already created
        // above, so its items were built from the config as loaded before this call.
        saveDefaultConfig();

        // Fill missing config values from the defaults
        getConfig().options().copyDefaults(true);

    }

    @Override
    public void onDisable() {
        System.out.println("[!] GTA-Police is shutting down. [!]");
        // Same write-only-if-absent call as on enable, leaving an existing config file untouched.
        saveDefaultConfig();
    }
}
