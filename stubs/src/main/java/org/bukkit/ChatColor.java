package org.bukkit;

/**
 * Stand-in for the Bukkit server API: the chat colours the plug-in uses, whose text is the colour
 * code a server sends.
 */
public enum ChatColor {
	/**
	 * Only three colours exist here; Bukkit has the full set.
	 */
	GOLD('6'), GREEN('a'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00A7" + code;
	}
}
