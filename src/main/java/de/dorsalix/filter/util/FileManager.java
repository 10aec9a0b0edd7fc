/*
 * Reads and writes the YAML config at plugins/ChatSecure/config.yml, a path fixed relative to the
 * working directory. Every call to getConfigFileConfiguration parses the file again. For that
 * reason setStandartConfig, which adds defaults and saves them, must run before readConfig, which
 * copies the values into ChatFilter's static fields.
 */
package de.dorsalix.filter.util;

import de.dorsalix.filter.ChatFilter;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {

    public static File getConfigFile() {
        return new File("plugins/ChatSecure", "config.yml");
    }

    /**
     * Returns a new parsed snapshot on each call, so edits to one snapshot reach later calls only
     * after they are saved.
     */
    public static FileConfiguration getConfigFileConfiguration() {
        return YamlConfiguration.loadConfiguration(getConfigFile());
    }

    public static void setStandartConfig() {
        FileConfiguration cfg = getConfigFileConfiguration();

        // With copyDefaults on, save writes each default whose key is missing from the file and
        // keeps values already set. Changing a default below affects only new or incomplete files.
        cfg.options().copyDefaults(true);

        cfg.addDefault("chat.prefix", "&7[&6ChatSecure&7] ");

        cfg.addDefault("chat.clear.permission", "server.chatclear");
        cfg.addDefault("chat.clear.broadcast", "&bThe Chat was cleared by &6{PLAYER}!");
        cfg.addDefault("chat.clear.wrongsyntax", "&cPlease use /cc or /chatclear");
        cfg.addDefault("chat.clear.nopermission", "&cYou have no Permission to do this!");

        cfg.addDefault("chat.filter.notallowed", "&cYou are not allowed to send this to the Chat!");
        cfg.addDefault("chat.filter.recive", "server.staff");
        cfg.addDefault("chat.filter.staffmsg", "&cThe User &b{PLAYER}&c sent a Message that contains: &2{BLOCKED_WORD}");
        cfg.addDefault("chat.filter.uppercase", "&c Please don't use that much uppercase letters! ");

        // A failed save is only printed, and startup goes on.
        try {
            cfg.save(getConfigFile());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void readConfig(){

        FileConfiguration cfg = getConfigFileConfiguration();

        // Display texts have '&' codes turned into Minecraft color codes, so "&7[&6ChatSecure&7] "
        // becomes gray brackets around gold text. The two permission keys stay raw because they
        // are permission node names checked with hasPermission.
        ChatFilter.prefix = ChatColor.translateAlternateColorCodes('&', cfg.getString("chat.prefix"));
        ChatFilter.ChatClearPerm = cfg.getString("chat.clear.permission");
        ChatFilter.ChatClearBCMsg = ChatColor.translateAlternateColorCodes('&', cfg.getString("chat.clear.broadcast"));
        ChatFilter.ChatClearWrongSyntax = ChatColor.translateAlternateColorCodes('&', cfg.getString("chat.clear.wrongsyntax"));
        ChatFilter.ChatClearNoPerm = ChatColor.translateAlternateColorCodes('&', cfg.getString("chat.clear.nopermission"));

        ChatFilter.ChatFilterNotAllowedToSend = ChatColor.translateAlternateColorCodes('&', cfg.getString("chat.filter.notallowed"));
        ChatFilter.ChatFilterPerm = cfg.getString("chat.filter.recive");
        ChatFilter.ChatFilterChatMsg = ChatColor.translateAlternateColorCodes('&', cfg.getString("chat.filter.staffmsg"));
        ChatFilter.ChatFilterUppercase = ChatColor.translateAlternateColorCodes('&', cfg.getString("chat.filter.uppercase"));

    }
}
