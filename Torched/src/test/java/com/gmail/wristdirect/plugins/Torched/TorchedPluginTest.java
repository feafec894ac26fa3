/*
 * Tests the Torched command on the stub world, where a block's light comes only from torches and
 * falls by one per step along the axes, with Steve as an op at 0, 64, 0.
 */
package com.gmail.wristdirect.plugins.Torched;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

public class TorchedPluginTest {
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
	public void torchLightsWhatIsDarkerThanNine() {
		//a torch of Steve's own gives -1, 64, -1 light 9 and -1, 64, 0 light 8
		block(-4, 64, -3).setType(Material.TORCH);
		// Radius 1 covers x and z from -1 to 0. At light 8, -1, 64, 0 gets a torch. That torch is
		// one step from 0, 64, 0, lifting it from 7 to 13, so it stays air.
		server.dispatchCommand(steve, "torch 1");
		assertEquals(Material.AIR, block(-1, 64, -1).getType());
		assertEquals(Material.TORCH, block(-1, 64, 0).getType());
		assertEquals(Material.AIR, block(0, 64, 0).getType());
	}

	@Test
	public void torchNeedsSolidGround() {
		// A sapling is not solid in the stub block table, so nothing goes above it, even though
		// -1, 64, -1 is dark with no torch anywhere.
		block(-1, 63, -1).setType(Material.SAPLING);
		server.dispatchCommand(steve, "torched 1");
		assertEquals(Material.AIR, block(-1, 64, -1).getType());
		assertEquals(Material.TORCH, block(-1, 64, 0).getType());
	}

	@Test
	public void removeTakesOnlyTorchedsTorches() {
		block(-4, 64, -3).setType(Material.TORCH);
		server.dispatchCommand(steve, "torch 1");
		// Radius 5 reaches both torches, but the hand-set one at -4, 64, -3 stays because the
		// command did not place it.
		server.dispatchCommand(steve, "torch remove 5");
		assertEquals(Material.AIR, block(-1, 64, 0).getType());
		assertEquals(Material.TORCH, block(-4, 64, -3).getType());
		assertEquals("Correct usage: /torched (or /torch) remove <radius>", run(steve, "torch remove"));
		assertEquals("Correct usage: /torched (or /torch) remove <radius>", run(steve, "torch remove all"));
		assertEquals("Correct usage: /torched (or /torch) <radius>", run(steve, "torch all"));
	}

	@Test
	public void versionAndRefusals() {
		assertEquals("\u00a7eTorched version 1.0", run(steve, "torch"));
		assertEquals("\u00a7cConsole sender not yet supported!", run(server.console, "torch 2"));
		assertEquals("\u00a7cYou don't have permission to make the area 'torched'!", run(server.join("Alex", false), "torch 2"));
	}
}
