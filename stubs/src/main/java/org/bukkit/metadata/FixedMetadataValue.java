package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

/** Stand-in for a metadata value owned by a plug-in. */
public class FixedMetadataValue {
	private final Plugin owningPlugin;
	private final Object value;

	public FixedMetadataValue(Plugin owningPlugin, Object value) {
		this.owningPlugin = owningPlugin;
		this.value = value;
	}
}
