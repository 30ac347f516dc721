package io.github.DrareZo.CustomRPSSysyemData;

/**
 * One player's result in an ended game: whether they lost (a kill).
 */
public class CRPSResult {
	private String playerName;
	private boolean kill;

	public CRPSResult(String playerName, boolean kill) {
		this.playerName = playerName;
		this.kill = kill;
	}

	public String getPlayerName() {
		return playerName;
	}

	public boolean isKill() {
		return kill;
	}
}
