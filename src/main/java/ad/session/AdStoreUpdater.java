/*
 * Holds the ad state store and its collaborators, and applies removals. removeAds rewrites the
 * state through a transform that drops the given ads and their group entries. After the store
 * update returns, it hands each dropped ad to the dispatcher, using the list the transform filled
 * in. That hand-off casts the dispatcher to DefaultDispatcher, so removal needs that concrete type
 * whenever an ad was actually removed.
 */
package ad.session;

import ad.config.Settings;
import ad.data.StateData;
import ad.event.EventSink;
import ad.model.AdId;
import ad.model.AdItem;
import ad.model.AdLabel;
import ad.schedule.Scheduler;
import ad.store.Snapshot;
import ad.store.StateStore;
import ad.store.ViewStore;
import ad.util.Clock;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdStoreUpdater {
    private static final String TAG = AdStoreUpdater.class.toString();

    public final StateStore cache;
    public final Dispatcher dispatcher;
    public final ViewStore stateStore;
    public final EventSink config;
    public final Scheduler scheduler;
    public final Clock clock;

    public final Object lock = new Object();
    public long lastUpdate = 0;

    public AdStoreUpdater(StateStore cache, Dispatcher dispatcher, ViewStore stateStore, EventSink config, Scheduler scheduler, Clock clock) {
        this.cache = cache;
        this.dispatcher = dispatcher;
        this.stateStore = stateStore;
        this.config = config;
        this.scheduler = scheduler;
        this.clock = clock;
    }

    /**
     * Ids not found in the state are ignored. An empty collection leaves ads and groups as they
     * were, but still produces a new snapshot with a fresh timestamp.
     */
    public final void removeAds(final Collection<AdId> adIds) {
        ArrayList<AdItem> removed = new ArrayList<>();

        cache.update(new StateStore.StateTransform() {
            @Override
            public Snapshot transform(Snapshot state) {
                List<AdItem> adItems = state.data.ads;
                ArrayList<AdItem> afterAds = new ArrayList<>(adItems);
                Map<AdId, List<AdId>> groups = state.data.groups;
                HashMap<AdId, List<AdId>> afterGroups = new HashMap<>(groups);
                // Cleared on entry so that, if the transform runs again, removed holds only that
                // run's items and no duplicates.
                removed.clear();

                for (AdItem item : afterAds) {
                    if (adIds.contains(item.id)) {
                        removed.add(item);
                    }
                }
                // Removal goes through a separate list so that afterAds is not modified while it
                // is being iterated.
                afterAds.removeAll(removed);
                for (AdId id : adIds) {
                    // Groups are keyed by ad id, so each requested id's group is dropped as well.
                    // Labels and settings carry over unchanged.
                    afterGroups.remove(id);
                }

                Map<String, List<AdLabel>> tags = state.data.labels;
                StateData newState = new StateData(afterAds, afterGroups, tags);
                Settings settings = state.settings;

                // 更新後の session
                final long now = System.currentTimeMillis();
                Snapshot ret = new Snapshot(newState, settings, now);
                return ret;
            }
        });

        // 削除した広告を dispatcher に渡す
        for (AdItem ad : removed) {
            ((DefaultDispatcher) dispatcher).remove(ad);
        }
    }
}
