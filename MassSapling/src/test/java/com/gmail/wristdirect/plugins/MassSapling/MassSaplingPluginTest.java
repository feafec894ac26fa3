/*
 * Tests the MassSapling command on the stub flat world, where blocks below y=64 read as GRASS and
 * the rest as AIR unless set, with Steve as an op at 0, 64, 0.
 */
package com.gmail.wristdirect.plugins.MassSapling;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

public class MassSaplingPluginTest {
	private Server server;
	private Player steve;

	@Before
	public void start() throws Exception {
		server = new Server(new File("target/plugins"));
		server.loadPlugin(getClass().getClassLoader());
		steve = server.join("Steve", true);
	}

	private String run(CommandSender sender, String line) {
		server.dispatchCommand(sender, line);
		return sender.messages.get(sender.messages.size() - 1);
	}

	private Block block(int x, int y, int z) {
		return steve.getLocation().getWorld().getBlockAt(x, y, z);
	}

	@Test
	public void plantFillsOnlyTheAirOnSolidGround() {
		//one layer of 6 by 6: none over a sapling or over air
		assertEquals("Planted 36 saplings.", run(steve, "plant 3"));
		assertEquals(Material.SAPLING, block(-3, 64, -3).getType());
		assertEquals(Material.SAPLING, block(2, 64, 2).getType());
		assertEquals(Material.AIR, block(0, 65, 0).getType());
	}

	@Test
	public void removeTakesOnlyThePluginsSaplings() {
		block(-1, 64, -1).setType(Material.SAPLING);
		run(steve, "plantsaplings 2");
		// Radius 2 covers 16 spots. The hand-set sapling at -1, 64, -1 fills one, so 15 are
		// planted, and removal leaves that one in place. The upper-case label is also accepted.
		assertEquals("Removed 15 saplings.", run(steve, "PLANT remove 2"));
		assertEquals(Material.AIR, block(0, 64, 0).getType());
		assertEquals(Material.SAPLING, block(-1, 64, -1).getType());
		assertEquals("Correct usage: /plantsaplings (or /plant) remove <radius>", run(steve, "plant remove"));
		assertEquals("Correct usage: /plantsaplings (or /plant) remove <radius>", run(steve, "plant remove all"));
		assertEquals("Correct usage: /plantsaplings (or /plant) <radius>", run(steve, "plant all"));
	}

	@Test
	public void versionAndRefusals() {
		assertEquals("\u00a7eMassSapling version 1.0", run(steve, "plant"));
		assertEquals("\u00a7cConsole sender not yet supported!", run(server.console, "plant 2"));
		assertEquals("\u00a7cYou don't have permission to plant mass saplings!", run(server.join("Alex", false), "plant 2"));
	}
}
