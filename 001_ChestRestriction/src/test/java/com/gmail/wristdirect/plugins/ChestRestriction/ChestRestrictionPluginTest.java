package com.gmail.wristdirect.plugins.ChestRestriction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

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
		server = new Server(plugins.getRoot());
		server.loadPlugin(getClass().getClassLoader());
		steve = server.join("Steve", true);
	}

	private String run(CommandSender sender, String line) {
		server.dispatchCommand(sender, line);
		return sender.messages.get(sender.messages.size() - 1);
	}

	/** Steve puts a diamond from the cursor into slot 0; then, as the server does, the cursor goes into the slot. */
	private Inventory click(InventoryType type) throws Exception {
		Inventory inventory = new Inventory(type, 27);
		InventoryClickEvent event = new InventoryClickEvent(inventory, steve, 0, new ItemStack(Material.DIAMOND));
		server.getPluginManager().callEvent(event);
		inventory.setItem(0, event.getCursor());
		return inventory;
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
		server.dispatchCommand(server.console, "cr listtype WL");
		assertNull(click(InventoryType.CHEST).getItem(0));
		server.dispatchCommand(server.console, "cr listtype black");
		assertNotNull(click(InventoryType.CHEST).getItem(0));
	}

	@Test
	public void listedItemGoesBackToThePlayer() throws Exception {
		run(server.console, "cr add 264");
		assertNull(click(InventoryType.CHEST).getItem(0));
		assertEquals(Material.DIAMOND, steve.getInventory().getItem(0).getType());
		run(server.console, "cr remove 264");
		assertEquals(Material.DIAMOND, click(InventoryType.CHEST).getItem(0).getType());
	}

	@Test
	public void clicksInThePlayersOwnInventoryAreLeftAlone() throws Exception {
		run(server.console, "cr add 264");
		assertNotNull(click(InventoryType.PLAYER).getItem(0));
		assertNull(steve.getInventory().getItem(0));
	}

	@Test
	public void listAndListTypeLastAcrossARestart() throws Exception {
		run(server.console, "cr add 264");
		server.dispatchCommand(server.console, "cr listtype whitelist");
		server.stop();
		start();
		assertEquals("ItemID 264 already in list!", run(server.console, "cr add 264"));
		assertNotNull(click(InventoryType.CHEST).getItem(0));
	}

	@Test
	public void onlyModeratorsChangeTheListAndBadInputGetsUsage() {
		Player alex = server.join("Alex", false);
		assertEquals("\u00a7cYou don't have permission to modify ChestRestriction lists!", run(alex, "cr add 264"));
		assertEquals("\u00a7cCould not parse item string 9999", run(steve, "cr add 9999"));
		assertEquals("Correct usage: /cr listType blacklist/whitelist", run(server.console, "cr listtype grey"));
		assertEquals("Correct usage: /cr add/remove [itemID]", run(server.console, "cr clear 264"));
		assertEquals("Correct usage: /cr add/remove [itemID]", run(server.console, "cr add"));
	}
}
