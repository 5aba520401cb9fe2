/*
 * One static array of nineteen integer ids, held by an abstract class that has no other members.
 */
package app.filebrowser;

public abstract class ThemeAttrs {
    // Theme attribute resource ids
    public static final int[] ids = { 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115 };
}
