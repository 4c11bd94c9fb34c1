package org.bukkit.command;

/**
 * Stand-in for the Bukkit server API: a player or the console.
 */
public interface CommandSender {

	void sendMessage(String message);
}
