package network;

/**
 * Callbacks of ThumbnailLoadTask, each run on the main thread.
 */
public interface ThumbnailLoadListener {
    void onPreExecute();

    void onProgressUpdate(int progress);

    /**
     * The response body, or null when the request failed.
     */
    void onPostExecute(String result);

    void onCancelled();
}
