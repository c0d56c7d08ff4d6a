/*
 * Holds fixed string constants, MODID, MODNAME and VERSION, read statically elsewhere.
 */
package com.prototype.theguns;

public final class Reference {

    public static final String MODID = "theguns";
    public static final String MODNAME = "TheGuns";
    public static final String VERSION = "1.0";

}
