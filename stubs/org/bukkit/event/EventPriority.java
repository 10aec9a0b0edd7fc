package org.bukkit.event;

/** Stand-in for the Bukkit API. Handlers run in this order. */
public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
