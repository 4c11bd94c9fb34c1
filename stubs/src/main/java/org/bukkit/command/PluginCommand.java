package org.bukkit.command;

/**
 * Stand-in for the Bukkit server API: a command declared in a plug-in's plugin.yml.
 */
public class PluginCommand extends Command {

	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String usage) {
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the executor, and sends the usage when it answers false, as a server does. */
	public void execute(CommandSender sender, String label, String[] args) {
		// Usage is sent verbatim; Bukkit replaces <command> with the label first.
		if (!executor.onCommand(sender, this, label, args)) {
			sender.sendMessage(usage);
		}
	}
}
