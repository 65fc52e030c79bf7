/*
 * Holds the mod's id, its display name and a logger named after that display name.
 */
package fox.mods.so_picky;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Constants {

    public static final String MOD_ID = "so_picky";
    public static final String MOD_NAME = "So Picky!";

    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);

}
