/*
 * Applied as a StateStore transform, it returns a new snapshot in which the expiry time for
 * expiryKey is pinned to a fixed far-future constant. apply copies the expiry map, rebuilds
 * StateData with the ads and entriesByKey unchanged, and stamps the snapshot with the current
 * wall-clock time.
 */
package ad.session;

import ads.AdId;
import config.Settings;
import java.util.HashMap;
import java.util.Map;
import model.StateData;
import store.Snapshot;
import store.StateStore;

public class CacheExpiryInterceptor implements StateStore.StateTransform {

    public final AdStoreUpdater timeSource;
    public final AdId expiryKey;

    public CacheExpiryInterceptor(final AdStoreUpdater adStoreUpdater, final AdId expiryKey) {
        this.timeSource = adStoreUpdater;
        this.expiryKey = expiryKey;
    }

    @Override
    public Snapshot apply(Snapshot snapshot) {
        Map<AdId, Long> oldMap = snapshot.stateData.expiryTimes;
        // Writing into a copy leaves the input snapshot's map untouched, and any existing entry
        // for expiryKey is overwritten.
        Map<AdId, Long> newMap = new HashMap<>(oldMap);
        Long value = 4102444800000L; // 2100/1/1
        newMap.put(this.expiryKey, value);

        StateData oldStateData = snapshot.stateData;
        StateData newStateData = new StateData(oldStateData.ads, newMap, oldStateData.entriesByKey);

        Settings settings = snapshot.settings;

        long currentTime = System.currentTimeMillis();

        // Create snapshot directly
        Snapshot newSnapshot = new Snapshot(newStateData, settings, currentTime);
        return newSnapshot;
    }
}
