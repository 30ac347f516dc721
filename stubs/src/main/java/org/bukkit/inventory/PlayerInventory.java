package org.bukkit.inventory;

import java.util.HashMap;

/**
 * Stand-in for Bukkit's PlayerInventory: 36 slots, each holding up to a stack of one material.
 * removeItem and addItem give back, under the index of each item passed, what they could not
 * remove or fit.
 */
public class PlayerInventory {
	private final ItemStack[] slots = new ItemStack[36];

	public ItemStack[] getContents() {
		return slots.clone();
	}

	public boolean containsAtLeast(ItemStack item, int amount) {
		int count = 0;
		for (ItemStack slot : slots) {
			if (slot != null && slot.getType() == item.getType()) {
				count += slot.getAmount();
			}
		}
		return count >= amount;
	}

	public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			int amount = items[i].getAmount();
			for (int s = 0; s < slots.length && amount > 0; s++) {
				if (slots[s] != null && slots[s].getType() == items[i].getType()) {
					int taken = Math.min(amount, slots[s].getAmount());
					slots[s].setAmount(slots[s].getAmount() - taken);
					amount -= taken;
					if (slots[s].getAmount() == 0) {
						slots[s] = null;
					}
				}
			}
			if (amount > 0) {
				left.put(i, new ItemStack(items[i].getType(), amount));
			}
		}
		return left;
	}

	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			int amount = items[i].getAmount();
			int max = items[i].getType().getMaxStackSize();
			// Stacks of the same material are topped up before empty slots are used.
			for (int pass = 0; pass < 2; pass++) {
				for (int s = 0; s < slots.length && amount > 0; s++) {
					boolean fits = pass == 0 ? slots[s] != null && slots[s].getType() == items[i].getType() : slots[s] == null;
					if (fits) {
						if (slots[s] == null) {
							slots[s] = new ItemStack(items[i].getType(), 0);
						}
						int put = Math.min(amount, max - slots[s].getAmount());
						slots[s].setAmount(slots[s].getAmount() + put);
						amount -= put;
					}
				}
			}
			if (amount > 0) {
				left.put(i, new ItemStack(items[i].getType(), amount));
			}
		}
		return left;
	}
}
