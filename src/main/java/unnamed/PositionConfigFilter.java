/*
 * Single-method predicate: implementations return true from accept for each configuration item
 * that passes.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public interface PositionConfigFilter {

    boolean accept(PositionConfigBean.PositionConfigItem item);
}
