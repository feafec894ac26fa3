package com.gmail.wristdirect.plugins.Torched;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/** 
 * The main plugin class for "Torched" as it is registered to Bukkit. 
 * 
 */
public class TorchedPlugin extends JavaPlugin {
	public PluginDescriptionFile pdf;
	
	@Override
	public void onLoad() {
		// This is set in onLoad so the description is ready before onEnable registers the command
		// that reads it.
		pdf = this.getDescription();
	}
	
	@Override
	public void onEnable() {
		this.getCommand("torched").setExecutor(new TorchedCommand(this));
	}
	
	/**
	 * Attempts to turn all air blocks in the area indicated by the location and radius into torches
	 * where the light level is below 9 and the block below is solid.
	 * 
	 * @param location
	 * @param radius 
	 */
	public void torchArea(final Location location, final int radius) {
		//The values representing the area that may be "torched".
		int minX = location.getBlockX() - radius;
		// The loops below run from min up to but not including max, so radius 2 at block x 10
		// covers x 8 to 11. A radius of 0 or below runs no iterations.
		int maxX = location.getBlockX() + radius;
		
		int minY = location.getBlockY() - radius;
		int maxY = location.getBlockY() + radius;
		
		int minZ = location.getBlockZ() - radius;
		int maxZ = location.getBlockZ() + radius;
		
		//Initialize the two locations which we may need pretty much through the whole process.
		Location curLocation = new Location(location.getWorld(), location.getBlockX(), location.getBlockY(), location.getBlockZ());
		Location belowLocation = new Location(location.getWorld(), location.getBlockX(), location.getBlockY(), location.getBlockZ());
		
		//Loop over all blocks in the area.
		for(int indX = minX; indX < maxX; indX++)
			for(int indZ = minZ; indZ < maxZ; indZ++) 
				for(int indY = minY; indY < maxY; indY++) { 
					curLocation.setX(indX);
					curLocation.setY(indY);
					curLocation.setZ(indZ);
					
					belowLocation.setX(indX);
					belowLocation.setY(indY - 1);
					belowLocation.setZ(indZ);
					
					// Only block light counts here; sky light is not part of getLightFromBlocks.
					if(curLocation.getBlock().getType().equals(Material.AIR) &&
							isSolidBlock(belowLocation.getBlock()) &&
							curLocation.getBlock().getLightFromBlocks() < 9) {
						Block blockToChange = curLocation.getBlock();
						blockToChange.setType(Material.AIR);
						blockToChange.setType(Material.TORCH);
						
						// Bukkit keeps this tag only in memory, so removal finds only torches
						// placed since the server last started.
						blockToChange.setMetadata("created_by_torched", new FixedMetadataValue(this, true));
					}
				}
	}
	
	/**
	 * Removes all torches added by the Torched plugin from an area.
	 * 
	 * @param location The central location around which the removal must be done. 
	 * @param radius The radius of the area from which torches need to be removed.
	 */
	public void removeTorchedTorches(final Location location, final int radius) {
		//The values representing the area that may be "torched".
		int minX = location.getBlockX() - radius;
		int maxX = location.getBlockX() + radius;
		
		int minY = location.getBlockY() - radius;
		int maxY = location.getBlockY() + radius;
		
		int minZ = location.getBlockZ() - radius;
		int maxZ = location.getBlockZ() + radius;
		
		//Initialize the location which we need through the whole process.
		Location curLocation = new Location(location.getWorld(), location.getBlockX(), location.getBlockY(), location.getBlockZ());
		
		//Loop over all blocks in the area.
		for(int indX = minX; indX < maxX; indX++)
			for(int indZ = minZ; indZ < maxZ; indZ++) 
				for(int indY = minY; indY < maxY; indY++) {
					curLocation.setX(indX);
					curLocation.setY(indY);
					curLocation.setZ(indZ);
				
					// Both the torch type and the tag are required, so torches placed by players
					// are left alone.
					if(curLocation.getBlock().getType() == Material.TORCH && curLocation.getBlock().hasMetadata("created_by_torched")) {
						Block blockToChange = curLocation.getBlock();
						blockToChange.setType(Material.AIR);
						blockToChange.removeMetadata("created_by_torched", this); 
					}
				}
	}
	
	private boolean isSolidBlock ( Block block ) {
		try {
			// The numeric type id indexes the server block table; an id with no entry gives null
			// and so the exception below.
			return net.minecraft.server.Block.byId[block.getTypeId()].material.isSolid();	
		} catch(NullPointerException npe) {
			//Block ids without a server block entry count as not solid.
			return false;
		}
	}
}
