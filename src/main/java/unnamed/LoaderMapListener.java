/*
 * Callback that receives CachedAdLoader instances keyed by integer, all in one dispatch.
 */
package unnamed;

import java.util.HashMap;

public interface LoaderMapListener {
    void dispatchResults(HashMap<Integer, CachedAdLoader> loadersMap);
}
