package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Bukkit server API and the start of a stand-in host, not a Minecraft server: it
 * loads one plug-in from its plugin.yml, then reads lines from standard input, either
 * "join <name> [op] [permission node ...]" or "<name or console> /<command> [args ...]", and prints
 * what players and the console receive and are shown. At the end of input it disables the plug-in.
 */
public class Server {

	public final PrintStream out;
	private final Map<String, CommandSender> senders = new HashMap<String, CommandSender>();
	private JavaPlugin plugin;

	public Server(PrintStream out) {
		this.out = out;
		senders.put("console", new CommandSender() {
			public void sendMessage(String message) {
				Server.this.out.println("to CONSOLE: " + message);
			}
		});
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(System.out);
		server.load(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.run(line);
		}
		server.disable();
	}

	/** Loads the plug-in whose plugin.yml the class loader holds, and enables it. */
	public void load(ClassLoader loader) throws Exception {
		final PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		Logger logger = Logger.getAnonymousLogger();
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			public void publish(LogRecord record) {
				out.println("[" + description.getName() + "] " + record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).newInstance();
		plugin.init(description, logger);
		plugin.onEnable();
	}

	/** A player joins, or a player or the console types a command line. */
	public void run(String line) {
		List<String> words = Arrays.asList(line.trim().split("\\s+"));
		if (words.get(0).equals("join")) {
			boolean op = words.size() > 2 && words.get(2).equals("op");
			senders.put(words.get(1), new Player(this, words.get(1), op, words.subList(op ? 3 : 2, words.size())));
		} else if (words.size() > 1) {
			String label = words.get(1).substring(1);
			String[] args = words.subList(2, words.size()).toArray(new String[0]);
			plugin.getCommand(label).execute(senders.get(words.get(0)), label, args);
		}
	}

	public void disable() {
		plugin.onDisable();
	}

	/** The online player of that name, or null when none is online. */
	public Player getPlayer(String name) {
		// Only an exact, case-sensitive name finds a player here, while Bukkit's lookup also
		// accepts the start of a name.
		CommandSender sender = senders.get(name);
		return sender instanceof Player ? (Player) sender : null;
	}
}
