package org.bukkit;

import java.util.regex.Pattern;

/** Stand-in for the Bukkit API: colour codes. */
public final class ChatColor {

    /**
     * The alternate char before a colour or format code becomes the section sign, and the code is
     * lowercased. Anything else is left as it is.
     */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-or])", Pattern.CASE_INSENSITIVE)
                .matcher(textToTranslate).replaceAll(code -> "§" + code.group(1).toLowerCase());
    }
}
