/*
 * Interface whose implementations test DownloadListener5 records and take integer ids through
 * setIds.
 */
package unnamed;

import java.util.List;

public interface RecordFilter {
    boolean accepts(DownloadListener5 record);

    boolean matches(DownloadListener5 record);

    void setIds(List<Integer> ids);

    void reset();

    boolean isEnabled(int id);

    int getCount();
}
