/*
 * Deposit and withdraw read the stored balance, which is 0 when unset, then write the sum back.
 */
package stubserver;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

/**
 * The console host's small in-memory economy, registered as Vault's Economy service. Balances are
 * kept by player name, ignoring case.
 */
public class MemoryEconomy implements Economy {
	private final Map<String, Double> balances = new HashMap<>();

	public void setBalance(String playerName, double amount) {
		balances.put(playerName.toLowerCase(), amount);
	}

	@Override
	public double getBalance(String playerName) {
		return balances.getOrDefault(playerName.toLowerCase(), 0.0);
	}

	@Override
	public EconomyResponse depositPlayer(String playerName, double amount) {
		if (amount < 0) {
			return new EconomyResponse(false, "Cannot deposit a negative amount");
		}
		setBalance(playerName, getBalance(playerName) + amount);
		return new EconomyResponse(true, null);
	}

	@Override
	public EconomyResponse withdrawPlayer(String playerName, double amount) {
		// Negative amounts also get Insufficient funds.
		if (amount < 0 || getBalance(playerName) < amount) {
			return new EconomyResponse(false, "Insufficient funds");
		}
		setBalance(playerName, getBalance(playerName) - amount);
		return new EconomyResponse(true, null);
	}
}
