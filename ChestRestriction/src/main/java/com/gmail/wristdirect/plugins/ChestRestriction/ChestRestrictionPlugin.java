/*
 * Keeps the restricted materials and the blacklist or whitelist mode in memory, loading both from
 * the config on enable and writing them back on disable. In between, the command handler changes
 * them through the public methods, and the registered listener is given this instance. Items are
 * stored as one comma-separated string of numeric ids.
 */
package com.gmail.wristdirect.plugins.ChestRestriction;

import java.util.ArrayList;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.configuration.Configuration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Restricts the listed items in chests.
 */

public class ChestRestrictionPlugin extends JavaPlugin {

	/**
	 * Adding does not check membership, so duplicates can appear, for example from a repeated id
	 * in the config.
	 */
	private ArrayList<Material> materialList = new ArrayList<Material>();
	private boolean materialsBlacklisted;

	private Logger logger;

	@Override
	public void onEnable () {
		this.saveDefaultConfig();
		Configuration config = this.getConfig();

		loadConfigOptions(config);

		logger = getServer().getLogger();

        getServer().getPluginManager().registerEvents(new ChestRestrictionListener(this), this);

        this.getCommand("chestrestriction").setExecutor(new ChestRestrictionCommand(this));
    }

	@Override
	public void onDisable () {
		Configuration config = getConfig();

		saveConfigOptions(config);

		this.saveConfig();
	}

	/**
	 * Loads saved data from the config file
	 */
	private void loadConfigOptions(Configuration config) {
		// The mode falls back to blacklist when the key is missing.
		materialsBlacklisted = config.getBoolean("blacklistListedItems", true);
		String materialLine = config.getString("items", null);

		if (materialLine != null) {
			// Whitespace is stripped before splitting, so "1, 4" gives "1" and "4"; entries that
			// are not known numeric ids are dropped silently.
			String[] materialStrings = materialLine.replaceAll("\\s", "").split(",");

			for (int i = 0; i < materialStrings.length; i++) {
				addMaterialToList(materialStrings[i]);
			}
		}
	}

	/**
	 * Saves the current config options to the config file
	 */
	private void saveConfigOptions(Configuration config) {
		config.set("blacklistListedItems", materialsBlacklisted);

		String bigMatString = "";
		for (int i = 0; i < materialList.size(); i++) {
			bigMatString = bigMatString.concat(materialList.get(i).getId() + ", ");
		}

		if (materialList.size() > 0) {
			// This trims the trailing separator, so ids 1 and 4 build "1, 4, " and store "1, 4";
			// an empty list stores null.
			bigMatString = bigMatString.substring(0, bigMatString.lastIndexOf(", "));
		} else {
			bigMatString = null;
		} 

		config.set("items", bigMatString);
	}

	public boolean isMaterialInList(Material material) {
		return materialList.contains(material);
	}

	public boolean isMaterialInList(String materialString) {
		// Nine digits at most stays below Integer.MAX_VALUE, so parseInt cannot overflow, and a
		// non-numeric string yields false without parsing.
		return materialString.matches("\\d{1,9}") && isMaterialInList(Material.getMaterial(Integer.parseInt(materialString)));
	}

	public void addMaterialToList(Material material) {
		materialList.add(material);
	}

	public boolean addMaterialToList(String materialString) {
		Material material = materialString.matches("\\d{1,9}") ? Material.getMaterial(Integer.parseInt(materialString)) : null;//an id of up to 9 digits, else no item
		if (material != null) {
			addMaterialToList(material);
			return true;
		} else {
			return false;
		}
	}

	public void removeMaterialFromList(Material material) {
		// This loops so that every duplicate copy is removed, not only the first.
		while (materialList.contains(material)) {
			materialList.remove(material);
		}
	}

	public boolean removeMaterialFromList(String materialString) {
		Material material = Material.getMaterial(Integer.parseInt(materialString));
		if (material != null) {
			removeMaterialFromList(material);
			return true;
		} else {
			return false;
		}
	}

	public boolean isBlacklistEnabled() {
		return materialsBlacklisted;
	}

	public void setBlacklistEnabled(boolean state) {
		materialsBlacklisted = state;
	}

}
