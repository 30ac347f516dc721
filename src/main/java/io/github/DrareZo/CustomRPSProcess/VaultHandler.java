/*
 * Wraps the Vault economy service to pay money into player accounts and take it out. A static
 * instance count and active flag are shared by all instances. configVault succeeds only when
 * exactly one instance exists since the last reset and an Economy provider is registered, and
 * payPlayer and takeFromPlayer do nothing otherwise. reset clears both static values so that a new
 * instance can be configured.
 */
package io.github.DrareZo.CustomRPSProcess;

import java.util.logging.Level;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;

public class VaultHandler {

	private Economy economy;
	/**
	 * Static, so it counts instances across the whole process until reset sets it back to zero.
	 */
	private static int count = 0;
	private static boolean isActive = false;
	private Logger log;

	public VaultHandler(){
		count += 1;
	}
	
	/**
	 * A second call while active fails because setupEconomy returns false, and that failure turns
	 * isActive off again.
	 */
	public boolean configVault(Logger log){
		this.log = log;
		if(setupEconomy() && count == 1){
			isActive = true;
			log.log(Level.FINE, "VaultHandler " + count + ": OnEnable:");
			return true;
		}
		isActive = false;
		return false;
	}

	private boolean setupEconomy(){
		if(!isActive){
			// The Vault plugin must be loaded and an Economy provider must be registered with the
			// services manager.
			if (Bukkit.getServer().getPluginManager().getPlugin("Vault") == null) {
				log.log(Level.FINE, "This server doesn't have the Vault plugin! this plugin can't bid ingame money!");
				return false;
			}
			RegisteredServiceProvider<Economy> rsp = Bukkit.getServer().getServicesManager().getRegistration(Economy.class);
			if (rsp == null) {
				return false;
			}
			economy = rsp.getProvider();
			return economy != null;
		}else{
			return false;
		}
	}
	
	
	public synchronized boolean payPlayer(String playerName, double amount){
		if(count == 1 && isActive){
			EconomyResponse result = economy.depositPlayer(playerName, amount);
			if(result.transactionSuccess()){
				log.log(Level.FINE, "Player: " + playerName + ", got "+ amount +" added into their account.");
				sendPlayerMessage(playerName, ChatColor.ITALIC + "Account: + " + amount);
				return true;
			}
		}
		return false;
	}

	public synchronized boolean takeFromPlayer(String playerName, double amount){
		if(count == 1 && isActive){
				// A balance strictly above the amount withdraws that amount; otherwise the whole
				// balance is taken. For example, balance 5 and amount 10 withdraws 5 and still
				// returns true.
				if(economy.getBalance(playerName) > amount){
					EconomyResponse result = economy.withdrawPlayer(playerName, amount);
					if(result.transactionSuccess()){
						log.log(Level.FINE, "Player: " + playerName + ", got "+ amount +" remover from their account.");
						sendPlayerMessage(playerName, ChatColor.ITALIC + "Account: - " + amount);
						return true;
					}
					log.log(Level.FINE, "Player: " + playerName + ", could not add because of error: "+ result.errorMessage);
					sendPlayerMessage(playerName, ChatColor.ITALIC + "Error: + " + result.errorMessage);
				}else{
					EconomyResponse result = economy.withdrawPlayer(playerName, economy.getBalance(playerName));
					if(result.transactionSuccess()){
						log.log(Level.FINE, "Player: " + playerName + ", could not remove "+ amount +" their account, the account is empty.");
						sendPlayerMessage(playerName, ChatColor.ITALIC + "Account now empty:");
						return true;
					}
					log.log(Level.FINE, "Player: " + playerName + ", could not remove because of error: "+ result.errorMessage);
					sendPlayerMessage(playerName, ChatColor.ITALIC + "Error: - " + result.errorMessage);
				}
		}
		return false;
	}

	public boolean getIsActive() {
		return isActive;
	}

	/**
	 * Resets the shared instance count and active state.
	 */
	public void reset() {
		// log is only set by configVault, so reset relies on that call having been made.
		log.log(Level.FINE, "VaultHandler Object reset.");
		count = 0;
		isActive = false;
	}
	
	protected synchronized void sendPlayerMessage(String playerName, String message){
		// Offline players get no message, but the account change stands either way.
		Player player = Bukkit.getPlayer(playerName);
		if(player != null){
			player.sendMessage(message);
		}
	}
}
