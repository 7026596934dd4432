/*
 * Declares a type that adds nothing to the refresh-header interface it extends.
 */
package unnamed;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public interface JsonItem extends RefreshHeader {
}
