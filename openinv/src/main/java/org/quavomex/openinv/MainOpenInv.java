/*
 * Plugin entry point for the server: on enable it binds five command names to their executors and
 * logs the plugin's name and version, and on disable it logs the same details.
 */
package org.quavomex.openinv;

import java.util.logging.Logger;

import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.quavomex.openinv.command.OpenEnder;
import org.quavomex.openinv.command.OpenInv;

public class MainOpenInv extends JavaPlugin {
	
	public void onEnable() {
		
		PluginDescriptionFile pdfFile = this.getDescription();
		Logger logger = this.getLogger();
		
		this.registerCommands();
		
		logger.info(pdfFile.getName() + " v." + pdfFile.getVersion() + " has been enabled!");		
		
	}
	
	public void onDisable() {
		
		PluginDescriptionFile pdfFile = this.getDescription();
		Logger logger = this.getLogger();
		
		logger.info(pdfFile.getName() + " v." + pdfFile.getVersion() + " has been disabled!");
			
	}
	
	/**
	 * Each name must be declared in the plugin description, because getCommand returns null for
	 * undeclared names.
	 */
	public void registerCommands(){
				

		// Three names go to OpenInv and two to OpenEnder, each with its own new executor.
		getCommand("openinv").setExecutor(new OpenInv());
		getCommand("opi").setExecutor(new OpenInv());
		getCommand("openinventory").setExecutor(new OpenInv());
		
		getCommand("openender").setExecutor(new OpenEnder());
		getCommand("ope").setExecutor(new OpenEnder());
	
	}
	
}
