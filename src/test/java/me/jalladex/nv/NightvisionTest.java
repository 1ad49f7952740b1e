/*
 * Drives the plugin named in plugin.yml through the stub server with scripted player lines, then
 * checks what it printed and the NightV.yml it wrote. Each test gets a new temporary plugins
 * folder, and each run builds a fresh Server over that same folder, so a file written in one run
 * is read by the next. While the lines are handled, run captures standard output and strips colour
 * codes from it. Between runs, edit rewrites the saved YAML.
 */
package me.jalladex.nv;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class NightvisionTest {
	/**
	 * Expected on the first start in a fresh folder; later starts over the same folder print
	 * nothing before the players' lines.
	 */
	static final String RELOADED = "[NV] server has been reloaded to load config files\n";

	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	String run(String... lines) throws Exception {
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			// Each spec is name=permission,...; going by the refusals test, Alice may toggle
			// others, Bob only himself, and Carol nothing.
			Server server = new Server(plugins.getRoot(), "Alice=nightvision.use,nightvision.player", "Bob=nightvision.use", "Carol");
			for (String line : lines) {
				server.handle(line);
			}
		} finally {
			// Restored even when handle throws, so later output is not left going to this buffer.
			System.setOut(stdout);
		}
		// Drops each § and the character after it, so "§5[§3NV§5] " compares as "[NV] ".
		return out.toString("UTF-8").replaceAll("\u00a7.", "");
	}

	Path nvYml() { return plugins.getRoot().toPath().resolve("NightVision/NightV.yml"); }

	void edit(String from, String to) throws IOException {
		// Replaces every copy of the literal text; if it is absent the file stays as it was and
		// the later assertion fails.
		Files.write(nvYml(), new String(Files.readAllBytes(nvYml()), "UTF-8").replace(from, to).getBytes("UTF-8"));
	}

	@Test
	public void firstStartWritesDefaultsAndReloadsOnce() throws Exception {
		assertEquals(RELOADED + "[Alice] [NV] NightVision enabled\n", run("Alice /nv"));
		// Colour codes are stored raw with & and only translated when messages are sent.
		assertTrue(new String(Files.readAllBytes(nvYml()), "UTF-8").startsWith("Nv:\n  Reloaded: 1\nNightV:\n  Prefix: '&5[&3NV&5] '\n"));
		assertEquals("", run());
	}

	@Test
	public void nvTogglesOwnNightVision() throws Exception {
		assertEquals(RELOADED + "[Alice] [NV] NightVision enabled\n[Alice] [NV] NightVision disabled\n[Alice] [NV] NightVision enabled\n",
				run("Alice /nv", "Alice /nv", "Alice /nv"));
	}

	@Test
	public void nvPlayerTogglesThatPlayersNightVision() throws Exception {
		// "bob" reaches Bob because player lookup lower-cases the name.
		assertEquals(RELOADED + "[Bob] [NV] Alice enabled your NightVision\n[Alice] [NV] Successfully enabled NV for Bob\n"
				+ "[Bob] [NV] Alice disabled your NightVision\n[Alice] [NV] Successfully disabled NV for Bob\n[Alice] [NV] NightVision enabled\n",
				run("Alice /nv bob", "Alice /nv Bob", "Alice /nv"));
	}

	@Test
	public void refusals() throws Exception {
		assertEquals(RELOADED + "[Carol] [NV] no permission\n[Bob] [NV] no permission\n[Alice] [NV] could not find player Dave\n"
				+ "[Alice] [NV] correct usage is '/nv' or '/nv <playername>'\n",
				run("Carol /nv", "Bob /nv Alice", "Alice /nv Dave", "Alice /nv a b"));
	}

	@Test
	public void milkBucketClickIsCancelledUnlessConfigured() throws Exception {
		assertEquals(RELOADED + "click cancelled\nclick went through\n", run("Alice click 335", "Alice click 1"));
		// The second run prints no reload line because the file already exists.
		edit("TakeAwayNV: false", "TakeAwayNV: true");
		assertEquals("click went through\n", run("Alice click 335"));
	}

	@Test
	public void editedMessagesAreSentAfterRestart() throws Exception {
		// Starting with no lines only writes the default file, so edit has something to change.
		run();
		edit("NvonForYou: '&6NightVision &aenabled'", "NvonForYou: '&bNight eyes on'");
		assertEquals("[Alice] [NV] Night eyes on\n", run("Alice /nv"));
	}
}
