// Stand-in for Bukkit's ChatColor: the colours Helpy names and & code translation.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
	DARK_BLUE('1'), WHITE('f');

	final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "§" + code;
	}

	public static String translateAlternateColorCodes(char alt, String text) {
		return Pattern.compile(Pattern.quote(String.valueOf(alt)) + "([0-9a-fk-or])", Pattern.CASE_INSENSITIVE).matcher(text).replaceAll(m -> "§" + m.group(1).toLowerCase());
	}
}
