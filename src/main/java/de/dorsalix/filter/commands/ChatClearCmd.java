/*
 * Executor for the clear-chat commands. A sender with the configured permission who gives no
 * arguments floods every online player's chat with blank lines, then a broadcast names who cleared
 * it.
 */
package de.dorsalix.filter.commands;

import de.dorsalix.filter.ChatFilter;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ChatClearCmd implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender.hasPermission(ChatFilter.ChatClearPerm)) {
            if (args.length == 0) {

                // The 400 single-space broadcasts push earlier messages up in each player's chat.
                for (int i = 0; i < 400; i++) {
                    Bukkit.broadcastMessage(" ");
                }
                Bukkit.broadcastMessage(ChatFilter.prefix + ChatFilter.ChatClearBCMsg.replace("{PLAYER}", sender.getName()));

            } else {
                sender.sendMessage(ChatFilter.prefix + ChatFilter.ChatClearWrongSyntax);
            }
        } else {
            sender.sendMessage(ChatFilter.prefix + ChatFilter.ChatClearNoPerm);
        }

        // Returns true on every path, so Bukkit does not add the command's usage text; wrong
        // syntax and a missing permission each get their own message.
        return true;

    }
}
