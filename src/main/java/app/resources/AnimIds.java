/*
 * Holds a single compile-time int constant, fadeIn, which the compiler inlines into every class
 * that reads it.
 */
package app.resources;

public final class AnimIds {

    public final static int fadeIn = 2131361798;
}
