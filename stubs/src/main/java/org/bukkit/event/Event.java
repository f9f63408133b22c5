// Stand-in of the Bukkit API (see README): here every event can be cancelled, and the server reads that back
// where cancelling means something (a hit, a move, a click).
package org.bukkit.event;

public class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
