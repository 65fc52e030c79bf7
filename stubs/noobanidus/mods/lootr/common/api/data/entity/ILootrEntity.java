// Stand-in for Lootr's ILootrEntity: a Lootr container entity.
package noobanidus.mods.lootr.common.api.data.entity;

import noobanidus.mods.lootr.common.api.data.ILootrInfoProvider;

public interface ILootrEntity extends ILootrInfoProvider {
}
