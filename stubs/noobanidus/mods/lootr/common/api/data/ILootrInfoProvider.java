// Stand-in for Lootr's ILootrInfoProvider: a Lootr container, known by its UUID.
package noobanidus.mods.lootr.common.api.data;

import java.util.UUID;

public interface ILootrInfoProvider {

    UUID getInfoUUID();

    default void performUpdate() {
    }
}
