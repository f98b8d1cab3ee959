/*
 * Finds every ad in the current store snapshot that lists a given slot, and removes all of them
 * through the updater in one batch.
 */
package ad.session;

import ad.model.AdId;
import ad.model.AdItem;
import ad.model.AdSlot;
import ad.store.Snapshot;
import ad.store.StateStore;

import java.util.ArrayList;

public class AdDismisser {
    public final AdStoreUpdater cache;

    public AdDismisser(AdStoreUpdater cache) {
        this.cache = cache;
    }

    public void removeAdsBySlot(AdSlot slot) {
        // どの広告で削除すべきスロットを使っているかを調べる
        StateStore stateStore = this.cache.cache;
        Snapshot snapshot = stateStore.getSnapshot();
        ArrayList<AdId> toRemove = new ArrayList<>();
        for (AdItem item : snapshot.data.ads) {
            for (AdSlot itemSlot : item.slots) {
                if (itemSlot.equals(slot)) {
                    toRemove.add(item.id);
                    // One match is enough, and breaking here keeps an ad with a repeated slot from
                    // being listed twice.
                    break;
                }
            }
        }
        this.cache.removeAds(toRemove);
    }
}
