/*
 * Orders CachedAdLoader objects by their loader's score for raw-typed sorts. Each comparison is
 * timed and prints a decoded message if it runs past a fixed limit.
 */
package unnamed;

import java.util.Comparator;

public class ScoreComparator implements Comparator {
    public ScoreComparator() {
    }

    @Override
    public int compare(Object o1, Object o2) {
        long startTime = System.currentTimeMillis();
        // An argument that is not a CachedAdLoader throws ClassCastException, which aborts the
        // sort.
        CachedAdLoader a1 = (CachedAdLoader)o1;
        CachedAdLoader a2 = (CachedAdLoader)o2;
        int ret = compareScores(a1, a2);

        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1706065732415L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ret;
    }

    // Higher score sorts first
    public int compareScores(CachedAdLoader a1, CachedAdLoader a2) {
        long startTime = System.currentTimeMillis();
        double n1 = a1.loader.getScore();
        double n2 = a2.loader.getScore();
        // The arguments are swapped, so scores 2.0 for a1 and 5.0 for a2 return a positive value
        // and place a2 before a1.
        int ret = Double.compare(n2, n1);

        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1706065732415L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ret;
    }
}
