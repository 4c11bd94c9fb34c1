package org.bukkit.inventory;

/**
 * Stand-in for the Bukkit server API: a player's own inventory.
 */
public class PlayerInventory extends Inventory {

	public PlayerInventory(String owner) {
		super(owner + "'s inventory");
	}
}
