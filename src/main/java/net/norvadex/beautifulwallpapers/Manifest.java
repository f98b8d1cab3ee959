/*
 * Holds the app's C2D_MESSAGE permission name as a constant string.
 */
package net.norvadex.beautifulwallpapers;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "net.norvadex.beautifulwallpapers.permission.C2D_MESSAGE";
    }
}
