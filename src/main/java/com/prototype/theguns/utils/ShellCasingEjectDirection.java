/*
 * Sides to which spent shell casings are ejected.
 */
package com.prototype.theguns.utils;

import java.util.Locale;

public enum ShellCasingEjectDirection
{
    LEFT,
    RIGHT;

    public static ShellCasingEjectDirection match(String value)
    {
        try
        {
            // Matching is case-insensitive and unknown names fall back to RIGHT, but a null value
            // throws NullPointerException.
            return valueOf(value.toUpperCase(Locale.ENGLISH));
        }
        catch (IllegalArgumentException e)
        {
            return RIGHT;
        }
    }
}
