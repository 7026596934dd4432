/*
 * Walks a chain of AdLoader objects linked by getNextLoader with a one-step pointer and a two-step
 * pointer to detect a loop. When they meet it returns the node before the meeting point and the
 * meeting node; when the chain ends it returns null.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class LoaderChainFinder {

    /**
     * 用快慢指针检测链中的环，返回相遇点及指向它的节点
     *
     * @param loader 头节点
     * @return 指向相遇点的节点与相遇点，无环时为 null
     */
    public static AdLoader[] findLoaderPair(AdLoader loader) {
        long startTime = System.currentTimeMillis();

        // An empty chain has nothing to walk, so null is returned at once.
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732717L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // A single node cannot give a two-step pointer, so it also returns null.
        if (loader.getNextLoader() == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732717L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // prev always stays one node behind slow, which lets the temp == slow case report the node
        // before the meeting point.
        AdLoader prev = loader;
        AdLoader slow = loader.getNextLoader();
        AdLoader temp = loader.getNextLoader().getNextLoader();
        AdLoader first = null;
        AdLoader second = null;
        // Reaching a null next node means the chain ends, so it has no loop and the method falls
        // through to return null.
        while (temp != null && temp.getNextLoader() != null) {
            // Example: for A to B to C and back to B, slow is B and temp is C, C's next is B, so
            // the result is {C, B}.
            if (temp.getNextLoader() == slow || temp == slow) {
                if (temp.getNextLoader() == slow) {
                    first = temp;
                    second = slow;
                } else {
                    first = prev;
                    second = slow;
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732717L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return new AdLoader[]{first, second};
            } else {
                // slow moves one node and temp two, so inside a loop temp gains one node on slow
                // per pass.
                prev = slow;
                slow = slow.getNextLoader();
                temp = temp.getNextLoader().getNextLoader();
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
