/*
 * Orders AdItem objects by their score through compare2 from DoubleComparator. Each comparison is
 * timed, and the elapsed milliseconds are printed only when they exceed a fixed threshold.
 */
package unnamed;

import java.util.Comparator;

public class ScoredItemComparator extends DoubleComparator implements Comparator {

    @Override
    public int compare(Object obj, Object obj2) {
        long currentTimeMillis = System.currentTimeMillis();
        // Casting to AdItem throws ClassCastException for any other element type.
        int compareScores = compareScores((AdItem) obj, (AdItem) obj2);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732408L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return compareScores;
    }

    public int compareScores(AdItem adItem, AdItem adItem2) {
        long currentTimeMillis = System.currentTimeMillis();
        // Scores are read before the identity check, so a null item throws even when both
        // arguments are the same reference.
        double d = adItem.score;
        double d2 = adItem2.score;
        // The same item compares equal without calling compare2.
        if (adItem == adItem2) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1706065732408L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        int compare = compare2(d, d2);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1706065732408L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return compare;
    }
}
