package org.bukkit;

/** Stand-in for Bukkit's chat colours. */
public enum ChatColor {
	RED("\u00a7c"), YELLOW("\u00a7e");

	private final String code;

	ChatColor(String code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return code;
	}
}
