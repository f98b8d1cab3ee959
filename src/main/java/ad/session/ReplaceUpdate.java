/*
 * A state transform that replaces ads. From the previous snapshot it drops ads whose ids are
 * listed, appends the new ads, merges in new group entries, and deletes any group whose key no
 * longer names an ad. The result takes the given labels and settings and the current time. The
 * dropped items are written into the caller-supplied toRemove list, which the caller can read
 * after the update.
 */
package ad.session;

import ad.config.Settings;
import ad.data.StateData;
import ad.model.AdId;
import ad.model.AdItem;
import ad.model.AdLabel;
import ad.store.Snapshot;
import ad.store.StateStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ReplaceUpdate implements StateStore.StateTransform {
    public final List<AdItem> toRemove;
    public final List<AdId> removeIds;
    public final List<AdItem> toAdd;
    public final Map<AdId, List<AdId>> extraState;
    public final Map<String, List<AdLabel>> tags;
    public final Settings settings;

    public final AdStoreUpdater owner;

    public ReplaceUpdate(AdStoreUpdater owner, List<AdItem> toRemove, List<AdId> removeIds, List<AdItem> toAdd, Map<AdId, List<AdId>> extraState, Map<String, List<AdLabel>> tags, Settings settings) {
        this.owner = owner;
        this.toRemove = toRemove;
        this.removeIds = removeIds;
        this.toAdd = toAdd;
        this.extraState = extraState;
        this.tags = tags;
        this.settings = settings;
    }

    @Override
    public Snapshot transform(Snapshot before) {
        // 前回の session
        List<AdItem> adItems = before.data.ads;
        ArrayList<AdItem> afterAds = new ArrayList<>(adItems);
        Map<AdId, List<AdId>> groups = before.data.groups;
        HashMap<AdId, List<AdId>> afterGroups = new HashMap<>(groups);

        // 更新後の session
        toRemove.clear();
        for (AdItem item : afterAds) {
            if (removeIds.contains(item.id)) {
                toRemove.add(item);
            }
        }
        afterAds.removeAll(toRemove);
        // Additions come after removal, so an id that is both in removeIds and in toAdd ends up
        // holding the new item.
        afterAds.addAll(toAdd);
        // putAll lets extraState entries overwrite existing groups that have the same key.
        afterGroups.putAll(extraState);

        // ad が存在しなくなった group は不要なので削除
        HashSet<AdId> cached = new HashSet<>();
        for (AdItem ad : afterAds) {
            cached.add(ad.id);
        }

        // Keys are gathered first and removed afterwards, because removing from keySet while
        // iterating over it would throw.
        ArrayList<AdId> toDelete = new ArrayList<>();
        for (AdId id : afterGroups.keySet()) {
            if (!cached.contains(id)) {
                toDelete.add(id);
            }
        }
        for (AdId id : toDelete) {
            afterGroups.remove(id);
        }
        StateData newData = new StateData(afterAds, afterGroups, tags);
        final long now = System.currentTimeMillis();
        Snapshot ret = new Snapshot(newData, settings, now);
        return ret;
    }
}
