/*
 * Holds two mutable static string keys, one for the damage hotline and one for the central call.
 */
package de.torrotia;

public class HotlineKeys {

    public static String damageHotlineKey = "schaden_hotline";
    public static String centralCallKey = "zentralruf";
}
