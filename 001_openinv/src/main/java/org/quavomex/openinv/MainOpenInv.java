package org.quavomex.openinv;

import java.util.logging.Logger;

import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.quavomex.openinv.command.OpenEnder;
import org.quavomex.openinv.command.OpenInv;

public class MainOpenInv extends JavaPlugin {
   
    

	/**
	 * Commands are registered before the enabled message is logged, so the message only appears
	 * once registration succeeded.
	 */
	public void onEnable() {
		// Starts up the plugin.
		PluginDescriptionFile pdfFile = this.getDescription();
		Logger logger = this.getLogger();
		
		this.registerCommands();
		logger.info(pdfFile.getName() + " v." + pdfFile.getVersion() + " has been enabled!");
	}

	public void onDisable() {
		// Called when the plugin is stopped.
		PluginDescriptionFile pdfFile = this.getDescription();
		Logger logger = this.getLogger();
		
		logger.info(pdfFile.getName() + " v." + pdfFile.getVersion() + " has been disabled!");
	}
	
    public void registerCommands() {
    	
    	// getCommand returns null when a name is missing from plugin.yml, so both commands must be
    	// declared there or enabling fails here.
    	this.getCommand("openinv").setExecutor(new OpenInv());
    	this.getCommand("openender").setExecutor(new OpenEnder());
    }
}
