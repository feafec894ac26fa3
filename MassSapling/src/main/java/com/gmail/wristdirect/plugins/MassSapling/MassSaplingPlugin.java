/*
 * Plugin entry point that stores its description for the version message and binds the
 * plantsaplings command to MassSaplingCommand. saplingArea and removeMassSaplings scan the same
 * box around a location. Planting tags each sapling with "created_by_saplings" metadata so that
 * removal only touches tagged saplings. The loops use exclusive upper bounds: radius 2 at x=10
 * scans x 8 to 11, so each side is 2·radius blocks, shifted toward negative coordinates. A radius
 * of zero or less leaves min ≥ max, the loops never run, and the result is 0.
 */
package com.gmail.wristdirect.plugins.MassSapling;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class MassSaplingPlugin extends JavaPlugin {

	/**
	 * Assigned in onLoad and read by the command for its version message. It stays null until
	 * onLoad runs.
	 */
	public PluginDescriptionFile pdf;
	
	public void onLoad() {
		pdf = this.getDescription();
	}
	
	public void onEnable() {
		this.getCommand("plantsaplings").setExecutor(new MassSaplingCommand(this));
	}

	/**
	 * A sapling goes into every air block in the box that sits directly on a solid block. Returns
	 * the number placed.
	 */
	public int saplingArea(final Location location, final int radius) {
		final int minX = location.getBlockX()-radius;
		final int maxX = location.getBlockX()+radius;
		final int minY = location.getBlockY()-radius;
		final int maxY = location.getBlockY()+radius;
		final int minZ = location.getBlockZ()-radius; 
		final int maxZ = location.getBlockZ()+radius;
		
		// These are separate copies at block coordinates, so moving them in the loop never changes
		// the caller's location.
		Location curLocation = new Location(location.getWorld(),location.getBlockX(),location.getBlockY(),location.getBlockZ());
		Location belowLocation = new Location(location.getWorld(),location.getBlockX(),location.getBlockY(),location.getBlockZ());
		
		int numSaplingsPlaced=0;

		for (int indX=minX; indX<maxX; indX++) {
			for (int indZ=minZ; indZ<maxZ; indZ++) {
				for (int indY=minY; indY<maxY; indY++) {
					curLocation.setX(indX); curLocation.setY(indY); curLocation.setZ(indZ);
					// belowLocation tracks the block one step down (Y-1) from the current
					// candidate.
					belowLocation.setX(indX); belowLocation.setY(indY-1); belowLocation.setZ(indZ);
					if (curLocation.getBlock().getType().equals(Material.AIR) && isSolidBlock(belowLocation.getBlock())) {
						numSaplingsPlaced++;
						Block blockToChange = curLocation.getBlock();
						//Set the block to air first, then place the sapling
						blockToChange.setType(Material.AIR);
						blockToChange.setType(Material.SAPLING);
						// The tag is the only thing that separates these saplings from ones placed
						// any other way.
						blockToChange.setMetadata("created_by_saplings",new FixedMetadataValue(this, true));
					}
				}
			}
		}
		
		return numSaplingsPlaced;
	}
	
	
	public int removeMassSaplings(Location location, int radius) {
		final int minX = location.getBlockX()-radius;
		final int maxX = location.getBlockX()+radius;
		final int minY = location.getBlockY()-radius;
		final int maxY = location.getBlockY()+radius;
		final int minZ = location.getBlockZ()-radius; 
		final int maxZ = location.getBlockZ()+radius;
		
		Location curLocation = new Location(location.getWorld(),location.getBlockX(),location.getBlockY(),location.getBlockZ());
		
		int numSaplingsRemoved=0;
		
		for (int indX=minX; indX<maxX; indX++) {
			for (int indZ=minZ; indZ<maxZ; indZ++) {
				for (int indY = minY; indY<maxY; indY++) {
					curLocation.setX(indX); curLocation.setY(indY); curLocation.setZ(indZ);
					// Both checks must pass, so saplings without the tag are left alone.
					if (curLocation.getBlock().getType() == Material.SAPLING && curLocation.getBlock().hasMetadata("created_by_saplings")) {
						numSaplingsRemoved++;
						Block blockToChange = curLocation.getBlock();
						blockToChange.setType(Material.AIR);
						// The tag is removed together with the block, so the cleared position no
						// longer counts as plugin-made.
						blockToChange.removeMetadata("created_by_saplings", this);
					}
				}
			}
		}
		return numSaplingsRemoved;
	}

	//Ids without a server block entry count as not solid
	private boolean isSolidBlock(Block block) {
		try {
			// Looks up the block's numeric type id in the server's id-indexed block table and
			// reads the solidity flag of its material.
			return net.minecraft.server.Block.byId[block.getTypeId()].material.isSolid();
		} catch (NullPointerException npe) {
			return false;
		}
	}
}
