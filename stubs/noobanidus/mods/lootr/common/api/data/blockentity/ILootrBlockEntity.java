// Stand-in for Lootr's ILootrBlockEntity: a Lootr container block entity.
package noobanidus.mods.lootr.common.api.data.blockentity;

import noobanidus.mods.lootr.common.api.data.ILootrInfoProvider;

public interface ILootrBlockEntity extends ILootrInfoProvider {
}
