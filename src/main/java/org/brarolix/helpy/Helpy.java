package org.brarolix.helpy;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin that shows help pages read from config.yml in its data folder, with titles and lines
 * using & colour codes.
 */
public class Helpy extends JavaPlugin {
	//Permission for the /help command
		public Permission helpPermission = new Permission("helpy.help");
	
	//Enable event
	public void onEnable() {
		
		//Tell the console that it's enabled and wave at them!
		Server server = getServer();
		ConsoleCommandSender console = server.getConsoleSender();
		console.sendMessage(ChatColor.DARK_BLUE + "[Helpy] " + ChatColor.WHITE + "Running version 1.0.0!");
		console.sendMessage(ChatColor.DARK_BLUE + "[Helpy] " + ChatColor.WHITE + "Thank you for using Helpy!");
		
		//Register the listener that cancels a bare /help
		server.getPluginManager().registerEvents(new PlayerCommandPreprocess(), this);
		
		//check for data folder, make it if it doesn't exist, make config if not exist
		if (!getDataFolder().exists()) {
			getDataFolder().mkdirs();
		}
			File pconfig = new File(getDataFolder() + File.separator + "config.yml");
			if (!pconfig.exists()) {
				try {
					pconfig.createNewFile();
					YamlConfiguration yamlConfiguration = YamlConfiguration.loadConfiguration(pconfig);
					
					//Set the settings and default values
					yamlConfiguration.set("show-help-title", true);
					// The trailing empty string prints a blank line under the title.
					List<String> defaulthelptitle = Arrays.asList("&3----==== &1Help &3====----", "");
					yamlConfiguration.set("help-title", defaulthelptitle);
					// Stored as a string because it names a key under help-sections, so "1"
					// selects help-sections.1.
					yamlConfiguration.set("default-help", "1");
					yamlConfiguration.set("insufficient-permission-message", "&cYou dont have permission to execute this command.");
					yamlConfiguration.createSection("help-sections");
					
					//Default help pages
					List<String> defaulthelp1 = Arrays.asList("&9/spawn &3- Teleports you to spawn", "&9/warps &3- Shows you all the warps available", "");
					yamlConfiguration.set("help-sections.1", defaulthelp1);
					List<String> defaulthelp2 = Arrays.asList("&9/suicide &3- Kills your character", "&9/kits &3- Shows you all the kits available", "");
					yamlConfiguration.set("help-sections.2", defaulthelp2);
					yamlConfiguration.save(pconfig);
					
				} catch (IOException e) {
					console.sendMessage(ChatColor.DARK_BLUE + "[Helpy] " + ChatColor.WHITE + "Couldn't create config.yml.");
				}
			
			}
	}
	//Disable Event
	public void onDisable() {
		
		//Say it's disabled
		Server server = getServer();
		ConsoleCommandSender console = server.getConsoleSender();
		console.sendMessage(ChatColor.DARK_BLUE + "[Helpy] " + ChatColor.WHITE + "Disabling Helpy...");
		
	}
	
	//onCommand event
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console and other non-player senders get no reply, and returning true stops Bukkit from
		// printing a usage message.
		if (sender instanceof Player) {
			
			//When somethings ran on a player
			Player player = (Player) sender;
			
			//New PermissionAttachment for /help
			if (player.hasPermission("bukkit.command.help") || player.hasPermission("minecraft.command.help")) {
				PermissionAttachment attach = player.addAttachment(this);
				// Only while they are still on, a command adds an attachment owned by this plugin that
				// turns off the built-in help permission nodes.
				attach.setPermission("bukkit.command.help", false);
				attach.setPermission("minecraft.command.help", false);
			}
			
			//Code for the /help command taking place:
			if (cmd.getName().equalsIgnoreCase("help")) {
				
				//Make sure the player has the right permission
				if(player.hasPermission("helpy.help")) {
					
					File pconfig = new File(getDataFolder() + File.separator + "config.yml");
					
					//Make sure the config is there
					if (pconfig.exists()) {
						YamlConfiguration yamlConfiguration = YamlConfiguration.loadConfiguration(pconfig);
						
						//Gather arguments provided
						String section = "";
						// Arguments are joined with no separator, so "/help 1 2" looks up section
						// "12".
						for (String arg : args) {
							section += arg;
						}
						
						//If none provided send a default page
						if (section == "") {
							String dh = yamlConfiguration.getString("default-help");
							List<String> ht = yamlConfiguration.getStringList("help-title");
							// getStringList gives an empty list for a missing key, so an unknown
							// default section prints only the title.
							List<String> dh1 = yamlConfiguration.getStringList("help-sections." + dh);
							
							//A list holding a single empty line
							List<String> blank = Arrays.asList("");
							if (!dh1.equals(blank)) {
								for (String s : ht) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
								}
								for (String t : dh1) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', t));
								}
							
							//If the default page has no argument
							} else {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&4Usage: /help <section>"));
							}
						
						//If an argument is provided, send the relevent page
						} else {
							// An unknown section, such as "3" when only 1 and 2 exist, shows the
							// title and nothing else.
							List<String> sh = yamlConfiguration.getStringList("help-sections." + section);
							List<String> ht = yamlConfiguration.getStringList("help-title");
							for (String s : ht) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
							}
							for (String t : sh) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', t));
							}
						}
					
					//If it can't find the config
					} else {
						// The player gets no reply here; only the console is told.
						ConsoleCommandSender console = getServer().getConsoleSender();
						console.sendMessage(ChatColor.DARK_BLUE + "[Helpy] " + ChatColor.WHITE + "Couldn't find config.yml.");
					}
				
				//If the player doesn't have the right permission
				} else {
					File pconfig = new File(getDataFolder() + File.separator + "config.yml");
					// Without config.yml a denied player receives no message at all.
					if (pconfig.exists()) {
						YamlConfiguration yamlConfiguration = YamlConfiguration.loadConfiguration(pconfig);
						
						//Custom message
						String ipm = yamlConfiguration.getString("insufficient-permission-message");
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', ipm));
					}
				}
			}
			
			//A basic info command
			if (cmd.getName().equalsIgnoreCase("helpy")) {
				
				//Permission check
				if(player.hasPermission("helpy.helpy")) {
					
					//the commands
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&1[Helpy] &fCommands:"));
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6/helpy &f- Opens this."));
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6/help &f- Shows you your help page."));
				} else {
					File pconfig = new File(getDataFolder() + File.separator + "config.yml");
					if (pconfig.exists()) {
					YamlConfiguration yamlConfiguration = YamlConfiguration.loadConfiguration(pconfig);
					
					String ipm = yamlConfiguration.getString("insufficient-permission-message");
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', ipm));
					
					}
				}
			}
		}
		
		//My onCommand requires a boolean return
		return true;
	}
}
