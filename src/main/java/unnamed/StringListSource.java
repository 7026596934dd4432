/*
 * Exposes a list of strings on top of IdListFetcher.
 */
package unnamed;

import java.util.List;

public interface StringListSource extends IdListFetcher {
    List<String> getStrings();
}
