// Stand-in of the Bukkit API (see README): a command that plugin.yml declares.
package org.bukkit.command;

public class Command {
    private CommandExecutor executor;

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
