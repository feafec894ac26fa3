package org.bukkit.block;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.Plugin;

/** Stand-in for a block: reads and writes its world at its coordinates. */
public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	private List<Integer> position() {
		return Arrays.asList(x, y, z);
	}

	public Material getType() {
		Material type = world.types.get(position());
		return type != null ? type : y < 64 ? Material.GRASS : Material.AIR;
	}

	public int getTypeId() {
		return getType().getId();
	}

	public void setType(Material type) {
		if (type != getType()) {
			Bukkit.getServer().echo("Block " + x + ", " + y + ", " + z + " is now " + type);
		}
		world.types.put(position(), type);
	}

	/** 14 less the distance to the nearest torch, walking along the axes. */
	public int getLightFromBlocks() {
		int light = 0;
		for (Map.Entry<List<Integer>, Material> block : world.types.entrySet()) {
			if (block.getValue() == Material.TORCH) {
				List<Integer> at = block.getKey();
				light = Math.max(light, 14 - Math.abs(at.get(0) - x) - Math.abs(at.get(1) - y) - Math.abs(at.get(2) - z));
			}
		}
		return light;
	}

	public void setMetadata(String key, FixedMetadataValue value) {
		world.metadata.put(Arrays.<Object>asList(x, y, z, key), value);
	}

	public boolean hasMetadata(String key) {
		return world.metadata.containsKey(Arrays.<Object>asList(x, y, z, key));
	}

	/**
	 * The plugin argument is ignored; Bukkit removes only that plug-in's value.
	 */
	public void removeMetadata(String key, Plugin plugin) {
		world.metadata.remove(Arrays.<Object>asList(x, y, z, key));
	}
}
