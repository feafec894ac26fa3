/*
 * Exercises the ExploreMode plug-in on the stub Server. Each test builds a server over
 * target/plugins, keeps the loaded plug-in for direct lookups and joins Steve as an op at 0, 64,
 * 0. Commands go through dispatchCommand and replies are read from the sender's message list.
 * Scheduler ticks stand for time at 20 a second, and events are fired through the plug-in manager.
 * Tests move Steve away first, so finding him back at 0, 64, 0 with flight off shows the plug-in
 * restored him.
 */
package com.gmail.wristdirect.plugins.ExploreMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.junit.Before;
import org.junit.Test;

public class ExploreModeTest {
	private Server server;
	private ExploreMode plugin;
	private Player steve;

	@Before
	public void start() throws Exception {
		server = new Server(new File("target/plugins"));
		plugin = (ExploreMode) server.loadPlugin(getClass().getClassLoader());
		steve = server.join("Steve", true);
	}

	private String run(CommandSender sender, String line) {
		server.dispatchCommand(sender, line);
		return sender.messages.get(sender.messages.size() - 1);
	}

	private boolean cancelled(Event event) throws Exception {
		server.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	/** Moves Steve away from where he started. */
	private void moveSteve() {
		steve.teleport(new Location(steve.getLocation().getWorld(), 10, 70, 10));
	}

	private void assertSteveBackAtTheStart() {
		// The stub Location prints whole block coordinates, so this compares against the join spot
		// exactly.
		assertEquals("0, 64, 0", steve.getLocation().toString());
		assertFalse(steve.getAllowFlight());
	}

	@Test
	public void playerExploresAndMayFly() {
		assertEquals("You are now exploring!", run(steve, "explore"));
		assertTrue(steve.getAllowFlight());
		// The long label is refused because Steve is already exploring, and the console is refused
		// because it is not a player.
		assertEquals("\u00a7cYou are already exploring!", run(steve, "exploremode explore"));
		assertEquals("\u00a7cOnly a player can send this command!", run(server.console, "explore"));
	}

	@Test
	public void timedExploreCountsDownAndEndsAtTheStart() {
		run(steve, "explore explore 3");
		moveSteve();
		// Of the 3 seconds, 40 ticks leave 1 and 20 more end the time. That notice reaches Steve
		// unprompted, so it is read from his messages rather than through run.
		server.getScheduler().tick(40);
		assertEquals("You have 1 seconds left.", run(steve, "explore timeleft"));
		server.getScheduler().tick(20);
		assertEquals("Your time has run out! Exiting explore mode.", steve.messages.get(steve.messages.size() - 1));
		assertSteveBackAtTheStart();
	}

	@Test
	public void consoleSendsAnotherPlayerExploringForATime() {
		Player alex = server.join("Alex", true);
		assertEquals("Alex is now exploring for 5 seconds.", run(server.console, "explore explore Alex 5"));
		assertTrue(alex.getAllowFlight());
		// Another player's time left takes the p=Name form; a bare name gets the usage line, as
		// timeLeftWithoutATimer checks.
		assertEquals("Alex has 5 seconds left.", run(server.console, "explore timeleft p=Alex"));
	}

	@Test
	public void exploringOthersNeedsPermissionAnOnlinePlayerAndANumber() {
		Player alex = server.join("Alex", false);
		assertEquals("You do not have permission to use /explore!", run(alex, "explore"));
		assertEquals("\u00a7cYou do not have permission to change another's explore state!", run(alex, "explore explore Steve"));
		assertEquals("\u00a7cPlayer does not exist or is not online!", run(steve, "explore explore Herobrine"));
		assertEquals("Error, last argument must be a number!", run(steve, "explore explore Alex soon"));
	}

	@Test
	public void returnBringsThePlayerBackAndStopsTheTimer() {
		run(steve, "explore explore 3");
		moveSteve();
		assertEquals("You are back from exploring!", run(steve, "explore return"));
		assertSteveBackAtTheStart();
		server.getScheduler().tick(100);
		assertEquals("\u00a7cYou must be exploring to return!", run(steve, "explore return"));
		assertEquals("\u00a7cUser not currently exploring!", run(server.console, "explore return Steve"));
		// Steve's three messages are the replies to explore, return and the second return. A timer
		// left running after return would add its run-out notice during the 100 ticks.
		assertEquals(3, steve.messages.size());
	}

	@Test
	public void timeLeftWithoutATimer() {
		assertEquals("You are not exploring!", run(steve, "explore timeleft"));
		assertEquals("\u00a7cPlayer is not currently exploring!", run(server.console, "explore timeleft p=Steve"));
		run(steve, "explore");
		assertEquals("Your explore time is not restricted!", run(steve, "explore timeleft"));
		assertEquals("Correct usage: /explore timeLeft p=<PLAYER_NAME>", run(server.console, "explore timeleft Steve"));
	}

	@Test
	public void explorersNeitherInteractNorDealOrTakeDamageAndAreReturnedOnQuit() throws Exception {
		Player alex = server.join("Alex", true);
		assertFalse(cancelled(new PlayerInteractEvent(steve)));
		run(steve, "explore");
		moveSteve();
		// Once Steve explores, his interactions and the damage events involving him are cancelled,
		// while Alex, who is not exploring, still takes damage.
		assertTrue(cancelled(new PlayerInteractEvent(steve)));
		assertTrue(cancelled(new EntityDamageEvent(steve)));
		assertTrue(cancelled(new EntityDamageByEntityEvent(steve, alex)));
		assertFalse(cancelled(new EntityDamageEvent(alex)));
		// Quitting while exploring returns Steve and drops him from the plug-in's explorers, so
		// findExploringUser gives null.
		cancelled(new PlayerQuitEvent(steve));
		assertSteveBackAtTheStart();
		assertNull(plugin.findExploringUser(steve));
	}

	@Test
	public void stoppingTheServerReturnsEveryExplorer() {
		Player alex = server.join("Alex", true);
		run(steve, "explore");
		run(alex, "explore explore 5");
		moveSteve();
		// stop runs each plug-in's onDisable, which must return both explorers, timed or not. Alex
		// never moved, so only his flight is checked.
		server.stop();
		assertSteveBackAtTheStart();
		assertFalse(alex.getAllowFlight());
	}
}
