package org.bukkit.command;

/** Stand-in for the Bukkit API: a command declared in plugin.yml. */
public class Command {

    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        // Skips the plugin.yml permission check that Bukkit's plugin commands make.
        return executor.onCommand(sender, this, label, args);
    }
}
