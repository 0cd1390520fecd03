// Stand-in for Bukkit's ConsoleCommandSender: prints each message on standard output.
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender {
	public void sendMessage(String message) {
		System.out.println(message);
	}
}
