/*
 * Collects item bids from named players and pays the pooled items back out. processPlaceBid
 * removes bidAmount items of the bidType material from a player's inventory and records the name.
 * processPayOut later splits bidAmount times bidsPlaced evenly among a given list of names.
 * bidsPlaced and players are the state shared by the two calls, and didPayOut limits the payout to
 * one per handler.
 */
package io.github.DrareZo.CustomRPSProcess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class BidHandler {

	private int bidAmount;
	/**
	 * Count of accepted bids, which processPayOut compares with the expected player count.
	 */
	private int bidsPlaced;
	private String bidType;
	private Logger log;
	/**
	 * Set after a payout runs; from then on processPayOut only returns false.
	 */
	private boolean didPayOut = false;
	

	public BidHandler(String bidType, int bidAmount, Logger log) {
		this.bidType = bidType;
		this.bidAmount = bidAmount;
		this.log = log;
		log.log(Level.FINE, "BidHandler: OnEnable");
	}

	List<String> players = new ArrayList<String>();

	public boolean processPlaceBid(String sender){
		// A sender whose name is already stored is refused, so a repeat bid is rejected before the
		// inventory is touched.
		for (String name : players) {
			if(name.equals(sender)){
				return false;
			}
		}
		Player player = Bukkit.getServer().getPlayer(sender);

		PlayerInventory inv = player.getInventory();
		Material material = Material.matchMaterial(bidType);

		ItemStack item = new ItemStack(material, bidAmount);

		// On failure nothing is removed and the name is not recorded, so the same player may try
		// again.
		if (!inv.containsAtLeast(item, bidAmount)) {
			log.log(Level.FINE, "Player bid fail: " + player.getName() + ", doesn't have " + bidAmount + " " + material + ", in their inventory to play.");
			return false;
		}else{
			inv.removeItem(item);
			log.log(Level.FINE, "Player bid: " + player.getName() + " Inventory: - " + bidAmount + " " + material );
			player.sendMessage(ChatColor.ITALIC + "Inventory: - " + bidAmount + " " + material);
			bidsPlaced += 1;
			players.add(sender);
			return true;
		}
	}

	/**
	 * Pays only when every expected player has bid (playerCount equals bidsPlaced) and at least
	 * one bid exists; the names passed in, not the stored bidders, receive the shares.
	 */
	public boolean processPayOut(List<String> players, int playerCount) {
		if (!didPayOut && playerCount == bidsPlaced && bidsPlaced != 0) {
			log.log(Level.FINE, "BidHandler pay out to: " + players.size() + " players,"
					+ " with each bid of:" + bidAmount + " " + bidType + ", totle number of bids: " + bidsPlaced);
			// Integer division: 3 bids of 5 split between 2 names gives 15 / 2 = 7 each, and the
			// remaining 1 is not handed out.
			int eachPayOut = (bidAmount * bidsPlaced) / players.size();
			for (String playerName : players) {
				Player player = Bukkit.getServer().getPlayer(playerName);
				// Names of players who are not online are skipped, and their share is not given to
				// anyone.
				if (player != null) {
					PlayerInventory inv = player.getInventory();
					Material material = Material.matchMaterial(bidType);
					
					ItemStack item = new ItemStack(material, eachPayOut);
					// addItem returns the parts that did not fit, keyed by the argument's index;
					// with the single stack passed here that key is 0, which the loop below
					// removes.
					HashMap<Integer, ItemStack> didntFit = inv.addItem(item);
					
					if(!didntFit.isEmpty()){
						// Counted per player, so a later winner still gets the full share.
						int inInventory = eachPayOut;
						while(!didntFit.isEmpty()){
							ItemStack extraItem = didntFit.remove(0);
							
							player.getWorld().dropItem(player.getEyeLocation(), extraItem);
							log.log(Level.FINE, "Player bid: " + player.getName() + " Drop: + " + extraItem.getAmount() + " " + material);
							player.sendMessage(ChatColor.ITALIC + "Drop: + " + extraItem.getAmount() + " " + material);
							inInventory -= extraItem.getAmount();
						}
						log.log(Level.FINE, "Player bid: " + player.getName() + " Inventory: + " + inInventory + " " + material);
						player.sendMessage(ChatColor.ITALIC + "Inventory: + " + inInventory + " " + material);
					}else{
						log.log(Level.FINE, "Player bid: " + player.getName() + " Inventory: + " + eachPayOut + " " + material);
						player.sendMessage(ChatColor.ITALIC + "Inventory: + " + eachPayOut + " " + material);
					}
				}
			}
			didPayOut = true;
			return true;
		}
		return false;
	}

}
