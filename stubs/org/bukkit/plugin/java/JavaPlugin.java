/*
 * Unlike Bukkit, each plug-in here builds its own Server and reads plugin.yml itself when
 * constructed.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Bukkit API: a plug-in, as the plugin.yml on the class path describes it. */
public abstract class JavaPlugin {

    private final Server server = new Server();
    private final String name;
    private final Map<String, Command> commands = new HashMap<>();

    protected JavaPlugin() {
        Map<String, Object> description = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
        name = (String) description.get("name");
        for (Object command : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) command, new Command());
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public File getDataFolder() {
        return new File("plugins", name);
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public Server getServer() {
        return server;
    }
}
