/*
 * Maps an ad auto strategy protobuf response into a Catalog tree and renders a text summary of it.
 * convert turns the flash list into reserve sections. Each reserve section holds shelves from
 * convertGroups, and each shelf holds boxes from convertItems. The address list becomes plain
 * sections through convertAddress, which carry a code but no shelves. format reads only the two
 * section lists of a Catalog and emits counts and titles. Every method measures its own elapsed
 * milliseconds and prints them only past a fixed threshold.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;

import java.util.ArrayList;
import java.util.List;

public class AdAutoStrategyConverter {
    /**
     * Returns null rather than an empty list when groups is null or empty, so a Section's shelves
     * can be null. Both bid prices are narrowed with an int cast, which does not keep a fraction
     * or a value outside int range as it is.
     */
    private static ArrayList<Catalog.Shelf> convertGroups(List<AdAutoStrategyFileProto.AdAutoStrategyGroup> groups) {
        long startTimestamp = System.currentTimeMillis();
        ArrayList<Catalog.Shelf> result = null;
        if (groups != null && groups.size() > 0) {
            result = new ArrayList<>();
            for (AdAutoStrategyFileProto.AdAutoStrategyGroup src : groups) {
                Catalog.Shelf dest = new Catalog.Shelf();
                dest.setIndex(src.getAbscissa());
                dest.setCapacity((int) src.getBidPriceHigh());
                dest.setLevel((int) src.getBidPriceLow());
                dest.setBoxes(convertItems(src.getAutoStrategyDetailsList()));
                dest.setLabels(src.getAdPlatformsList());

                result.add(dest);
            }
        }

        // The elapsed time is printed with a decoded suffix only when it exceeds the constant. The
        // same check closes every method in this class.
        long executionTimestamp = System.currentTimeMillis() - startTimestamp;
        if (executionTimestamp > 1706065732429L) {
            System.out.println(executionTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Follows the same null-on-empty rule as convertGroups, so a shelf with no strategy details
     * gets null boxes. The two ECPM gap values are int-cast, while ordinate and probability pass
     * through unchanged.
     */
    private static ArrayList<Catalog.Box> convertItems(List<AdAutoStrategyFileProto.AdAutoStrategyItem> items) {
        long startTimestamp = System.currentTimeMillis();
        ArrayList<Catalog.Box> result = null;
        if (items != null && items.size() > 0) {
            result = new ArrayList<>();
            for (AdAutoStrategyFileProto.AdAutoStrategyItem src : items) {
                Catalog.Box dest = new Catalog.Box();
                dest.setDepth((int) src.getEcpmGapHigh());
                dest.setWidth((int) src.getEcpmGapLow());
                dest.setHeight(src.getOrdinate());
                dest.setWeight(src.getProbability());

                result.add(dest);
            }
        }

        long executionTimestamp = System.currentTimeMillis() - startTimestamp;
        if (executionTimestamp > 1706065732429L) {
            System.out.println(executionTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static Catalog convert(AdAutoStrategyFileProto.AdAutoStrategyFileResponse response) {
        long startTimestamp = System.currentTimeMillis();
        Catalog info = new Catalog();
        List<AdAutoStrategyFileProto.AdAutoStrategyConfig> reserveSections = response.getFlashList();
        if (reserveSections != null) {
            ArrayList<Catalog.Section> addresses = new ArrayList<>();
            // The list is attached before it is filled, so info holds this same instance. An empty
            // flash list therefore leaves an empty, non-null list, unlike the null that
            // convertGroups returns.
            info.setReserveSections(addresses);
            for (AdAutoStrategyFileProto.AdAutoStrategyConfig config : reserveSections) {
                Catalog.Section address = new Catalog.Section();
                address.setTitle(config.getAutoStrategyId());
                address.setCount(config.getAdPositionType());
                // This can store null when the config has no strategy tables.
                address.setShelves(convertGroups(config.getAdAutoStrategyTablesList()));
                addresses.add(address);
            }
        }
        List<AdAutoStrategyFileProto.AutoStrategyAddress> sections = response.getAddrList();
        if (sections != null) {
            ArrayList<Catalog.Section> addresses = new ArrayList<>();
            info.setSections(addresses);
            for (AdAutoStrategyFileProto.AutoStrategyAddress src : sections) {
                addresses.add(convertAddress(src));
            }
        }

        long executionTimestamp = System.currentTimeMillis() - startTimestamp;
        if (executionTimestamp > 1706065732429L) {
            System.out.println(executionTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    private static Catalog.Section convertAddress(AdAutoStrategyFileProto.AutoStrategyAddress src) {
        long startTimestamp = System.currentTimeMillis();
        Catalog.Section dest = new Catalog.Section();
        dest.setTitle(src.getAutoStrategyId());
        dest.setCount(src.getAdPositionType());
        // Shelves are set to null explicitly, so code reading these sections must not assume
        // shelves exist. The url is kept in code instead, which reserve sections never set.
        dest.setShelves(null);
        dest.setCode(src.getUrl());

        long executionTimestamp = System.currentTimeMillis() - startTimestamp;
        if (executionTimestamp > 1706065732429L) {
            System.out.println(executionTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dest;
    }

    /**
     * info must be non-null, but either of its section lists may be null.
     */
    public static String format(Catalog info) {
        long startTimestamp = System.currentTimeMillis();
        ArrayList<Catalog.Section> reserveSections = info.getReserveSections();
        ArrayList<Catalog.Section> sections = info.getSections();

        // Each count stays 0 when its list is null, so total is the sum of the lists present. For
        // example, 2 reserve sections and 3 regular sections give a total of 5, while a null
        // reserve list with 3 sections gives 3.
        int reserveSize = 0, size = 0, total = 0;
        if (reserveSections != null) {
            reserveSize = reserveSections.size();
            total += reserveSize;
        }

        if (sections != null) {
            size = sections.size();
            total += size;
        }

        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(total)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(reserveSize)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Titles are listed only for a non-empty list, each followed by a decoded separator. The
        // decoded pieces around the titles are skipped as well when the count is 0.
        if (reserveSize > 0) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (Catalog.Section src : reserveSections) {
                builder.append(src.getTitle()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}) + size + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This mirrors the reserve block above, using size for the regular sections.
        if (size > 0) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (Catalog.Section src : sections) {
                builder.append(src.getTitle()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        String result = builder.toString();
        long executionTimestamp = System.currentTimeMillis() - startTimestamp;
        if (executionTimestamp > 1706065732429L) {
            System.out.println(executionTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
