/*
 * Immutable event carrying one paused flag. Two events are equal when their flags match, and the
 * hash is 1 for true and 0 for false, so equal events hash alike.
 */
package app;

public final class AppPausedEvent {
    public final boolean paused;

    public AppPausedEvent(boolean paused) {
        this.paused = paused;
    }

    @Override
    public boolean equals(Object other) {
        boolean equal = true;
        // Identity returns true at once; any other object that is not an AppPausedEvent, null
        // included, returns false before the flags are compared.
        if (this != other) {
            if (other instanceof AppPausedEvent) {
                if (this.paused != ((AppPausedEvent) other).paused) {
                    equal = false;
                }
            } else {
                return false;
            }
        }
        return equal;
    }

    @Override
    public int hashCode() {
        return this.paused ? 1 : 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("EventAppPaused(paused=");
        sb.append(this.paused);
        sb.append(")");
        return sb.toString();
    }
}
