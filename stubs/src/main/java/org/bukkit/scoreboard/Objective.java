package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Bukkit's Objective: a titled list of entries with scores, shown in a slot.
 */
public class Objective {
	private final Map<String, Integer> scores = new LinkedHashMap<>();
	private String displayName;
	private DisplaySlot slot;

	Objective(String name) {
		this.displayName = name;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplaySlot(DisplaySlot slot) {
		this.slot = slot;
	}

	public DisplaySlot getDisplaySlot() {
		return slot;
	}

	public Score getScore(String entry) {
		return new Score(entry, scores);
	}

	/**
	 * The entries that have a score, in the order they were first set.
	 */
	public Map<String, Integer> getScores() {
		return new LinkedHashMap<>(scores);
	}
}
