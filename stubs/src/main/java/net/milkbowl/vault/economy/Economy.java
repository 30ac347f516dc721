package net.milkbowl.vault.economy;

/**
 * Stand-in for Vault's Economy service: the members the plug-in calls.
 */
public interface Economy {
	double getBalance(String playerName);

	EconomyResponse depositPlayer(String playerName, double amount);

	EconomyResponse withdrawPlayer(String playerName, double amount);
}
