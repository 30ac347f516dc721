package io.github.DrareZo.CustomRPSSysyemData;

/**
 * One player's result in an ended game: their move, and whether they lost (a kill).
 */
public class CRPSResult {
	private String playerName;
	private String move;
	private boolean kill;

	public CRPSResult(String playerName, String move, boolean kill) {
		this.playerName = playerName;
		this.move = move;
		this.kill = kill;
	}

	public String getPlayerName() {
		return playerName;
	}

	public String getMove() {
		return move;
	}

	public boolean isKill() {
		return kill;
	}
}
