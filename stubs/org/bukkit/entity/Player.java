package org.bukkit.entity;

import org.bukkit.command.CommandSender;

/**
 * Stand-in for the Bukkit API. The server creates the players.
 */
public interface Player extends CommandSender {
}
