package app;

public final class LayoutIds {
    /**
     * Single resource id in a one-element array.
     */
    public static final int[] IDS = {2130969160};
}
