// Stand-in for Bukkit's PlayerCommandPreprocessEvent: a line a player typed.
package org.bukkit.event.player;

public class PlayerCommandPreprocessEvent {
	final String message;
	boolean cancelled;

	public PlayerCommandPreprocessEvent(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
