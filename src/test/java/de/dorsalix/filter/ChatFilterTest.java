/*
 * Tests the chat filter plug-in against the Bukkit stubs, with enable run once on a fresh config
 * file and a blacklist of one word, and alice (holding the clear and staff permissions) and bob
 * (holding none) as the online players. Each test drives the plug-in as the server would, either
 * passing bob's chat through the plug-in manager or running a declared command, and then checks
 * the messages each player recorded. The plug-in and players are static and shared, so config and
 * blacklist state carries across tests, while clearMessages empties both message lists before each
 * test.
 */
package de.dorsalix.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dorsalix.filter.util.FileManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Runs in target/ (see pom.xml): the plug-in is enabled once, in a clean plugins/ChatSecure. */
class ChatFilterTest {

    static ChatFilter plugin = new ChatFilter();
    static TestPlayer alice = new TestPlayer("alice", "server.chatclear", "server.staff");
    static TestPlayer bob = new TestPlayer("bob");

    @BeforeAll
    static void enable() throws IOException {
        // Removing the config file lets the first test compare the text onEnable writes against
        // the defaults.
        Files.deleteIfExists(FileManager.getConfigFile().toPath());
        Files.createDirectories(Path.of("plugins/ChatSecure"));
        // The mixed-case word and trailing blank line let the enable test check that entries are
        // lowercased and empty lines are dropped.
        Files.writeString(Path.of("plugins/ChatSecure/blacklist.txt"), "BadWord\n\n");
        // The stub's online list is static, so both players stay online for every test.
        Bukkit.getOnlinePlayers().addAll(List.of(alice, bob));
        plugin.onEnable();
    }

    @BeforeEach
    void clearMessages() {
        alice.messages.clear();
        bob.messages.clear();
    }

    @Test
    void enableWritesDefaultConfigAndLoadsBlacklistLowercased() throws IOException {
        String config = Files.readString(FileManager.getConfigFile().toPath());
        // The exact block fixes both the indentation and the quoting of the default text as the
        // stub's YAML dump writes it.
        assertTrue(config.contains("  filter:\n    notallowed: '&cYou are not allowed to send this to the Chat!'\n"), config);
        // The prefix is expected already colour-translated, with § in place of the alternate char.
        assertEquals("§7[§6ChatSecure§7] ", ChatFilter.prefix);
        assertEquals(List.of("badword"), ChatFilter.blacklist);
    }

    @Test
    void changedConfigValueIsKeptAndMissingKeyIsFilled() throws IOException {
        Path file = FileManager.getConfigFile().toPath();
        // Changes the chat-clear text and deletes the uppercase line, so setStandartConfig must
        // keep the edited value and fill in only the missing key.
        Files.writeString(file, Files.readString(file).replace("&bThe Chat was cleared", "&aCleared").replaceAll("  uppercase: .*\n", ""));

        FileManager.setStandartConfig();
        FileManager.readConfig();

        // '&aCleared' becomes '§aCleared', and ' by §6{PLAYER}!' is the untouched remainder of the
        // default.
        assertEquals("§aCleared by §6{PLAYER}!", ChatFilter.ChatClearBCMsg);
        assertEquals("§c Please don't use that much uppercase letters! ", ChatFilter.ChatFilterUppercase);
    }

    @Test
    void blacklistedMessageIsCancelledAndStaffNotified() {
        // Mixed case still matches the lowercased entry: bob gets the refusal, and alice, holding
        // server.staff, gets a notice naming bob and the word.
        assertTrue(chat("what a BaDwOrD"));
        assertEquals(List.of(ChatFilter.prefix + ChatFilter.ChatFilterNotAllowedToSend), bob.messages);
        assertEquals(List.of(ChatFilter.prefix + "§cThe User §bbob§c sent a Message that contains: §2badword"), alice.messages);

        assertFalse(chat("a good word"));
    }

    @Test
    void mostlyUppercaseMessageIsCancelled() {
        assertTrue(chat("STOP SHOUTING"));
        assertEquals(List.of(ChatFilter.prefix + ChatFilter.ChatFilterUppercase), bob.messages);

        // 'HALFhalf' is 4 of 8 letters upper case, so half is not enough to cancel, and the empty
        // message must not trip the check either.
        assertFalse(chat("HALFhalf"));
        assertFalse(chat(""));
    }

    @Test
    void clearCommandsFloodChatAndNameTheSender() {
        // alice uses cc and the console uses chatclear, so the broadcast names alice once and
        // CONSOLE once.
        Map.of("cc", alice, "chatclear", Bukkit.getConsoleSender()).forEach((label, sender) -> {
            // Expected: 400 blank lines, then the broadcast with {PLAYER} replaced by the sender's
            // name.
            List<String> cleared = new ArrayList<>(Collections.nCopies(400, " "));
            cleared.add(ChatFilter.prefix + ChatFilter.ChatClearBCMsg.replace("{PLAYER}", sender.getName()));
            // The BeforeEach reset runs once per test, so each label must clear the lists itself.
            clearMessages();
            plugin.getCommand(label).execute(sender, label, new String[0]);
            assertEquals(cleared, alice.messages);
            assertEquals(cleared, bob.messages);
        });
    }

    @Test
    void clearCommandRefusesArgumentsAndPlayersWithoutPermission() {
        // alice holds the permission but passes an argument, while bob passes none but lacks
        // server.chatclear.
        plugin.getCommand("cc").execute(alice, "cc", new String[] {"now"});
        plugin.getCommand("cc").execute(bob, "cc", new String[0]);

        assertEquals(List.of(ChatFilter.prefix + ChatFilter.ChatClearWrongSyntax), alice.messages);
        assertEquals(List.of(ChatFilter.prefix + ChatFilter.ChatClearNoPerm), bob.messages);
    }

    /** Bob chats; true when the message was cancelled. */
    static boolean chat(String message) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(bob, message);
        // callEvent runs every matching handler before the cancelled flag is read.
        plugin.getServer().getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    /**
     * The getName component doubles as the Player accessor, and messages is a mutable list that
     * collects everything sent to the player.
     */
    record TestPlayer(String getName, List<String> permissions, List<String> messages) implements Player {

        TestPlayer(String name, String... permissions) {
            this(name, List.of(permissions), new ArrayList<>());
        }

        public boolean hasPermission(String name) {
            return permissions.contains(name);
        }

        public void sendMessage(String message) {
            messages.add(message);
        }
    }
}
