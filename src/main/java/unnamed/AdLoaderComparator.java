/*
 * Orders ad loaders by score, treating a null loader as score -1.0, and leaves the numeric
 * comparison to the inherited compare2. The untyped compare casts both arguments and delegates to
 * compareLoaders. Both methods time themselves and print the elapsed milliseconds only when it
 * exceeds a fixed threshold.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Comparator;

/**
 * 广告加载器比较器
 */
public class AdLoaderComparator extends ScoreComparatorBase implements Comparator {

    @Override
    public int compare(Object object1, Object object2) {
        long startTime = System.currentTimeMillis();
        // A non-AdLoader argument fails here with ClassCastException.
        int compareResult = compareLoaders((AdLoader) object1, (AdLoader) object2);
        final long endTime = System.currentTimeMillis();
        if (endTime-startTime>1706065732408L) {
            System.out.println(endTime-startTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return compareResult;
    }

    public int compareLoaders(AdLoader loader1, AdLoader loader2) {
        long startTime = System.currentTimeMillis();
        double score1 = loader1 == null ? -1.0D : loader1.getScore();
        double score2 = loader2 == null ? -1.0D : loader2.getScore();
        // The identity check runs after scoring, so the same loader, or two nulls that both scored
        // -1.0, return 0 without reaching compare2.
        if (loader1 == loader2) {
            final long endTime = System.currentTimeMillis();
            if (endTime-startTime>1706065732408L) {
                System.out.println(endTime-startTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        } else {
            final int i = compare2(score1, score2);
            final long endTime = System.currentTimeMillis();
            if (endTime-startTime>1706065732408L) {
                System.out.println(endTime-startTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return i;
        }
    }
}
