package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.metadata.FixedMetadataValue;

/** Stand-in for a world: flat, GRASS below y=64 and AIR above, but for the blocks that were set. */
public class World {
	/** Types set, by x, y, z. */
	public final Map<List<Integer>, Material> types = new HashMap<List<Integer>, Material>();
	/** Metadata set, by x, y, z and key. */
	public final Map<List<Object>, FixedMetadataValue> metadata = new HashMap<List<Object>, FixedMetadataValue>();

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}
}
