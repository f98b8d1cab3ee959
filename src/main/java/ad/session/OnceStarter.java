/*
 * Runs the startup task at most once. start sets a flag under a lock, and only the first caller
 * hands the executor a StartupTask built from the collaborators given at construction. Nothing
 * here resets started, so later calls return at once whatever happened to the task.
 */
package ad.session;

import ad.data.Cleaner;
import ad.data.FileCache;
import ad.data.Storage;
import ad.delay.Delayer;
import ad.task.Executor;
import ad.unit.AdRequestLoader;
import com.five_corp.ad.StartupTask;

public class OnceStarter {
    public final AdRequestLoader requestLoader;
    public final Storage storage;
    public final FileCache fileCache;
    public final AdStoreUpdater adStore;
    public final Executor executor;
    public final Delayer delayer;
    public final Cleaner cleaner;
    public final ErrorReporter errorReporter;

    public boolean started = false;
    public final Object lock = new Object();

    public OnceStarter(AdRequestLoader requestLoader, Storage storage, FileCache fileCache, AdStoreUpdater adStore, Executor executor, Delayer delayer, Cleaner cleaner, ErrorReporter errorReporter) {
        this.requestLoader = requestLoader;
        this.storage = storage;
        this.fileCache = fileCache;
        this.adStore = adStore;
        this.executor = executor;
        this.delayer = delayer;
        this.cleaner = cleaner;
        this.errorReporter = errorReporter;
    }

    public void start() {
        // The flag is checked and set under the lock so that two concurrent callers cannot both
        // get past it. The executor call stays outside the lock, so the lock is not held while the
        // task is handed over.
        synchronized (lock) {
            if (started) {
                return;
            }
            started = true;
        }
        // The starter passes itself into the task along with the collaborators.
        executor.execute(new StartupTask(requestLoader, storage, fileCache, adStore, delayer, cleaner, errorReporter, this));
    }
}
