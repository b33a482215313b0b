package ml.blazecraft.autotnt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each job driven through the server stand-in's console, as an admin types it.
 */
public class AutoTntTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream console = new ByteArrayOutputStream();
	/**
	 * Captured before any test swaps standard output, so restoreConsole can put the real stream
	 * back.
	 */
	private final PrintStream systemOut = System.out;
	private Path config;

	@After
	public void restoreConsole()
	{
		System.setOut(systemOut);
	}

	/** Starts the server on the temporary folder, with "ann" as an operator. */
	private Server start() throws Exception
	{
		System.setOut(new PrintStream(console));
		Server server = new Server(folder.getRoot());
		// Set on each start, so saved reads the right file only after start has run.
		config = folder.getRoot().toPath().resolve("plugins/AutoTnT/config.yml");
		server.line("op ann");
		return server;
	}

	private String run(String... lines) throws Exception
	{
		Server server = start();
		for (String line : lines)
		{
			server.line(line);
		}
		// Stopping before reading lets onDisable run, so anything it prints is part of the
		// returned text.
		server.stop();
		return console.toString();
	}

	private String saved() throws Exception
	{
		return Files.readString(config);
	}

	@Test
	public void startWritesDefaultConfigAndKeepsAnExistingOne() throws Exception
	{
		run();
		assertTrue(saved().contains("nopermissionmessage:"));
		// The hand-written file lacks every other key; the second run must keep this value and
		// still fill in the missing messages.
		Files.writeString(config, "enabled: false\n");
		run();
		assertTrue(saved().startsWith("enabled: false\n") && saved().contains("tntplacemessage:"));
	}

	@Test
	public void helpWithoutArguments() throws Exception
	{
		assertTrue(run("ann /autotnt").contains("[to ann] \u00A7e/autotnt addworld\n"));
	}

	@Test
	public void enableAndDisableAreSaved() throws Exception
	{
		assertTrue(run("ann /autotnt disable").endsWith("\u00A7cAutoTnT disabled.\n"));
		assertTrue(saved().contains("enabled: false"));
		run("ann /autotnt enable");
		assertTrue(saved().contains("enabled: true"));
	}

	@Test
	public void reloadReadsHandEdits() throws Exception
	{
		Server server = start();
		server.line("ann /autotnt");
		// The server stays up across the edit, so only reload, not a restart, can make enable
		// print the new text.
		Files.writeString(config, saved().replace("AutoTnT enabled.", "Edited."));
		server.line("ann /autotnt reload");
		server.line("ann /autotnt enable");
		assertTrue(console.toString().endsWith("\u00A7aEdited.\n"));
	}

	@Test
	public void addWorld() throws Exception
	{
		// The same world twice and then no world give the added, duplicate and missing-argument
		// replies in that order.
		String out = run("ann /autotnt addworld nether", "ann /autotnt addworld nether", "ann /autotnt addworld");
		assertTrue(saved().contains("worlds: [world, nether]"));
		assertTrue(out.contains("added") && out.contains("already listed") && out.endsWith("Specify a world.\n"));
	}

	@Test
	public void removeWorld() throws Exception
	{
		String out = run("ann /autotnt removeworld world", "ann /autotnt removeworld world", "ann /autotnt removeworld");
		assertTrue(saved().contains("worlds: []"));
		assertTrue(out.contains("removed") && out.contains("not listed") && out.endsWith("Specify a world.\n"));
	}

	@Test
	public void nonOperatorHasNoPermission() throws Exception
	{
		assertTrue(run("bob /autotnt disable").endsWith("\u00A7cNo permission.\n"));
		assertTrue(saved().contains("enabled: true"));
	}

	@Test
	public void operatorPlacingTntInListedWorldLightsIt() throws Exception
	{
		// Block 10,64,-3 gets primed TNT at its centre, 10+0.5 and -3+0.5, which is
		// 10.5,64.0,-2.5, and the placed block ends as AIR.
		assertEquals("Spawned PRIMED_TNT at world 10.5,64.0,-2.5\n[to ann] \u00A7cThe TNT was lit!\n"
				+ "Block at world 10,64,-3 is AIR\n", run("ann place TNT world 10 64 -3"));
	}

	@Test
	public void otherPlacementsStayAsPlaced() throws Exception
	{
		// Each line misses exactly one condition for lighting: wrong material, unlisted world,
		// non-operator, or plug-in disabled.
		String out = run("ann place STONE world 1 1 1", "ann place TNT nether 1 1 1", "bob place TNT world 1 1 1",
				"ann /autotnt disable", "ann place TNT world 1 1 1");
		assertTrue(out.contains("STONE") && !out.contains("AIR") && !out.contains("Spawned"));
	}
}
