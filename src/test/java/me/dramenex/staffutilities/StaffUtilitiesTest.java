package me.dramenex.staffutilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Each command and listener of the plug-in, typed on the console of the stand-in server that loads it from
 * target/classes as a server loads it (plugin.yml, Core, onEnable).
 */
class StaffUtilitiesTest {
	/**
	 * A fresh, empty folder for each test: the server puts plugins/StaffUtilities under it, so no
	 * test sees another test's config.yml.
	 */
	@TempDir
	Path folder;

	/**
	 * Runs one whole server life: it loads target/classes, enables the plug-in, feeds the lines in
	 * as console input, disables the plug-in at a stop line or when the input runs out, and
	 * returns everything printed as UTF-8 text.
	 */
	private String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new Server(folder.toFile(), new PrintStream(out, true, StandardCharsets.UTF_8))
				.run(new File("target/classes"), new BufferedReader(new StringReader(String.join("\n", lines))));
		return out.toString(StandardCharsets.UTF_8);
	}

	/**
	 * Each text only has to be followed by a newline somewhere in the output, so it must end a
	 * printed line but may begin partway into one.
	 */
	private static void assertLines(String out, String... lines) {
		for (String line : lines) {
			assertTrue(out.contains(line + "\n"), () -> "no line '" + line + "' in:\n" + out);
		}
	}

	private static long count(String out, String start) {
		return out.lines().filter(line -> line.startsWith(start)).count();
	}

	@Test
	void enableWritesDefaultConfigAndStopDisables() throws Exception {
		// With only stop as input, the run is just onEnable followed by onDisable.
		String out = run("stop");
		assertLines(out, "Succesfully enabled in 127.0.0.1!");
		// endsWith requires the disable notice to be the very last thing printed.
		assertTrue(out.endsWith("\nStaffUtilities plugin succesfully disabled.\n"));
		// The temporary folder starts without a config.yml, so enabling must copy the bundled one
		// byte for byte.
		assertEquals(Files.readString(Path.of("src/main/resources/config.yml")),
				Files.readString(folder.resolve("plugins/StaffUtilities/config.yml")));
	}

	@Test
	void editedConfigIsKeptAndUsed() throws Exception {
		// A config.yml written before the run must be neither overwritten nor ignored: it gives
		// only NoPermissions, and that is what P sees, with the &c colour code absent from the
		// output.
		Path config = Files.createDirectories(folder.resolve("plugins/StaffUtilities")).resolve("config.yml");
		Files.writeString(config, "Messages:\n  NoPermissions: '&cNot you.'\n");
		assertLines(run("join P", "P /fly"), "[P] Not you.");
		assertEquals("Messages:\n  NoPermissions: '&cNot you.'\n", Files.readString(config));
	}

	@Test
	void muteChatBlocksAllButBypassHolders() throws Exception {
		// S mutes, P is hidden, B gets through by permission, S unmutes, P is seen, then the
		// console mutes and P is hidden again.
		String out = run("join S staffutils.managechat", "join B staffutils.chatbypass", "join P",
				"S /mutechat", "P chat hidden", "B chat bypass", "S /mutechat", "P chat open", "/mutechat", "P chat console");
		assertLines(out, "[P] [StaffUtilities] The chat has been muted.", "[P] The chat is muted.",
				"[P] <B> bypass", "[P] [StaffUtilities] The chat has been unmuted.", "[S] <P> open");
		assertFalse(out.contains("<P> hidden"));
		assertFalse(out.contains("<P> console"));
	}

	@Test
	void clearChatSendsBlankLinesThenNotice() throws Exception {
		String out = run("join S staffutils.managechat", "join P", "S /clearchat");
		// Counts P's lines that begin with a second space, one per blank line, and exactly 200
		// must arrive.
		assertEquals(200L, count(out, "[P]  "));
		// The last blank line comes before the notice, so the clearing does not push the notice
		// away.
		assertTrue(out.lastIndexOf("[P]  \n") < out.indexOf("[P] [StaffUtilities] The chat has been cleared."));
		// The console may also clear the chat, because it holds every permission.
		assertLines(run("join P", "/clearchat"), "[P] [StaffUtilities] The chat has been cleared.");
	}

	@ParameterizedTest
	@CsvSource({"staffchat, StaffChat", "adminchat, AdminChat"})
	void chatReachesOnlyHolders(String command, String prefix) throws Exception {
		// S and T hold the command's node and P holds none; the console's line shows the sender
		// name CONSOLE.
		String out = run("join S staffutils." + command, "join T staffutils." + command, "join P",
				"S /" + command + " need help", "/" + command + " on my way");
		assertLines(out, "[S] [" + prefix + "] S: need help", "[T] [" + prefix + "] S: need help",
				"[T] [" + prefix + "] CONSOLE: on my way");
		// P must receive nothing that carries the channel prefix.
		assertFalse(out.contains("[P] [" + prefix));
	}

	@Test
	void flyToggles() throws Exception {
		// Two toggles: the first turns both allow flight and flying on, and the second turns both
		// off.
		assertLines(run("join F staffutils.fly", "F /fly", "F /fly"), "F allow flight true", "F flying true",
				"[F] [StaffUtilities] Flight enabled.", "F allow flight false", "F flying false",
				"[F] [StaffUtilities] Flight disabled.");
		// Console input reaches the command as a non-player sender, and the reply prints without a
		// prefix.
		assertLines(run("/fly"), "Only players can use this command.");
	}

	@Test
	void vanishHidesFromEveryoneAndShowsAgain() throws Exception {
		// The first toggle hides V from P, and the second shows V to P again.
		assertLines(run("join V staffutils.vanish", "join P", "V /vanish", "V /vanish"), "V hidden from P",
				"[V] [StaffUtilities] You are now vanished.", "V shown to P",
				"[V] [StaffUtilities] You are no longer vanished.");
		assertLines(run("/vanish"), "Only players can use this command.");
	}

	@Test
	void reportReachesOnlyReportViewers() throws Exception {
		// R and T hold no node; only S, who holds seereports, receives reports, whether a player
		// or the console sends them.
		String out = run("join R", "join S staffutils.seereports", "join T", "R /report T flying fast",
				"/report T spam");
		assertLines(out, "[S] [Report] R has reported T: flying fast", "[R] Your report has been sent to the staff.",
				"[S] [Report] CONSOLE has reported T: spam");
		assertFalse(out.contains("[T] [Report]"));
	}

	@Test
	void infoListsOnlyPermittedCommands() throws Exception {
		String out = run("join I staffutils.fly", "join J", "I /info", "J /info");
		assertLines(out, "[I] STAFF UTILITIES PLUGIN INFORMATION", "[I]   - /fly");
		assertEquals(1, out.split(" - /").length - 1);
		// The console holds every node, so its list includes /freeze.
		assertLines(run("/info"), "STAFF UTILITIES PLUGIN INFORMATION", "  - /freeze <player>");
	}

	@Test
	void freezeOpensGuiAndThawCloses() throws Exception {
		// The second /freeze thaws P, and tick 3 runs whatever was scheduled within the next three
		// ticks.
		String out = run("join S staffutils.freeze", "join P", "S /freeze P", "S /freeze P", "tick 3");
		assertLines(out, "[S] [StaffUtilities] P has been frozen.",
				"P opened You are frozen (27 slots), 12: BEDROCK Do not log out., 14: DIAMOND Wait for a staff member.",
				"[P] [StaffUtilities] P has been thawed.", "P closed the inventory");
		// A single open shows that nothing scheduled reopened the menu after the thaw.
		assertEquals(1L, count(out, "P opened"));
		assertLines(run("join P", "/freeze P"), "[P] [StaffUtilities] P has been frozen.");
	}

	@Test
	void frozenPlayerIsKeptInPlace() throws Exception {
		// Order matters: every action is checked while P is frozen, the close is followed by two
		// ticks with Q's move between them, and P quits last.
		String out = run("join S staffutils.freeze", "join P", "join Q", "S /freeze P", "P move 4 5 6",
				"Q hit P", "P hurt", "Q hurt", "P click 12", "P close", "tick", "Q move 1 2 3", "tick", "P quit");
		assertLines(out, "[P] You are frozen, do not move.", "P is at Location[x=0.0, y=0.0, z=0.0]",
				"[Q] That player is frozen.", "P took no damage", "Q took damage", "P took nothing",
				"Q is at Location[x=1.0, y=2.0, z=3.0]", "[S] [StaffUtilities] P left while frozen.");
		assertFalse(out.contains("P took damage"));
		// Q's move prints before the reopen, so the menu comes back on the second tick after the
		// close, not the first.
		assertTrue(out.indexOf("Q is at") < out.lastIndexOf("P opened"), "reopened before the second tick");
		// Two opens: one from the freeze and one reopen after the close.
		assertEquals(2L, count(out, "P opened"));
	}

	@Test
	void commandsAnswerNoPermissionsWithoutIt() throws Exception {
		String out = run("join P", "P /mutechat", "P /clearchat", "P /staffchat x", "P /adminchat x", "P /fly",
				"P /vanish", "P /freeze P");
		// Seven commands give seven refusals; /report and /info are not in this list.
		assertEquals(7L, count(out, "[P] You do not have permission to do this."));
	}

	@Test
	void missingArgumentsAndOfflineTargetsAreAnswered() throws Exception {
		// S holds only staffutils.freeze, yet the chat commands sent without a message still
		// answer with their usage.
		String out = run("join S staffutils.freeze", "S /staffchat", "S /adminchat", "S /report S", "S /freeze",
				"S /report Z cheating", "S /freeze Z");
		assertLines(out, "[S] Invalid command usage! Correct usage: /staffchat <message>",
				"[S] Invalid command usage! Correct usage: /adminchat <message>",
				"[S] Invalid command usage. Correct usage: /report <player> <reason>",
				"[S] Invalid command usage. Correct usage: /freeze <player>");
		// Both /report Z and /freeze Z name a player who never joined.
		assertEquals(2L, count(out, "[S] That player is not online."));
	}
}
