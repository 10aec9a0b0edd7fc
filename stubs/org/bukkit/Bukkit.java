/*
 * Unlike Bukkit, online players here can be added to, and broadcasts return nothing and skip the
 * console.
 */
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/** Stand-in for the Bukkit API: the console and the online players. */
public final class Bukkit {

    private static final Collection<Player> onlinePlayers = new ArrayList<>();

    /** The console holds every permission. */
    public static CommandSender getConsoleSender() {
        return new CommandSender() {
            public String getName() {
                return "CONSOLE";
            }

            public boolean hasPermission(String name) {
                return true;
            }

            public void sendMessage(String message) {
                System.out.println(message);
            }
        };
    }

    public static Collection<Player> getOnlinePlayers() {
        return onlinePlayers;
    }

    public static void broadcastMessage(String message) {
        for (Player player : onlinePlayers) {
            player.sendMessage(message);
        }
    }
}
