/*
 * Public mutable state for one ad slot. It holds an AtomicBoolean loading flag that starts false,
 * alongside the slot's request info, loader, position item, slot config and priority.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdSlotState {
    public final AtomicBoolean isLoading = new AtomicBoolean(false);
    public ItemManager.RangeItem requestInfo;
    public AdLoader loader;
    public PositionConfigBean.PositionConfigItem positionItem;
    public Catalog.Box slotConfig;
    public int priority;
}
