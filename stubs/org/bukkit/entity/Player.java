// Stand-in for Bukkit's Player: prints what it is sent behind its name.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.java.JavaPlugin;

public class Player implements CommandSender {
	final String name;
	final boolean op;
	final Map<String, Boolean> permissions = new HashMap<>();

	public Player(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public void sendMessage(String message) {
		// Messages go to standard output behind the player's name, not to a game client.
		System.out.println("[" + name + "] " + message);
	}

	public PermissionAttachment addAttachment(JavaPlugin plugin) {
		return new PermissionAttachment(permissions);
	}

	public boolean hasPermission(String name) {
		return permissions.getOrDefault(name, op);
	}
}
