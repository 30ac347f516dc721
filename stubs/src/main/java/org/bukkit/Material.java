package org.bukkit;

/**
 * Stand-in for Bukkit's Material: a handful of real item names.
 */
public enum Material {
	DIAMOND, GOLD_INGOT, IRON_INGOT, EMERALD, COAL, DIRT, STONE, COBBLESTONE, OAK_LOG, APPLE;

	public int getMaxStackSize() {
		return 64;
	}

	/**
	 * Finds a material by name, ignoring case; null when there is none.
	 */
	public static Material matchMaterial(String name) {
		try {
			return valueOf(name.trim().toUpperCase().replace(' ', '_'));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
