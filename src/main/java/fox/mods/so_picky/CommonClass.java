/*
 * Provides an empty static init hook that SoPicky's constructor calls.
 */
package fox.mods.so_picky;

public class CommonClass {

    public static void init() {
    }
}
