package org.bukkit;

/**
 * Stand-in for Bukkit's ChatColor: the colour and format codes written into chat text.
 */
public enum ChatColor {
	GRAY('7'), GREEN('a'), RED('c'), GOLD('6'), YELLOW('e'), WHITE('f'), ITALIC('o');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}

	public static String stripColor(String text) {
		return text == null ? null : text.replaceAll("\u00A7.", "");
	}
}
