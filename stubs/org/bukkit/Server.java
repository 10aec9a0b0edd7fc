/*
 * Unlike Bukkit, where Server is an interface, this is a class whose main loads the plugin.yml
 * main class, enables it, and turns console lines into commands or chat events, broadcasting
 * uncancelled chat as "<name> text" and disabling the plug-in at end of input.
 */
package org.bukkit;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Bukkit server: its plugin manager, and a console start. The arguments are the
 * online players, each as name or name=permission,permission; each input line is "player text",
 * where a text starting with / is a command.
 */
public class Server {

    private final PluginManager pluginManager = new PluginManager();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        for (String arg : args) {
            // The name, then the permissions.
            List<String> words = List.of(arg.split("[=,]"));
            Bukkit.getOnlinePlayers().add(new Player() {
                public String getName() {
                    return words.get(0);
                }

                public boolean hasPermission(String name) {
                    return words.lastIndexOf(name) > 0;
                }

                public void sendMessage(String message) {
                    System.out.println("[" + getName() + "] " + message);
                }
            });
        }
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();

        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            String[] line = input.nextLine().split(" ", 2);
            Player player = Bukkit.getOnlinePlayers().stream().filter(p -> p.getName().equals(line[0])).findFirst().orElse(null);
            if (player == null || line.length < 2 || line[1].isEmpty()) {
                System.out.println("Usage: <player> <message>, or <player> /<command> [args]");
            } else if (line[1].startsWith("/")) {
                String[] words = line[1].substring(1).split(" ");
                Command command = plugin.getCommand(words[0]);
                if (command == null) {
                    System.out.println("Unknown command: /" + words[0]);
                } else {
                    command.execute(player, words[0], Arrays.copyOfRange(words, 1, words.length));
                }
            } else {
                AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, line[1]);
                plugin.getServer().getPluginManager().callEvent(event);
                if (!event.isCancelled()) {
                    Bukkit.broadcastMessage("<" + player.getName() + "> " + line[1]);
                }
            }
        }
        plugin.onDisable();
    }
}
