/*
 * Holds three integer constants for small, medium and large cell spacing, assigned once in the
 * static initializer.
 */
package app.resources;

public abstract class CellSpacingIds {
    public static final int cellSpacingSmall;
    public static final int cellSpacingMedium;
    public static final int cellSpacingLarge;

    static
    {
        cellSpacingSmall = 0x7F0700A6;
        cellSpacingMedium = 0x7F0700A7;
        cellSpacingLarge = 0x7F0700A8;
    }
}
