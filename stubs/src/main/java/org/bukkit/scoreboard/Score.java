package org.bukkit.scoreboard;

import java.util.Map;

/**
 * Stand-in for Bukkit's Score: one entry's score on an objective.
 */
public class Score {
	private final String entry;
	private final Map<String, Integer> scores;

	Score(String entry, Map<String, Integer> scores) {
		this.entry = entry;
		this.scores = scores;
	}

	public void setScore(int score) {
		scores.put(entry, score);
	}
}
