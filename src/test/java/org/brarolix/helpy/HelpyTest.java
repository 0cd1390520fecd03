/*
 * Starts the Helpy plug-in on the stub Server in a temporary folder and checks what it prints and
 * writes. capture() redirects System.out before each test; the Player and console stubs print
 * every message there, so each reply can be compared as text. enable() builds the server, which
 * loads the plug-in and runs onEnable, then throws the greeting away. dispatch() and printed()
 * drain the buffer after each step, so every assertion sees only the output of the step before it.
 */
package org.brarolix.helpy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HelpyTest {
	/**
	 * Every help reply is expected to open with these two lines; the "[Player] " prefix comes from
	 * the Player stub printing the sender's name.
	 */
	static final String TITLE = "[Player] §3----==== §1Help §3====----\n[Player] \n";
	static final String SECTION_2 = "[Player] §9/suicide §3- Kills your character\n[Player] §9/kits §3- Shows you all the kits available\n[Player] \n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Kept so restore() can put the real stream back after capture() replaced it.
	 */
	final PrintStream stdout = System.out;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * An operator, so any permission the plug-in leaves unset counts as granted by the Player
	 * stub.
	 */
	final Player op = new Player("Player", true);
	File config;
	Server server;

	@Before
	public void capture() {
		// UTF-8 on both sides keeps the two-byte § sign intact when printed() decodes the buffer.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		// The server names the data folder after plugin.yml's name, so this path holds only while
		// that name is Helpy.
		config = new File(folder.getRoot(), "Helpy/config.yml");
	}

	@After
	public void restore() {
		System.setOut(stdout);
	}

	void enable() throws Exception {
		server = new Server(folder.getRoot());
		printed();
	}

	String dispatch(CommandSender sender, String line) {
		server.dispatch(sender, line);
		return printed();
	}

	/**
	 * Resetting the buffer makes each call return only what was printed since the previous call.
	 */
	String printed() {
		String text = out.toString(StandardCharsets.UTF_8);
		out.reset();
		return text;
	}

	@Test
	public void enablingGreetsTheConsoleAndWritesTheDefaultConfig() throws Exception {
		server = new Server(folder.getRoot());
		assertEquals("§1[Helpy] §fRunning version 1.0.0!\n§1[Helpy] §fThank you for using Helpy!\n", printed());
		assertEquals("1", YamlConfiguration.loadConfiguration(config).getString("default-help"));
	}

	@Test
	public void enablingWritesTheConfigIntoAnExistingFolderAndKeepsAnEditedOne() throws Exception {
		// Creating the folder first checks that the plug-in also writes its config when the folder
		// already exists.
		config.getParentFile().mkdirs();
		enable();
		assertTrue(config.exists());
		Files.writeString(config.toPath(), "default-help: '2'\n");
		// Enabling a second time must leave the edited file byte for byte as written.
		enable();
		assertEquals("default-help: '2'\n", Files.readString(config.toPath()));
	}

	@Test
	public void helpShowsTheTitleAndTheDefaultSection() throws Exception {
		enable();
		assertEquals(TITLE + "[Player] §9/spawn §3- Teleports you to spawn\n[Player] §9/warps §3- Shows you all the warps available\n[Player] \n", dispatch(op, "help"));
	}

	@Test
	public void helpShowsTheSectionAskedForAndOnlyTheTitleForAnUnknownOne() throws Exception {
		enable();
		assertEquals(TITLE + SECTION_2, dispatch(op, "help 2"));
		// The default config has no section 3, so only the title is expected.
		assertEquals(TITLE, dispatch(op, "help 3"));
	}

	@Test
	public void helpShowsTheUsageWhenTheDefaultSectionIsOneEmptyLine() throws Exception {
		enable();
		YamlConfiguration yaml = YamlConfiguration.loadConfiguration(config);
		// Section 1 becomes a list holding one empty line, the case where the usage line is
		// expected instead of the title.
		yaml.set("help-sections.1", List.of(""));
		yaml.save(config);
		assertEquals("[Player] §4Usage: /help <section>\n", dispatch(op, "help"));
	}

	@Test
	public void aBareTypedHelpIsCancelledAndHelpWithASectionIsNot() throws Exception {
		enable();
		// chat dispatches only an event that stays uncancelled, so empty output shows that both
		// spellings were cancelled.
		server.chat(op, "/help");
		server.chat(op, "/HELP");
		assertEquals("", printed());
		// With an argument the event is left alone, and chat strips the slash and dispatches "help
		// 2".
		server.chat(op, "/help 2");
		assertEquals(TITLE + SECTION_2, printed());
	}

	@Test
	public void aPlayerWhoIsNotAnOperatorGetsThePermissionMessage() throws Exception {
		enable();
		// Not an operator, so any permission the plug-in does not grant through an attachment is
		// refused.
		Player player = new Player("Player", false);
		assertEquals("[Player] §cYou dont have permission to execute this command.\n", dispatch(player, "help"));
		assertEquals(dispatch(player, "help"), dispatch(player, "helpy"));
	}

	@Test
	public void helpyListsTheCommands() throws Exception {
		enable();
		assertEquals("[Player] §1[Helpy] §fCommands:\n[Player] §6/helpy §f- Opens this.\n[Player] §6/help §f- Shows you your help page.\n", dispatch(op, "helpy"));
	}

	@Test
	public void helpWithoutConfigTellsOnlyTheConsole() throws Exception {
		enable();
		// Deleted after enabling, so the file goes missing only when the command runs; the
		// expected text has no player prefix, meaning it went to the console.
		config.delete();
		assertEquals("§1[Helpy] §fCouldn't find config.yml.\n", dispatch(op, "help"));
	}

	@Test
	public void theConsoleGetsNoReply() throws Exception {
		enable();
		// The console stub prints without a prefix, so an empty concatenation means neither
		// command printed anything at all.
		assertEquals("", dispatch(server.getConsoleSender(), "help") + dispatch(server.getConsoleSender(), "helpy"));
	}

	@Test
	public void disablingSaysGoodbye() throws Exception {
		enable();
		// The stub server has no shutdown, so onDisable is called directly.
		server.plugin.onDisable();
		assertEquals("§1[Helpy] §fDisabling Helpy...\n", printed());
	}
}
