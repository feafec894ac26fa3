package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for the server's console: loads the plug-in jars named as arguments, then reads
 * lines such as "console /cr add 264", "Steve /plant 2", "Steve click 264", "Steve shift 0", "wait 4" until "stop".
 */
public class Main {
	/** The chest that the players have open. */
	private static final Inventory chest = new Inventory(InventoryType.CHEST, 27);

	/**
	 * Unlike CraftBukkit's Main, which parses server options and starts the game server, this
	 * loads the jars named as arguments and then runs scripted lines from standard input.
	 */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		server.out = System.out;
		for (String jar : args) {
			server.loadPlugin(new File(jar));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				if (!run(server, line.trim().split(" +"))) {
					System.out.println("Unknown command: " + line);
				}
			} catch (Exception e) {
				System.out.println("Cannot read: " + line + " (" + e + ")");
			}
		}
		server.stop();
	}

	private static boolean run(Server server, String[] words) throws Exception {
		if (words[0].equals("wait")) {
			server.getScheduler().tick(20 * Integer.parseInt(words[1]));
			return true;
		}
		if (words[1].startsWith("/")) {
			String line = String.join(" ", Arrays.copyOfRange(words, 1, words.length)).substring(1);
			return server.dispatchCommand(words[0].equals("console") ? server.console : player(server, words[0]), line);
		}
		Player player = player(server, words[0]);
		Event event;
		switch (words[1]) {
		case "move":
			player.teleport(new Location(player.getLocation().getWorld(), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
			return true;
		case "click":
			Material type = Material.getMaterial(Integer.parseInt(words[2]));
			event = new InventoryClickEvent(chest, player, 0, new ItemStack(type, words.length > 3 ? Integer.parseInt(words[3]) : 1), false);
			break;
		case "shift":
			event = new InventoryClickEvent(chest, player, chest.getSize() + Integer.parseInt(words[2]), new ItemStack(Material.AIR), true);
			break;
		case "interact":
			event = new PlayerInteractEvent(player);
			break;
		case "hurt":
			event = new EntityDamageEvent(player);
			break;
		case "attack":
			event = new EntityDamageByEntityEvent(player, player(server, words[2]));
			break;
		case "quit":
			event = new PlayerQuitEvent(player);
			break;
		default:
			return false;
		}
		server.getPluginManager().callEvent(event);
		System.out.println("cancelled: " + event.isCancelled());
		if (event instanceof PlayerQuitEvent) {
			server.players.remove(player);
		} else if (event instanceof InventoryClickEvent) {
			//unless cancelled, as the server does: a shift-click moves the player's stack into the chest, a click swaps the cursor and slot 0
			InventoryClickEvent click = (InventoryClickEvent) event;
			if (!event.isCancelled() && click.isShiftClick()) {
				chest.addItem(click.getCurrentItem());
				player.getInventory().setItem(click.getRawSlot() - chest.getSize(), null);
			} else if (!event.isCancelled()) {
				ItemStack slot = chest.getItem(0);
				chest.setItem(0, click.getCursor());
				click.setCursor(slot);
			}
			System.out.println("chest:" + contents(chest) + "; cursor: " + click.getCursor() + "; inventory:" + contents(player.getInventory()));
		}
		return true;
	}

	/** The player of that name, who joins as an op at 0, 64, 0 when not online. */
	private static Player player(Server server, String name) {
		Player player = server.getPlayer(name);
		return player != null ? player : server.join(name, true);
	}

	private static String contents(Inventory inventory) {
		String contents = "";
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			if (inventory.getItem(slot) != null) {
				contents += " " + slot + "=" + inventory.getItem(slot);
			}
		}
		return contents;
	}
}
