package org.bukkit.inventory;

/**
 * Stand-in for the Bukkit server API: an inventory, known only by whose it is and what kind.
 */
public class Inventory {

	private final String title;

	public Inventory(String title) {
		this.title = title;
	}

	public String toString() {
		return title;
	}
}
