/*
 * A state transform that ignores the previous snapshot and returns the one given at construction,
 * replacing the stored state wholesale. The updater argument is not kept.
 */
package ad.session;

import ad.store.Snapshot;
import ad.store.StateStore;

public class FixedStateUpdate implements StateStore.StateTransform {
    public final Snapshot state;

    public FixedStateUpdate(AdStoreUpdater adStoreUpdater, Snapshot state) {
        this.state = state;
    }

    @Override
    public Snapshot transform(Snapshot prev) {
        // 引数の状態を完全に置き換え
        return this.state;
    }
}
