/*
 * Reports float progress and delivers an ad view when data arrives.
 */
package unnamed;

public interface ProgressCallback2 {
    void onDataReceived(BaseAdView<?> adView);

    void onProgress(float progress);
}
