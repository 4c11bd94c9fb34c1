/*
 * Handles a Bukkit command that lets a player open their own inventory, another player's
 * inventory, or show one player's inventory to a second player, chosen by the number of arguments.
 * onCommand first requires the sender to be a player, then runs the branch for zero, one or two
 * arguments, each guarded by its own permission set. Results and errors go back as colored chat
 * messages, and a failed player lookup is reported by catching any exception.
 */
package org.quavomex.openinv.command;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;

public class OpenInv implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		
		// Console and other non-player senders get only this error, and the method still returns
		// true.
		if(!(sender instanceof Player)){
			sender.sendMessage(ChatColor.RED + "You must be a player to excute that command");
		}else{
			Player player = (Player)sender;
			if (args.length == 0){
				// Operators pass this check and the one-argument check through isOp, but the
				// two-argument branch checks only permission nodes.
				if(player.hasPermission("openinv.inventory.self") || player.isOp() || player.hasPermission("openinv.inventory.*") || player.hasPermission("openinv.*")){

					PlayerInventory inv = player.getInventory();
					player.openInventory(inv);
					player.sendMessage(ChatColor.GREEN + "You opened your inventory!");
				}else{
					player.sendMessage(ChatColor.RED + "You don't have enough permission to use this command");
				}
			}else if(args.length == 1){
				if(player.hasPermission("openinv.inventory.other") || player.isOp() || player.hasPermission("openinv.inventory.*") || player.hasPermission("openinv.*")){
					try{
						// Bukkit's getPlayer returns null when no online player matches, so the
						// next line throws and the catch reports the name as offline.
						Player targetplayer = player.getServer().getPlayer(args[0]);
						PlayerInventory inv2 = targetplayer.getInventory();
						player.openInventory(inv2);
						player.sendMessage(ChatColor.GREEN + "You opened " + ChatColor.GOLD + targetplayer.getName() + ChatColor.GREEN + "'s inventory.");
						// The target is told only when it holds one of these notification
						// permissions.
						if(targetplayer.hasPermission("openinv.*") || targetplayer.hasPermission("openinv.inventory.tell") || targetplayer.hasPermission("openinv.inventory.*")){
							targetplayer.sendMessage(ChatColor.GOLD + player.getName() + ChatColor.RED + " opened your inventory!");
						}
					}catch(Exception err){
						player.sendMessage(ChatColor.GOLD + args[0] + ChatColor.RED + " is offline or does not exist");
					}
				}else{
					player.sendMessage(ChatColor.RED + "You don't have permission to excute that command!");
				}
			}else if(args.length == 2){
				if(player.hasPermission("openinv.inventory.*") || player.hasPermission("openinv.inventory.othertoother") || player.hasPermission("openinv.*")){
					try{
						// args[0] names the player whose inventory is shown and args[1] the player
						// who sees it.
						Player viewer = player.getServer().getPlayer(args[1]);
						Player viewed = player.getServer().getPlayer(args[0]);
						PlayerInventory inv3 = viewed.getInventory();
						// If either lookup failed, the exception fires here or on the line above,
						// before any message is sent.
						player.sendMessage(ChatColor.GREEN + "You opened " + ChatColor.GOLD + viewed.getName() + ChatColor.GREEN + "'s inventory to " + ChatColor.GOLD + viewer.getName());
						viewer.sendMessage(ChatColor.GOLD + player.getName() + ChatColor.GREEN + " opened " + ChatColor.GOLD + viewed.getName() + ChatColor.GREEN + "'s inventory for you!");
						viewer.openInventory(inv3);
						if(viewed.hasPermission("openinv.*") || viewed.hasPermission("openinv.inventory.tell") || viewed.hasPermission("openinv.inventory.*")){
							viewed.sendMessage(ChatColor.GOLD + player.getName() + ChatColor.RED + " opened your inventory to " + ChatColor.GOLD + viewer.getName());
						}
					}catch(Exception e){
						player.sendMessage(ChatColor.RED + "One of the players you targeted is offline or does not exist!");
					}
				}else{
					player.sendMessage(ChatColor.RED + "You don't have permission to excute that command!");
				}
			}else{
				// Any other argument count prints the usage lines.
				player.sendMessage(ChatColor.RED + "/openinv - Open your inventory.\n" + "/openinv [player] - Open a player inventory\n" + "/openinv [player] [other player] - Open a player inventory to another player");
			}
			
		}
		
		// Always returning true stops Bukkit from printing the command's registered usage text.
		return true;
	}

	
}
