/*
 * Turns an ad auto-strategy protobuf response into a Catalog of Sections, each holding Shelves
 * that hold Boxes, and renders a catalog as a compact identifier string. parseResponse fills two
 * section lists, one per strategy version, while convertTables and convertDetails copy fields at
 * each level. Every method times its own work and prints the elapsed milliseconds only when they
 * exceed a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto.AdAutoStrategy;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto.AdAutoStrategyDetail;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto.AdAutoStrategyResponse;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto.AdAutoStrategyTable;

import unnamed.Catalog.Box;
import unnamed.Catalog.Section;
import unnamed.Catalog.Shelf;

import java.util.ArrayList;
import java.util.List;

public class AutoStrategyConverter {

    /**
     * Maps each strategy table to a Shelf; returns null, not an empty list, when the input is null
     * or empty, so callers may see null shelves.
     */
    private static ArrayList<Shelf> convertTables(
            List<AdAutoStrategyTable> autoStrategyDetailList) {
        final long st = System.currentTimeMillis();
        ArrayList<Shelf> shelves = null;
        if (autoStrategyDetailList != null && autoStrategyDetailList.size() > 0) {
            shelves = new ArrayList<>();
            for (AdAutoStrategyTable o : autoStrategyDetailList) {
                Shelf shelf = new Shelf();
                // Fields are copied in pairs: abscissa to index, high bid to capacity, low bid to
                // level, with both bid values narrowed by an int cast.
                shelf.setIndex(o.getAbscissa());
                shelf.setCapacity((int) o.getBidPriceHigh());
                shelf.setLevel((int) o.getBidPriceLow());
                ArrayList<Box> boxes = convertDetails(o.getAutoStrategyDetailsList());
                shelf.setBoxes(boxes);
                shelf.setLabels(o.getAdPlatformsList());
                shelves.add(shelf);
            }
        }
        final long et = System.currentTimeMillis();
        final long duration = et - st;
        if (duration > 1706065732430L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return shelves;
    }

    /**
     * Same contract as convertTables: null for null or empty input, and each detail becomes one
     * Box with the two ecpm gap values narrowed to int.
     */
    private static ArrayList<Box> convertDetails(List<AdAutoStrategyDetail> detailList) {
        final long st = System.currentTimeMillis();
        ArrayList<Box> boxes = null;
        if (detailList != null && detailList.size() > 0) {
            boxes = new ArrayList<>();
            for (AdAutoStrategyDetail d : detailList) {
                Box box = new Box();
                box.setDepth((int) d.getEcpmGapHigh());
                box.setWidth((int) d.getEcpmGapLow());
                box.setHeight(d.getOrdinate());
                box.setWeight(d.getProbability());
                boxes.add(box);
            }
        }
        final long et = System.currentTimeMillis();
        final long duration = et - st;
        if (duration > 1706065732430L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return boxes;
    }

    /**
     * Each section list is attached to the catalog before it is filled, so a present but empty
     * strategy list still leaves an empty, non-null list on the catalog.
     */
    public static Catalog parseResponse(AdAutoStrategyResponse response) {
        final long st = System.currentTimeMillis();
        Catalog catalog = new Catalog();
        // v1 strategies
        {
            // Version-one strategies go to the reserve sections and are converted inline with the
            // same mapping parseStrategy uses.
            List<AdAutoStrategy> autoStrategies = response.getAutoStrategiesList();
            if (autoStrategies != null) {
                ArrayList<Section> sections = new ArrayList<>();
                catalog.setReserveSections(sections);
                for (AdAutoStrategy item : autoStrategies) {
                    Section section = new Section();
                    section.setTitle(item.getAutoStrategyId()); // 策略ID
                    section.setCount(item.getAdPositionType()); // 广告位类型
                    ArrayList<Shelf> shelves = convertTables(item.getAdAutoStrategyTablesList());
                    section.setShelves(shelves);
                    sections.add(section);
                }
            }
        }
        // v2 strategies
        {
            // Version-two strategies go to the main sections list through parseStrategy.
            List<AdAutoStrategy> autoV2Strategies = response.getAutoV2StrategiesList();
            if (autoV2Strategies != null) {
                ArrayList<Section> sections = new ArrayList<>();
                catalog.setSections(sections);
                for (AdAutoStrategy item : autoV2Strategies) {
                    sections.add(parseStrategy(item));
                }
            }
        }
        final long et = System.currentTimeMillis();
        final long duration = et - st;
        if (duration > 1706065732430L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return catalog;
    }

    /**
     * Builds one Section: strategy id as title, position type as count, and tables converted to
     * shelves, which are null when the strategy has no tables.
     */
    public static Section parseStrategy(AdAutoStrategy strategy) {
        final long st = System.currentTimeMillis();
        Section section = new Section();
        section.setTitle(strategy.getAutoStrategyId());
        section.setCount(strategy.getAdPositionType());
        ArrayList<Shelf> shelves = convertTables(strategy.getAdAutoStrategyTablesList());
        section.setShelves(shelves);
        final long et = System.currentTimeMillis();
        final long duration = et - st;
        if (duration > 1706065732430L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return section;
    }

    /**
     * Writes sId, a separator, the combined size and another separator. When size is positive it
     * then writes the titles of strategies, each followed by a separator, between an opening and a
     * closing token.
     */
    public static String serialize(Catalog catalog) {
        final long st = System.currentTimeMillis();

        ArrayList<Section> reserveSections = catalog.getReserveSections();
        ArrayList<Section> sections = catalog.getSections();

        StringBuilder idBuilder = new StringBuilder();
        int size = 0;
        List<Section> strategies = new ArrayList<>();
        String sId = "";
        if (reserveSections != null) {
            size = reserveSections.size();
        }
        if (size > 0) {
            sId = StringDecoder.decode(new byte[]{}, new byte[]{});
            strategies.addAll(reserveSections);
        }
        // size counts both lists, so 2 reserve plus 3 main sections gives 5, even though the
        // titles written come only from strategies.
        size = size + (sections != null ? sections.size() : 0);
        // The main sections are added only when sId is still empty; when the reserve list is null
        // or empty, sId still holds the empty literal, so this branch runs.
        if (TextUtils.isEmpty(sId)) {
            sId = StringDecoder.decode(new byte[]{}, new byte[]{});
            strategies.addAll(sections);
        }
        idBuilder.append(sId);

        idBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        idBuilder.append(size);
        idBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (size > 0) {
            idBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (Section s : strategies) {
                idBuilder.append(s.getTitle());
                idBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            idBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        String result = idBuilder.toString();
        final long et = System.currentTimeMillis();
        final long duration = et - st;
        if (duration > 1706065732430L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
