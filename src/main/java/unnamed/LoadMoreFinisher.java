/*
 * Refresh-header contract extended with a call that sets whether more data remains to load; the
 * meaning of its boolean result is left to implementers.
 */
package unnamed;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

import androidx.annotation.RestrictTo;

public interface LoadMoreFinisher extends RefreshHeader {
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean setNoMoreData(boolean noMoreData);

}
