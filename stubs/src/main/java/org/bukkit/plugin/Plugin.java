package org.bukkit.plugin;

import org.bukkit.Server;

/** Stand-in for a loaded plug-in. */
public interface Plugin {
	Server getServer();
}
