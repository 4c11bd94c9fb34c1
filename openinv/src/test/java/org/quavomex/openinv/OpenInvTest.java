/*
 * Drives the plug-in end to end through the Server: players join, command lines are typed, and
 * everything printed is compared with expected text. Player messages, console replies, "sees"
 * lines and the plug-in's log all go into one byte buffer, so the order and exact wording of
 * messages are checked together. Permissions come only from the op flag or the nodes listed on
 * each join line.
 */
package org.quavomex.openinv;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Loads the plug-in from its plugin.yml in the stand-in server and types commands as players do.
 */
public class OpenInvTest {

	/**
	 * This buffer, behind an autoflushing stream, collects all output; JUnit creates a fresh test
	 * instance for each method by default, so no output carries over between tests.
	 */
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private final Server server = new Server(new PrintStream(output, true));

	@BeforeEach
	public void enable() throws Exception {
		server.load(getClass().getClassLoader());
		// Bob holds both tell nodes and Carol holds none, so the tests can check that only Bob is
		// told when his inventory or ender chest is opened.
		server.run("join Bob openinv.inventory.tell openinv.ender.tell");
		server.run("join Carol");
	}

	private String type(String... lines) {
		// Clears the enable log so the returned text holds only what these lines printed; join
		// lines themselves print nothing.
		output.reset();
		for (String line : lines) {
			server.run(line);
		}
		return output.toString();
	}

	@Test
	public void enablesAllFiveCommandsAndDisables() {
		// This is read before type resets the buffer, so the enable log line is still there.
		assertTrue(output.toString().contains("[OpenInv] OpenInv v.1.0.0 has been enabled!"));
		// Each label is looked up by name among the commands declared in plugin.yml, so opi and
		// ope must be declared there as well; for an undeclared label, run would call execute on
		// null.
		String seen = type("join Alice openinv.*", "Alice /openinv", "Alice /opi", "Alice /openinventory", "Alice /openender", "Alice /ope");
		// matches must cover the whole output: three inventory openings, then two ender chest
		// openings, and nothing else.
		assertTrue(seen.matches("(?s)(Alice sees Alice's inventory\nto Alice: \u00A7aYou opened your inventory!\n){3}"
				+ "(Alice sees Alice's ender chest\nto Alice: \u00A7aYou opened your ender chest!\n){2}"), seen);
		// The buffer is not reset first, so the disable log line must be the very last output.
		server.disable();
		assertTrue(output.toString().endsWith("[OpenInv] OpenInv v.1.0.0 has been disabled!\n"));
	}

	@Test
	public void opensOwnInventoryWithoutUsage() {
		String seen = type("join Alice openinv.inventory.self", "Alice /openinv");
		assertTrue(seen.equals("Alice sees Alice's inventory\nto Alice: \u00A7aYou opened your inventory!\n"), seen);
	}

	@Test
	public void opensAnotherInventoryAndTellsOnlyWithTellNode() {
		// Op status alone lets Alice open another player's inventory; only Bob holds the tell
		// node, so endsWith confirms that Carol gets no message.
		String seen = type("join Alice op", "Alice /openinv Bob", "Alice /openinv Carol");
		assertTrue(seen.contains("Alice sees Bob's inventory\nto Alice: \u00A7aYou opened \u00A76Bob\u00A7a's inventory.\nto Bob: \u00A76Alice\u00A7c opened your inventory!\n"), seen);
		assertTrue(seen.endsWith("Alice sees Carol's inventory\nto Alice: \u00A7aYou opened \u00A76Carol\u00A7a's inventory.\n"), seen);
	}

	@Test
	public void opensInventoryToOtherPlayer() {
		// contains is used so that these checks do not fix the order of the four lines.
		String seen = type("join Alice openinv.inventory.othertoother", "Alice /openinv Bob Carol");
		assertTrue(seen.contains("to Alice: \u00A7aYou opened \u00A76Bob\u00A7a's inventory to \u00A76Carol\n"), seen);
		assertTrue(seen.contains("to Carol: \u00A76Alice\u00A7a opened \u00A76Bob\u00A7a's inventory for you!\n"), seen);
		assertTrue(seen.contains("Carol sees Bob's inventory\n"), seen);
		assertTrue(seen.contains("to Bob: \u00A76Alice\u00A7c opened your inventory to \u00A76Carol\n"), seen);
	}

	@Test
	public void opensOwnEnderChestWithoutUsage() {
		String seen = type("join Alice openinv.ender.self", "Alice /openender");
		assertTrue(seen.equals("Alice sees Alice's ender chest\nto Alice: \u00A7aYou opened your ender chest!\n"), seen);
	}

	@Test
	public void opensAnotherEnderChestAndTellsOnlyWithTellNode() {
		String seen = type("join Alice openinv.ender.other", "Alice /openender Bob", "Alice /openender Carol");
		assertTrue(seen.contains("Alice sees Bob's ender chest\nto Alice: \u00A7aYou opened \u00A76Bob\u00A7a's ender chest!\nto Bob: \u00A76Alice\u00A7c opened your ender chest!\n"), seen);
		assertTrue(seen.endsWith("Alice sees Carol's ender chest\nto Alice: \u00A7aYou opened \u00A76Carol\u00A7a's ender chest!\n"), seen);
	}

	@Test
	public void opensEnderChestToOtherPlayer() {
		String seen = type("join Alice openinv.ender.othertoother", "Alice /openender Bob Carol");
		assertTrue(seen.contains("Carol sees Bob's ender chest\n"), seen);
		assertTrue(seen.contains("to Alice: \u00A7aYou opened \u00A76Bob\u00A7a's ender chest to \u00A76Carol\n"), seen);
		assertTrue(seen.contains("to Carol: \u00A76Alice\u00A7a opened \u00A76Bob\u00A7a's ender chest to you!\n"), seen);
		assertTrue(seen.contains("to Bob: \u00A76Alice\u00A7c opened your ender chest to \u00A76Carol\n"), seen);
	}

	@Test
	public void consoleIsRefused() {
		// The console is not a Player, so both commands refuse it; the two replies differ only in
		// a trailing exclamation mark.
		String seen = type("console /openinv", "console /openender");
		assertTrue(seen.equals("to CONSOLE: \u00A7cYou must be a player to excute that command\n"
				+ "to CONSOLE: \u00A7cYou must be a player to excute that command!\n"), seen);
	}

	@Test
	public void withoutNodeNothingIsShown() {
		// Each usage line shows that the executor returned false, which makes PluginCommand send
		// the usage text from plugin.yml; the final /openender with two names returns true, so no
		// usage line follows it.
		String seen = type("join Alice op", "Alice /openinv Bob Carol", "Carol /openinv", "Carol /openinv Bob", "Carol /openender", "Carol /openender Bob", "Carol /openender Bob Alice");
		assertTrue(seen.equals("to Alice: \u00A7cYou don't have permission to excute that command!\n"
				+ "to Carol: \u00A7cYou don't have enough permission to use this command\n"
				+ "to Carol: \u00A7cYou don't have permission to excute that command!\n"
				+ "to Carol: \u00A7cYou don't have enough permission to use this command!\nto Carol: /openender [player] [other player]\n"
				+ "to Carol: \u00A7cYou don't have enough permission to use this command!\nto Carol: /openender [player] [other player]\n"
				+ "to Carol: \u00A7cYou don't have enough permission to use this command!\n"), seen);
	}

	@Test
	public void offlinePlayersAreReported() {
		// Dave never joins, so getPlayer finds no Player by that name and nothing is opened,
		// whether Dave is the target or the receiver.
		String seen = type("join Alice openinv.*", "Alice /openinv Dave", "Alice /openender Dave", "Alice /openinv Bob Dave", "Alice /openender Dave Bob");
		assertFalse(seen.contains(" sees "), seen);
		assertTrue(seen.equals("to Alice: \u00A76Dave\u00A7c is offline or does not exist\n"
				+ "to Alice: \u00A76Dave\u00A7c is offline or does not exsist\n"
				+ "to Alice: \u00A7cOne of the players you targeted is offline or does not exist!\n"
				+ "to Alice: \u00A7cOne of the players you targeted is offline or does not exist!\n"), seen);
	}

	@Test
	public void threeNamesGetHelp() {
		// Three names are more than either command accepts, so each sends its help text instead of
		// opening anything.
		String seen = type("join Alice openinv.*", "Alice /openinv Bob Carol Dave", "Alice /openender Bob Carol Dave");
		assertTrue(seen.contains("to Alice: \u00A7c/openinv - Open your inventory.\n/openinv [player] - Open a player inventory\n"), seen);
		assertTrue(seen.contains("to Alice: \u00A7c/openender - Open your ender chest\n/openender [player] - Open a player's ender chest to you\n"), seen);
		assertFalse(seen.contains(" sees "), seen);
	}
}
