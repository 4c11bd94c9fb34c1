package org.quavomex.openinv.command;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * Handles /openender with zero, one or two player names; each form needs its own permission node,
 * or openinv.* or openinv.ender.*.
 */
public class OpenEnder implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(!(sender instanceof Player)){
			sender.sendMessage(ChatColor.RED + "You must be a player to excute that command!");
		}else{
			Player player = (Player)sender;
			if(args.length == 0){
				if(player.hasPermission("openinv.*") || player.hasPermission("openinv.ender.*") || player.hasPermission("openinv.ender.self")){
					Inventory chest = player.getEnderChest();
					player.openInventory(chest);
					player.sendMessage(ChatColor.GREEN + "You opened your ender chest!");
				}else{
					player.sendMessage(ChatColor.RED + "You don't have enough permission to use this command!");
				}
			}else if(args.length == 1){
				if(player.hasPermission("openinv.*") || player.hasPermission("openinv.ender.*") || player.hasPermission("openinv.ender.other")){
					try{
						// getPlayer returns null for a name with no online match, so the next line
						// throws and the catch reports the player as offline.
						Player targetplayer = player.getServer().getPlayer(args[0]);
						Inventory chest = targetplayer.getEnderChest();
						player.openInventory(chest);
						player.sendMessage(ChatColor.GREEN + "You opened " + ChatColor.GOLD + targetplayer.getName() + ChatColor.GREEN + "'s ender chest!");
						// The owner is only told when they hold a tell permission; opening goes
						// ahead either way.
						if(targetplayer.hasPermission("openinv.*") || targetplayer.hasPermission("openinv.ender.tell") || targetplayer.hasPermission("openinv.ender.*")){
							targetplayer.sendMessage(ChatColor.GOLD + player.getName()  + ChatColor.RED + " opened your ender chest!");
						}
					}catch(Exception e){
						player.sendMessage(ChatColor.GOLD + args[0] + ChatColor.RED + " is offline or does not exsist");
					}
				}else{
					player.sendMessage(ChatColor.RED + "You don't have enough permission to use this command!");
				}
			}else if(args.length == 2){
				// Without the othertoother permission this branch sends no reply at all.
				if(player.hasPermission("openinv.*") || player.hasPermission("openinv.ender.*") || player.hasPermission("openinv.ender.othertoother")){
					try{
						// args[0] is the chest owner and args[1] the player who sees it.
						Player viewer = player.getServer().getPlayer(args[1]);
						Player view = player.getServer().getPlayer(args[0]);
						// A null lookup for either name throws before any message, and the empty
						// catch leaves the sender with no reply.
						Inventory chest = view.getEnderChest();
						viewer.openInventory(chest);
						player.sendMessage(ChatColor.GREEN + "You opened " + ChatColor.GOLD + view.getName() + ChatColor.GREEN + "'s ender chest to " + ChatColor.GOLD + viewer.getName());
						viewer.sendMessage(ChatColor.GOLD + player.getName() + ChatColor.GREEN + " opened " + ChatColor.GOLD + view.getName() + ChatColor.GREEN + "'s ender chest to you!");
						if(view.hasPermission("openinv.*") || view.hasPermission("openinv.ender.tell") || view.hasPermission("openinv.ender.*")){
							view.sendMessage(ChatColor.GOLD + player.getName() + ChatColor.RED + " opened your ender chest to " + ChatColor.GOLD + viewer.getName());
						}
					}catch(Exception e){
						
					}
				}
			}else{
				player.sendMessage(ChatColor.RED + "" +  "/openender - Open your ender chest\n" + "/openender [player] - Open a player's ender chest to you\n" + "/openender [player] [other player] - Open a player ender chest to an other player");
			}
		}
		// Returning false makes Bukkit also send the usage text from plugin.yml after every run,
		// even a successful one.
		return false;
	}
	
}
