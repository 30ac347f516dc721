/*
 * Holds one game's settings: name, code type and code, the invited players, bid type, amount and
 * server bid, extra settings, a menu flag and a VaultHandler reference. It is a plain holder;
 * CRPSGame reads it and removes players straight from the list getGamePlayers returns.
 */
package io.github.DrareZo.CustomRPSSysyemData;

import io.github.DrareZo.CustomRPSProcess.VaultHandler;

import java.util.ArrayList;
import java.util.List;

public class GameData {
	/**
	 * Handed out as is by getGamePlayers, so callers' removals and clear() change this list.
	 */
	List<String> gamePlayers = new ArrayList<String>();
	private String gameName;
	private String gameCodeType;
	private String gameCode;
	private String bidType = "n/a";
	private String extraSettings = "n/a"; // extra game settings
	private double serverBid;
	private int bidAmount;
	private VaultHandler vault;
	boolean isBid = false;
	boolean isMenu = true;	

	public List<String> getGamePlayers() {
		return gamePlayers;
	}

	public void setGamePlayers(List<String> list) {
		this.gamePlayers = list;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getGameCodeType() {
		return gameCodeType;
	}

	public void setGameCodeType(String gameCodeType) {
		this.gameCodeType = gameCodeType;
	}

	public String getGameCode() {
		// Strips parentheses on each read, e.g. "(abc)" is returned as "abc"; if no code was ever
		// set this throws a NullPointerException.
		return gameCode.replace("(", "").replace(")", "");
	}

	public void setGameCode(String gameCode) {
		this.gameCode = gameCode;
	}

	public String getBidType() {
		return bidType;
	}

	/**
	 * Every call marks the game as a bid unless the amount is negative, so an amount of 0 leaves
	 * isBid true while -1 clears it.
	 */
	public void setBidType(String bidType, int bidAmount) {
		this.isBid = true;
		this.bidType = bidType;
		this.bidAmount = bidAmount;
		if (this.bidAmount < 0) {
			this.isBid = false;
		}
	}

	public String getExtraSettings() {
		return extraSettings;
	}

	public void setExtraSettings(String extraSettings) {
		this.extraSettings = extraSettings;
	}

	public double getServerBid() {
		return serverBid;
	}

	public void setServerBid(double serverBid) {
		this.serverBid = serverBid;
	}

	public int getBidAmount() {
		return bidAmount;
	}
	
	public boolean isBid() {
		return this.isBid;
	}
	
	public boolean isMenu() {
		return this.isMenu;
	}
	
	public void setMenu(boolean isMenu) {
		this.isMenu = isMenu;
	}
	
	public void setVault(VaultHandler vault) {
		this.vault = vault;
	}
	
	public VaultHandler getVault() {
		return this.vault;
	}
}
