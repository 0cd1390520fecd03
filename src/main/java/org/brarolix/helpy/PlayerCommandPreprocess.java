/*
 * Cancels a player's bare "/help" command, in any letter case, early in event handling; Helpy
 * registers this listener when it is enabled.
 */
package org.brarolix.helpy;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class PlayerCommandPreprocess implements Listener {
    @EventHandler(priority = EventPriority.LOWEST)
    public void onCommandPreProcess(PlayerCommandPreprocessEvent event) {
        // Matches the whole message, so "/HELP" is cancelled while "/help 2" passes through.
        if (event.getMessage().equalsIgnoreCase("/help")) {
            event.setCancelled(true);
        }
    }
}
