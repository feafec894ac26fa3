/*
 * Drives the ChestRestriction plug-in through the stub Server. Each test gets a new server over a
 * fresh temporary plugins folder, loads the plug-in from the test class path and joins Steve as an
 * op. Commands come from the console or a player, and a reply is the last message that sender
 * received. Clicks go through the plug-in manager and then swap the cursor and slot 0 unless
 * cancelled, so each result shows in where the diamond ends up. Restart tests call stop and then
 * start over the same folder, so the second load reads what the first left on disk.
 */
package com.gmail.wristdirect.plugins.ChestRestriction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ChestRestrictionPluginTest {
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	private Server server;
	private Player steve;

	@Before
	public void start() throws Exception {
		// The plug-in's data folder is this root plus the name in its plugin.yml, which is why the
		// config test writes to ChestRestriction/config.yml.
		server = new Server(plugins.getRoot());
		server.loadPlugin(getClass().getClassLoader());
		steve = server.join("Steve", true);
	}

	private String run(CommandSender sender, String line) {
		server.dispatchCommand(sender, line);
		return sender.messages.get(sender.messages.size() - 1);
	}

	/** Steve puts a diamond from the cursor into slot 0; then, unless cancelled, as the server does, the cursor and the slot swap. */
	private InventoryClickEvent click(Inventory inventory) throws Exception {
		InventoryClickEvent event = new InventoryClickEvent(inventory, steve, 0, new ItemStack(Material.DIAMOND), false);
		server.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			ItemStack slot = inventory.getItem(0);
			inventory.setItem(0, event.getCursor());
			event.setCursor(slot);
		}
		return event;
	}

	private Inventory click(InventoryType type) throws Exception {
		// Each call uses a new, empty 27-slot inventory, so callers only look at slot 0: null
		// means the diamond was kept out, and non-null means it went in.
		return click(new Inventory(type, 27)).getInventory();
	}

	@Test
	public void addListsAnItemOnce() {
		assertEquals("Added itemID 264 to blocked item list.", run(server.console, "cr add 264"));
		assertEquals("ItemID 264 already in list!", run(server.console, "chestrestriction add 264"));
	}

	@Test
	public void removeTakesAnItemOffTheList() {
		run(server.console, "cr add 264");
		assertEquals("Removed itemID 264 from blocked item list.", run(server.console, "cr remove 264"));
		assertEquals("ItemID 264 not in list!", run(server.console, "cr remove 264"));
	}

	@Test
	public void whitelistStopsUnlistedItems() throws Exception {
		// Under a whitelist with nothing listed, the diamond is unlisted and stays out. The test
		// relies on WL and black being read as list types and does not check their replies.
		server.dispatchCommand(server.console, "cr listtype WL");
		assertNull(click(InventoryType.CHEST).getItem(0));
		server.dispatchCommand(server.console, "cr listtype black");
		assertNotNull(click(InventoryType.CHEST).getItem(0));
	}

	@Test
	public void listedItemGoesBackToThePlayer() throws Exception {
		run(server.console, "cr add 264");
		Inventory chest = new Inventory(InventoryType.CHEST, 27);
		chest.setItem(0, new ItemStack(Material.COBBLESTONE));
		assertEquals(Material.COBBLESTONE, click(chest).getInventory().getItem(0).getType());
		assertEquals(Material.DIAMOND, steve.getInventory().getItem(0).getType());
		run(server.console, "cr remove 264");
		assertEquals(Material.DIAMOND, click(InventoryType.CHEST).getItem(0).getType());
	}

	@Test
	public void aListedItemStaysOnTheCursorWhenThePlayersInventoryIsFull() throws Exception {
		run(server.console, "cr add 264");
		// Slots 0 to 35 all hold stone, leaving nowhere to return the diamond. The test expects
		// the chest slot to stay empty and the diamond to stay on the cursor.
		for (int slot = 0; slot < 36; slot++) {
			steve.getInventory().setItem(slot, new ItemStack(Material.STONE));
		}
		InventoryClickEvent event = click(new Inventory(InventoryType.CHEST, 27));
		assertNull(event.getInventory().getItem(0));
		assertEquals(Material.DIAMOND, event.getCursor().getType());
	}

	@Test
	public void shiftClickingAListedItemIntoAChestIsCancelled() throws Exception {
		run(server.console, "cr add 264");
		steve.getInventory().setItem(0, new ItemStack(Material.DIAMOND));
		// Raw slot 27 is one past the 27 chest slots, which Main maps to Steve's inventory slot 0,
		// where the diamond is. A shift-click moves that item, so the cursor is air.
		InventoryClickEvent event = new InventoryClickEvent(new Inventory(InventoryType.CHEST, 27), steve, 27, new ItemStack(Material.AIR), true);
		server.getPluginManager().callEvent(event);
		assertTrue(event.isCancelled());
		run(server.console, "cr remove 264");
		event = new InventoryClickEvent(new Inventory(InventoryType.CHEST, 27), steve, 27, new ItemStack(Material.AIR), true);
		server.getPluginManager().callEvent(event);
		assertFalse(event.isCancelled());
	}

	@Test
	public void clicksInThePlayersOwnInventoryAreLeftAlone() throws Exception {
		run(server.console, "cr add 264");
		// Clicks in a PLAYER-type inventory are not filtered even for a listed item: the swap puts
		// the diamond in slot 0 and nothing is handed back to Steve.
		assertNotNull(click(InventoryType.PLAYER).getItem(0));
		assertNull(steve.getInventory().getItem(0));
	}

	@Test
	public void listAndListTypeLastAcrossARestart() throws Exception {
		run(server.console, "cr add 264");
		server.dispatchCommand(server.console, "cr listtype whitelist");
		// stop runs onDisable, then start builds a new server over the same temporary folder. The
		// diamond gets in afterwards only if both 264 and the whitelist were kept.
		server.stop();
		start();
		assertEquals("ItemID 264 already in list!", run(server.console, "cr add 264"));
		assertNotNull(click(InventoryType.CHEST).getItem(0));
	}

	@Test
	public void emptyAndUnknownIdsInTheConfigAreSkipped() throws Exception {
		server.stop();
		// The list holds an empty entry and 9999, an id with no constant in the stub Material
		// enum, beside 264. Loading is expected to skip both and still list 264.
		Files.write(new File(plugins.getRoot(), "ChestRestriction/config.yml").toPath(), "items: ', 264, 9999'\n".getBytes());
		start();
		assertEquals("ItemID 264 already in list!", run(server.console, "cr add 264"));
		server.stop();
	}

	@Test
	public void onlyModeratorsChangeTheListAndBadInputGetsUsage() {
		// Alex joins without op, so he fails the permission check. Steve passes it and reaches id
		// parsing, where both an unknown id and a non-number are refused.
		Player alex = server.join("Alex", false);
		assertEquals("\u00a7cYou don't have permission to modify ChestRestriction lists!", run(alex, "cr add 264"));
		assertEquals("\u00a7cCould not parse item string 9999", run(steve, "cr add 9999"));
		assertEquals("\u00a7cCould not parse item string abc", run(steve, "cr add abc"));
		assertEquals("Correct usage: /cr listType blacklist/whitelist", run(server.console, "cr listtype grey"));
		assertEquals("Correct usage: /cr add/remove [itemID]", run(server.console, "cr clear 264"));
		assertEquals("Correct usage: /cr add/remove [itemID]", run(server.console, "cr add"));
	}
}
