/*
 * Plugin entry point. On enable it writes any missing config defaults, loads the message and
 * permission strings into static fields, registers the chat listener, fills the blacklist from
 * blacklist.txt in the plugin's data folder and binds one clear-chat executor to two commands.
 * These static fields are the state that the listener and the command share. They must be filled
 * before any chat message or command is handled.
 */
package de.dorsalix.filter;

import de.dorsalix.filter.commands.ChatClearCmd;
import de.dorsalix.filter.listener.ChatListener;
import de.dorsalix.filter.util.FileManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class ChatFilter extends JavaPlugin {

    /**
     * Refilled in onEnable. Entries are stored lowercased, one per non-blank line of blacklist.txt.
     */
    public static ArrayList<String> blacklist = new ArrayList<>();

    /**
     * Set during onEnable and reset to null in onDisable, so getInstance returns null outside that
     * span.
     */
    public static ChatFilter instance;

    public static String prefix;
    public static String ChatClearBCMsg;
    public static String ChatClearWrongSyntax;
    public static String ChatClearNoPerm;
    public static String ChatClearPerm;

    public static String ChatFilterNotAllowedToSend;
    public static String ChatFilterPerm;
    public static String ChatFilterChatMsg;
    public static String ChatFilterUppercase;

    public static ChatFilter getInstance(){
        return instance;
    }

    @Override
    public void onEnable() {

        // Defaults are saved first because readConfig reloads the file from disk, and a first
        // start must find every key already written.
        FileManager.setStandartConfig();
        FileManager.readConfig();

        // The prefix is filled only by readConfig above, so these console lines must stay after
        // it.
        Bukkit.getConsoleSender().sendMessage(prefix + "§c - - - - - - - - - - - - - - - - - - - - - - - ");
        Bukkit.getConsoleSender().sendMessage(prefix + "§a Plugin activated!" );
        Bukkit.getConsoleSender().sendMessage(prefix + "§7 Author: §2Kiran Vale" );
        Bukkit.getConsoleSender().sendMessage(prefix + "§c - - - - - - - - - - - - - - - - - - - - - - - ");

        new ChatListener(this);

        instance = this;

        // The data folder is created when absent and an empty file is created if needed, so the
        // Scanner below normally finds a file to open.
        File file = new File(getDataFolder(), "blacklist.txt");

        if (!getDataFolder().exists()) {
            getDataFolder().mkdir();
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        // Clearing first keeps a repeated enable from duplicating entries. For example, the lines
        // "Foo", "   ", "bar" give [foo, bar] because blank lines are skipped.
        try (Scanner s = new Scanner(file)) {
            blacklist.clear();
            while (s.hasNextLine()){
                String line = s.nextLine().toLowerCase();
                if (!line.isBlank()) blacklist.add(line);
            }
        } catch (FileNotFoundException ex) {
            // Do nothing
        }

        registerCommand();

    }

    public void registerCommand (){
        this.getCommand ("chatclear").setExecutor(new ChatClearCmd());
        this.getCommand ("cc").setExecutor(new ChatClearCmd());

    }

    @Override
    public void onDisable() {

        instance = null;
    }
}
