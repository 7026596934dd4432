/*
 * Contract for managing ad slot states: it takes a position config, records named events, delivers
 * loaded slots through a callback, and returns lists after dedupe, comparator sort or filter
 * steps.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.Comparator;
import java.util.List;

public interface AdListManager {

    List<AdSlotState> getAds();

    void setConfig(PositionConfigBean positionConfigBean);

    void recordEvent(String eventName, String eventValue);

    void loadAds(ResultCallback3<List<AdSlotState>> callback);

    List<AdSlotState> dedupeAds(List<AdSlotState> list);

    List<AdSlotState> sortAds(List<AdSlotState> list, Comparator<AdSlotState> comparator);

    List<AdSlotState> filterAds(List<AdSlotState> list);
}
