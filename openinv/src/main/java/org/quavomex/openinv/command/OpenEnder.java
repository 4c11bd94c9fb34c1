package org.quavomex.openinv.command;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * Handles /openender and /ope: no argument opens the sender's own ender chest, one argument opens
 * the named player's chest to the sender, and two arguments open the first player's chest to the
 * second.
 */
public class OpenEnder implements CommandExecutor {

		public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
			
			Inventory chest;
			
			// Console and command blocks have no inventory view, so only players go further.
			if(!(sender instanceof Player)){
				
				sender.sendMessage(ChatColor.RED + "You must be a player to excute that command!");
				
			}
			else{
				
				Player player = (Player) sender;
				
				//There are a total of 6 seperate commands here because the /ope command can be run 3 different ways
				
				//If there are no arguments
				if(args.length == 0) {
					// The wildcard nodes are checked by name alongside the specific node, so
					// granting any one of the three is enough.
					if(player.hasPermission("openinv.*") || player.hasPermission("openinv.ender.*") || player.hasPermission("openinv.ender.self")){
						
						//Get the player's enderchest and open it to them
						chest = player.getEnderChest();
						player.openInventory(chest);
						player.sendMessage(ChatColor.GREEN + "You opened your ender chest!");
						
					}
					else{
						
						//If they don't have permission exit with a message
						player.sendMessage(ChatColor.RED + "You don't have enough permission to use this command!");
						return false;
					}
					
				}
				//If there is 1 argument
				else if(args.length == 1){
					
					if(player.hasPermission("openinv.*") || player.hasPermission("openinv.ender.*") || player.hasPermission("openinv.ender.other")){
						
						// getPlayer returns null for a player who is not online, and the resulting
						// exception is what leads to the "offline" message below.
						try{
							//Get the online player that the command was run to
							Player target = player.getServer().getPlayer(args[0]);
							
							//Get their enderchest and open it to the player that ran it
							chest = target.getEnderChest();
							player.openInventory(chest);
							player.sendMessage(ChatColor.GREEN + "You opened " + ChatColor.GOLD + target.getName() + ChatColor.GREEN + "'s ender chest!");
							
							
							// The owner is told only after the chest has been opened, and only if
							// they hold a tell or wildcard node.
							if(target.hasPermission("openinv.*") || target.hasPermission("openinv.ender.tell") || target.hasPermission("openinv.ender.*")){
								
								//If the players target has permission alert them that their enderchest was opened
								target.sendMessage(ChatColor.GOLD + player.getName() + ChatColor.RED + " opened your ender chest!");
								
							}
						}
						catch(Exception e){
							
							//If the player is offline or can't be found
							player.sendMessage(ChatColor.GOLD + args[0] + ChatColor.RED + " is offline or does not exsist");
						}
							
					}
					else{
						
						//They didn't have permission
						player.sendMessage(ChatColor.RED + "You don't have enough permission to use this command!");
						return false;
						
					}
					
				}
				//If there are 2 arguments
				else if(args.length == 2){
					
					// Order matters: args[0] is the chest owner and args[1] is the viewer.
					if(player.hasPermission("openinv.*") || player.hasPermission("openinv.ender.*") || player.hasPermission("openinv.ender.othertoother")){
						
						// If either lookup fails, the exception is thrown before any chest opens
						// or any message is sent.
						try{
							
							//Get 2 online players from the arguments
							Player viewer = player.getServer().getPlayer(args[1]);
							Player view = player.getServer().getPlayer(args[0]);
							
							
							//Open view's enderchest to viewer
							chest = view.getEnderChest();
							// The chest opens for the viewer, not for the sender who ran the
							// command.
							viewer.openInventory(chest);
							player.sendMessage(ChatColor.GREEN + "You opened " + ChatColor.GOLD + view.getName() + ChatColor.GREEN + "'s ender chest to " + ChatColor.GOLD + viewer.getName());
							viewer.sendMessage(ChatColor.GOLD + player.getName() + ChatColor.GREEN + " opened " + ChatColor.GOLD + view.getName() + ChatColor.GREEN + "'s ender chest to you!");
							
							
							//If the view target has permission alert them that their ender chest was opened
							if(view.hasPermission("openinv.*") || view.hasPermission("openinv.ender.tell") || view.hasPermission("openinv.ender.*")){
								
								view.sendMessage(ChatColor.GOLD + player.getName() + ChatColor.RED + " opened your ender chest to " + ChatColor.GOLD + viewer.getName());
								
							}
								
						}
						catch(Exception e){

							//One of the targets wasn't found
							player.sendMessage(ChatColor.RED + "One of the players you targeted is offline or does not exist!");
						}
					
					}
					else{
						
						//They didn't have permission
						player.sendMessage(ChatColor.RED + "You don't have enough permission to use this command!");
						
					}

				}
				else{
					
					//If there are an amount of arguments that isn't supported
					player.sendMessage(ChatColor.RED + "/openender - Open your ender chest\n" +
									   "/openender [player] - Open a player's ender chest to you\n" + 
									   "/openender [player] [other player] - Open a player ender chest to an other player");
					
				}
				
			}
			
			return true;
		}
		
	
}
