// Stand-in for a Minecraft server and Bukkit's Server: loads the plug-in that plugin.yml names and runs what one player types.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final ConsoleCommandSender console = new ConsoleCommandSender();
	final PluginManager pluginManager = new PluginManager();
	final Map<String, Object> commands;
	public final JavaPlugin plugin;

	@SuppressWarnings("unchecked")
	public Server(File pluginsFolder) throws Exception {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<String, Object>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void chat(Player player, String line) throws ReflectiveOperationException {
		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(line);
		pluginManager.callEvent(event);
		if (line.startsWith("/") && !event.isCancelled()) {
			dispatch(player, line.substring(1));
		}
	}

	public void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		String label = words[0];
		for (String name : commands.keySet()) {
			if (name.equalsIgnoreCase(label.substring(label.indexOf(':') + 1))) {
				plugin.onCommand(sender, new Command(name), label, Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command.");
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		Player player = new Player("Player", args.length > 0 && args[0].equals("op"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			server.chat(player, line);
		}
		server.plugin.onDisable();
	}
}
