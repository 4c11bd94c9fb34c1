package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Stand-in for the Bukkit server API: the base class of a plug-in's main class, set up by the
 * stand-in Server from the plug-in's plugin.yml.
 */
public abstract class JavaPlugin {

	private PluginDescriptionFile description;
	private Logger logger;
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();

	/** The host's part: gives the plug-in its description, logger and declared commands. */
	public final void init(PluginDescriptionFile description, Logger logger) {
		this.description = description;
		this.logger = logger;
		for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
			commands.put(command.getKey(), new PluginCommand(String.valueOf(command.getValue().get("usage"))));
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Logger getLogger() {
		return logger;
	}

	/** The command that plugin.yml declares under that name, or null when it declares none. */
	public PluginCommand getCommand(String name) {
		// Aliases find nothing here; in Bukkit they return their command too.
		return commands.get(name);
	}
}
