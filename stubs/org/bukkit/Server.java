// Stand-in for a Minecraft server and Bukkit's Server: loads the plug-in that plugin.yml names and runs what one player types.
package org.bukkit;

import java.io.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final ConsoleCommandSender console = new ConsoleCommandSender();
	final PluginManager pluginManager = new PluginManager();
	final Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
	public final JavaPlugin plugin;

	public Server(File pluginsFolder) throws Exception {
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void chat(Player player, String line) throws Exception {
		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(line);
		pluginManager.callEvent(event);
		if (line.startsWith("/") && !event.isCancelled()) dispatch(player, line.substring(1));
	}

	public void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		String label = words[0];
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			if (label.substring(label.indexOf(':') + 1).equalsIgnoreCase((String) name)) {
				// The boolean from onCommand is dropped; Bukkit first checks a permission set for
				// the command in plugin.yml and sends its usage text when onCommand returns false.
				plugin.onCommand(sender, new Command((String) name), label, Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command.");
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		Player player = new Player("Player", args.length > 0 && args[0].equals("op"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) server.chat(player, line);
		server.plugin.onDisable();
	}
}
