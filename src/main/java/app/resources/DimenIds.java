/*
 * Four compile-time int constants, consecutive from marginSmall 2131165330 to marginXLarge
 * 2131165333.
 */
package app.resources;

public final class DimenIds {

    public final static int marginSmall = 2131165330;
    public final static int marginMedium = 2131165331;
    public final static int marginLarge = 2131165332;
    public final static int marginXLarge = 2131165333;
}
