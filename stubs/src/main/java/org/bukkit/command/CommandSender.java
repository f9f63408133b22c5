// Stand-in of the Bukkit API (see README): the console, and every player, receives messages and holds permissions.
package org.bukkit.command;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;

public class CommandSender {
    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private boolean op;

    public CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** An operator has every permission. */
    public boolean hasPermission(String node) {
        return op || permissions.contains(node);
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public void addPermission(String node) {
        permissions.add(node);
    }

    /** The server shows each message as it arrives. */
    public void sendMessage(String message) {
        Bukkit.getServer().print("[" + name + "] " + message);
    }
}
