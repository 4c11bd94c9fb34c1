package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

/**
 * Stand-in for the Bukkit server API: an online player, with the permission nodes granted to them.
 * What they receive and are shown is printed to the server's output.
 */
public class Player implements CommandSender {

	private final Server server;
	private final String name;
	private final boolean op;
	private final Collection<String> permissions;
	private final PlayerInventory inventory;
	private final Inventory enderChest;

	public Player(Server server, String name, boolean op, Collection<String> permissions) {
		this.server = server;
		this.name = name;
		this.op = op;
		this.permissions = permissions;
		this.inventory = new PlayerInventory(name);
		this.enderChest = new Inventory(name + "'s ender chest");
	}

	public String getName() {
		return name;
	}

	public Server getServer() {
		return server;
	}

	/**
	 * Only nodes given at join count; in Bukkit, operators also hold undeclared nodes.
	 */
	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	public boolean isOp() {
		return op;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public Inventory getEnderChest() {
		return enderChest;
	}

	public void openInventory(Inventory inventory) {
		server.out.println(name + " sees " + inventory);
	}

	public void sendMessage(String message) {
		server.out.println("to " + name + ": " + message);
	}
}
