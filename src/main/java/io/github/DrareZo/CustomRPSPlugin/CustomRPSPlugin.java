/*
 * Routes the plugin's chat commands to one PluginProcess, which does the game work and sends most
 * replies. onCommand matches the command name case-insensitively and passes the raw arguments to
 * one private handler per command. Each handler first checks whether the last argument is exactly
 * "help"; if so, it prints usage lines and stops. Otherwise it checks the argument count and
 * keywords, then forwards to a single PluginProcess method. Returning false tells Bukkit the
 * command was not handled, so the server shows the command's usage text.
 */
package io.github.DrareZo.CustomRPSPlugin;

import io.github.DrareZo.CustomRPSProcess.PluginProcess;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;

/**
 * Dispatches on the command name, so one instance can serve as executor for all ten command names
 * it knows.
 */
public class CustomRPSPlugin implements CommandExecutor, Listener{
	CustomRPS plugin;
	/**
	 * Every handler forwards to this one object, so whatever it holds is shared by all commands
	 * and all senders.
	 */
	PluginProcess pluginProcess;
	
	   public CustomRPSPlugin(CustomRPS plugin){
		   this.plugin = plugin;
		   // Built once per executor; a second CustomRPSPlugin would get its own separate
		   // PluginProcess.
		   pluginProcess = new PluginProcess(plugin);
	   }
	   
	   /**
	    * Names are compared case-insensitively, but the keywords inside the handlers differ:
	    * "help" is case-sensitive, while most sub-keywords use equalsIgnoreCase.
	    */
	   public boolean onCommand(CommandSender sender,Command cmd, String label,String[] args){
		    
		    if (cmd.getName().equalsIgnoreCase("crps")){
		    	// Only the last argument is checked, so "/crps anything help" shows help, but
		    	// "/crps HELP" falls through to the credits line.
		    	if (args.length > 0 && args[args.length - 1].equals("help")){
					pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "-------- " + ChatColor.GRAY + "Help crps:" + ChatColor.YELLOW + " ------------");
					pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "/crps:" + ChatColor.WHITE + " Prints devloper information, who now you must give cake too:D.");
					return true;
				}
		    	// Any arguments other than a final "help" are ignored, and the credits go straight
		    	// to the sender rather than through sendPlayerMessage.
		    	sender.sendMessage(ChatColor.GREEN + "CustomRPS was designed and developed by:" + ChatColor.WHITE + ChatColor.ITALIC + " ExampleDev.");
                return true;
		    }
		    
		    if (cmd.getName().equalsIgnoreCase("cstart")){
		    	return processStartCommand(sender,args);
		    }
		    if (cmd.getName().equalsIgnoreCase("cmove")){
		    	return processMoveCommand(sender,args);
		    }
		    if (cmd.getName().equalsIgnoreCase("cstatus")){
		    	return processStatusCommand(sender,args);
		    }
		    if (cmd.getName().equalsIgnoreCase("cignore")){
		    	return processIgnoreCommand(sender,args);
		    }
		    if (cmd.getName().equalsIgnoreCase("ctype")){
		    	return processTypeCommand(sender, args);
		    }
		    if (cmd.getName().equalsIgnoreCase("ccode")){
		    	return processCodeCommand(sender, args);
		    }
		    if (cmd.getName().equalsIgnoreCase("cset")){
		    	return processSetCommand(sender, args);
		    }
		    if (cmd.getName().equalsIgnoreCase("ctoggle")){
		    	return processToggleCommand(sender, args);
		    }
		    if (cmd.getName().equalsIgnoreCase("clog")){
		    	return processLogCommand(sender, args);
		    }
		    // A name not listed above reaches here and is reported to Bukkit as unhandled.
		    return false;
	   }

	   /**
	    * Returns true for any input that is not a help request, including no arguments at all, so
	    * checking the game code and player list is left to startNewGame.
	    */
	   private boolean processStartCommand(CommandSender sender, String[] args) {
		   if (args.length > 0 && args[args.length - 1].equals("help")){
				pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "-------- " + ChatColor.GRAY + "Help cstart:" + ChatColor.YELLOW + " ------------");
				pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "/cstart CodeName all:" + ChatColor.WHITE + " Create game with everyone.");
				pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "/cstart CodeName player-palyer:" + ChatColor.WHITE + " Create game with players.");
				pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "/cstart CodeName all BidType(Amount):" + ChatColor.WHITE + " With player bid/amount.");
				pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "/cstart CodeName all ServerBid:" + ChatColor.WHITE + " With server bid.");
				pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "/cstart CodeName all BidType(Amount) ServerBid:" + ChatColor.WHITE + " Player/server bid.");
				return true;
			}
	    	// Map the short server bid names to their internal keys, only as whole words after the
	    	// code name and the players
	    	for (int i = 2; i < args.length; i++) {
	    		// The ^ and $ anchors make each replacement match only a whole argument, and the
	    		// match is case-sensitive. For example, "/cstart Duel all diamond(5) xp" becomes
	    		// "Duel all diamond(5) bxp", while "XP" or "xp5" stay unchanged. The Bukkit
	    		// argument array itself is modified. With fewer than three arguments the loop does
	    		// not run.
	    		args[i] = args[i].replaceFirst("^heart$", "bheart").replaceFirst("^xp$", "bxp").replaceFirst("^death$", "bdeath").replaceFirst("^gruesome$", "bgruesomedeath").replaceFirst("^money$", "bmoney");
	    	}
	    	// The arguments are joined with single spaces, so PluginProcess gets one line such as
	    	// "CodeName all bheart" and does its own splitting.
	    	String newString = StringUtils.join(args, " ");
	    	pluginProcess.startNewGame(sender, newString);
	        return true;
	   }

	/**
	 * Returns true whenever no help is asked for, so PluginProcess must handle both the one-word
	 * form and the game-name-plus-move form.
	 */
	private boolean processMoveCommand(CommandSender sender, String[] args) {
		if (args.length > 0 && args[args.length - 1].equals("help")){
			pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "-------- " + ChatColor.GRAY + "Help cmove:" + ChatColor.YELLOW + " ------------");
			pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "/cmove move:" + ChatColor.WHITE + " Make a move if your in one game.");
			pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "/cmove GameName move:" + ChatColor.WHITE + " Make a move if your in two or more games.");
			return true;
		}
		// "/cmove Duel rock" reaches playerMakeMove as "Duel rock", and "/cmove rock" as "rock".
		String command = StringUtils.join(args, " ");
    	pluginProcess.playerMakeMove(sender, command);
    	return true;
	}

	private boolean processStatusCommand(CommandSender sender, String[] args) {
		if (args.length > 0 && args[args.length - 1].equals("help")){
			pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "-------- " + ChatColor.GRAY + "Help cstatus:" + ChatColor.YELLOW + " ------------");
			pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "/cstatus:" + ChatColor.WHITE + " Print all/you game information.");
			pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "/cstatus GameName:" + ChatColor.WHITE + " Print game information.");
			pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "/cstatus Plugin:" + ChatColor.WHITE + " Print CustomRPS current information.");
			return true;
		}
		// With no arguments the sender gets the full game listing.
		if (args.length == 0){
			pluginProcess.listAllGamesData(sender);
			return true;
		}
		else if (args.length == 1){
			// "plugin" is matched in any case before the game lookup, so a game with that name
			// cannot be shown through this command.
			if (args[0].equalsIgnoreCase("plugin"))
				return pluginProcess.printStatus(sender);
			pluginProcess.getGameInformation(sender, args[0]);
			return true;
		}
		// Two or more arguments, when the last is not "help", are rejected.
		return false;
	}

	/**
	 * With no arguments this toggles the sender's own ignore state; with arguments only the first
	 * one is looked at.
	 */
	private boolean processIgnoreCommand(CommandSender sender, String[] args) {
		if (args.length > 0 && args[args.length - 1].equals("help")){
			pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "-------- " + ChatColor.GRAY + "Help cignore:" + ChatColor.YELLOW + " ------------");
			pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "/cignore:" + ChatColor.WHITE + " Add/remove yourself from the ignore list.");
			pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "/cignore who:" + ChatColor.WHITE + " Print everyone on the ignore list.");
			return true;
		}
		if (args.length == 0)
			return pluginProcess.toggleIgnore(sender);
		// endsWith accepts any first word that ends in "who", in any case, such as "WHO" or
		// "nobodywho", and any later words are ignored.
		if (args[0].toLowerCase().endsWith("who"))
			return pluginProcess.listAllPlayersToIgnore(sender);
		return false;
	}
	/**
	 * Zero arguments lists the types and exactly two arguments edits them; any other count falls
	 * through to false.
	 */
	private boolean processTypeCommand(CommandSender sender, String[] args) {
		if (args.length > 0 && args[args.length - 1].equals("help")){
			pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "-------- " + ChatColor.GRAY + "Help ctype:" + ChatColor.YELLOW + " ------------");
			pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "/ctype:" + ChatColor.WHITE + " Print all the bid types.");
			pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "/ctype add material:" + ChatColor.WHITE + " Add a material to bid types.");
			pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "/ctype remove material:" + ChatColor.WHITE + " Remove a material from the bid types.");
			return true;
		}
		if (args.length == 0){
			pluginProcess.listAllCustomTypes(sender);
			return true;
		}
		else if (args.length == 2){
			if (args[0].toLowerCase().endsWith("add"))
				return pluginProcess.processInputForCustomType(sender , args[1]);
			if (args[0].toLowerCase().endsWith("remove"))
				return pluginProcess.processRemoveCustomType(sender, args[1]);
		}
		return false;
	}
	
	private boolean processCodeCommand(CommandSender sender, String[] args) {
		if (args.length > 0 && args[args.length - 1].equals("help")){
			pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "-------- " + ChatColor.GRAY + "Help ccode:" + ChatColor.YELLOW + " ------------");
			pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "/ccode:" + ChatColor.WHITE + " Print all the game codes.");
			// The same permission that guards add and remove below also decides whether those two
			// usage lines are shown.
			if (sender.hasPermission("CustomRockPaperScissors.cset")){
				pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "/ccode add FullCode:" + ChatColor.WHITE + " Add a game code(full code).");
				pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "/ccode remove CodeName:" + ChatColor.WHITE + " Remove a game code by name.");
			}
			return true;
		}
		if (args.length == 0){
			pluginProcess.listAllGameCodes(sender);
			return true;
		}
		else if (args.length == 2 && sender.hasPermission("CustomRockPaperScissors.cset")){
			if (args[0].toLowerCase().endsWith("add"))
					return pluginProcess.processInputForGameSetting(sender,args[1]);
			if (args[0].toLowerCase().endsWith("remove"))
					return pluginProcess.processRemoveGameSetting(sender, args[1]);
		}
		return false;
	}
	
	/**
	 * Two-word forms switch a server bid on or off; three-word forms with a literal "=" set its
	 * win/lose value. "death" and "gruesome" have only the on/off form.
	 */
	private boolean processSetCommand(CommandSender sender, String[] args) {
		if (args.length > 0 && args[args.length - 1].equals("help")){
			pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "-------- " + ChatColor.GRAY + "Help cset:" + ChatColor.YELLOW + " ------------");
			pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "/cset death true|false:" + ChatColor.WHITE + " Turn server bid death on/off.");
			pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "/cset gruesome true|false:" + ChatColor.WHITE + " Turn server gruesome death on/off.");
			pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "/cset heart true|false:" + ChatColor.WHITE + " Turn server heart death on/off.");
			pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "/cset money true|false:" + ChatColor.WHITE + " Turn server money death on/off.");
			pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "/cset xp true|false:" + ChatColor.WHITE + " Turn server bid xp on/off.");
			pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "/cset heart = value:" + ChatColor.WHITE + " Set the win/lose value for heart.");
			pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "/cset money = value:" + ChatColor.WHITE + " Set the win/lose value for money.");
			pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "/cset xp = value:" + ChatColor.WHITE + " Set the win/lose value for xp.");
			return true;
		}
		// The second word goes through as text, such as "true" or "false"; parsing it is left to
		// the PluginProcess method.
		if (args.length == 2){ 
			if (args[0].equalsIgnoreCase("death"))
					return pluginProcess.processInputForBDeath(sender,args[1]);
			if (args[0].equalsIgnoreCase("xp"))
					return pluginProcess.processInputForBXp(sender,args[1]);
			if (args[0].equalsIgnoreCase("heart"))
					return pluginProcess.processInputForBHeart(sender,args[1]);
			if (args[0].equalsIgnoreCase("gruesome"))
					return pluginProcess.processInputForBGruesomeDeath(sender,args[1]);
			if (args[0].equalsIgnoreCase("money"))
					return pluginProcess.processInputForBMoney(sender, args[1]);
		}
		// "/cset xp = 10" calls processInputForBXpValue with "10". "/cset xp 10" has two words, so
		// it goes to the on/off method instead.
		if (args.length == 3){ 
			if (args[0].equalsIgnoreCase("xp") && args[1].equalsIgnoreCase("="))
					return pluginProcess.processInputForBXpValue(sender,args[2]);
			if (args[0].equalsIgnoreCase("heart") && args[1].equalsIgnoreCase("="))
					return pluginProcess.processInputForBHeartValue(sender,args[2]);
			if (args[0].equalsIgnoreCase("money") && args[1].equalsIgnoreCase("="))
					return pluginProcess.processInputForBMoneyValue(sender, args[2]);
		}
		return false;
	}
	
	private boolean processToggleCommand(CommandSender sender, String[] args) {
		// This empty check runs before the help check, so a bare "/ctoggle" returns false instead
		// of printing help.
		if (args.length == 0)
			return false;
		if (args.length > 0 && args[args.length - 1].equals("help")){
			pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "-------- " + ChatColor.GRAY + "Help ctoggle:" + ChatColor.YELLOW + " ------------");
			pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "/ctoggle timer" + ChatColor.WHITE + " Toggle timer on/off.");
			pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "/ctoggle menu" + ChatColor.WHITE + " Toggle menu on/off.");
			return true;
		}
		// Only the first argument is used; "/ctoggle timer extra" still toggles the timer.
		if (args[0].equalsIgnoreCase("timer"))
			return pluginProcess.toggleIGameTimer(sender);
		if (args[0].equalsIgnoreCase("menu"))
			return pluginProcess.toggleIScoreMenu(sender);
		return false;
	}

	private boolean processLogCommand(CommandSender sender, String[] args) {
		// As with ctoggle, a bare "/clog" is rejected before the help check.
		if (args.length == 0)
			return false;
		if (args.length > 0 && args[args.length - 1].equals("help")){
			pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "-------- " + ChatColor.GRAY + "Help clog:" + ChatColor.YELLOW + " ------------");
			pluginProcess.sendPlayerMessage(sender, ChatColor.YELLOW + "/clog true|false" + ChatColor.WHITE + " Turn off/on CustomRPS logging.");
			return true;
		}
		// Exactly one argument is passed to setLogger as text and the result is always true;
		// "help" never gets here because the help branch catches it first.
		if (args.length == 1){
			pluginProcess.setLogger(sender, args[0]);
			return true;
		}
		return false;
	}

	/**
	 * Passes the reload on to the shared PluginProcess so that it can refresh whatever it holds.
	 */
	public void onReload(){
		pluginProcess.onReload();
	}
	
}
