/*
 * Runs two separate checks on each chat message at HIGHEST priority: a case-insensitive substring
 * match against the shared blacklist, and a test of the share of uppercase characters. A hit in
 * either check cancels the event and tells the sender. Blacklist hits are also reported to each
 * online player who holds the configured staff permission.
 */
package de.dorsalix.filter.listener;

import de.dorsalix.filter.ChatFilter;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {


        ChatFilter plugin;

        public ChatListener( ChatFilter plugin) {
            this.plugin = plugin;
            // The listener registers itself, so constructing it is enough. A second instance would
            // handle every event a second time.
            plugin.getServer().getPluginManager().registerEvents(this, plugin);

        }

        @EventHandler(priority = EventPriority.HIGHEST)
        public void ChatFilter(AsyncPlayerChatEvent e) {

            Player p = e.getPlayer();

            String msg = e.getMessage();

            // The loop does not stop at the first hit. A message containing two entries causes two
            // notices to the sender and two to staff. Both sides are lowercased, so "BadWord" in
            // chat matches the entry "badword".
            for (String block : ChatFilter.blacklist){

                if (msg.toLowerCase().contains(block.toLowerCase())){
                    e.setCancelled(true);
                    p.sendMessage(ChatFilter.prefix + ChatFilter.ChatFilterNotAllowedToSend);
                    for (Player pl : Bukkit.getOnlinePlayers()){
                        if (pl.hasPermission(ChatFilter.ChatFilterPerm))

                            pl.sendMessage(ChatFilter.prefix + ChatFilter.ChatFilterChatMsg.replace("{PLAYER}", e.getPlayer().getName()).replace("{BLOCKED_WORD}", block));
                    }
                }

            }

        }

        @EventHandler(priority = EventPriority.HIGHEST)
        public void CapsCheck (AsyncPlayerChatEvent e){

            Player p = e.getPlayer();
            String m = e.getMessage();
            // Counts uppercase letters against the full length, spaces and digits included. "HELLO
            // world" gives 5/11 ≈ 0.45 and passes, while "HELLO wor" gives 5/9 ≈ 0.56 and is
            // cancelled.
            float uppercaseletter = 0;
            for (int i = 0; i < m.length(); i++)
                if (Character.isUpperCase(m.charAt(i)) && Character.isLetter(m.charAt(i)))
                    uppercaseletter++;

            // Uses float division. An empty message gives 0/0 = NaN, which compares false. Exactly
            // half, such as "ABcd" at 2/4, is not above the limit and passes.
            if (uppercaseletter / m.length() > 0.5){

                e.setCancelled(true);
                p.sendMessage(ChatFilter.prefix + ChatFilter.ChatFilterUppercase);
                
            }
        }
    }
