/*
 * Holds one integer constant for the month view layout, set in a static block.
 */
package app.resources;

public abstract class LayoutIds {
    public static final int monthViewLayout;

    static
    {
        monthViewLayout = 0x7F0403A2;
    }
}
