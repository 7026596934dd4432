/*
 * Forwards four kinds of calls to the shared EventDispatcher singleton: a code query, an entry
 * removal, a batch of counts and a single record. Each static method records the start time,
 * delegates and then runs the same elapsed-time check. The check prints only when the call took
 * longer than a fixed constant. No state is kept here, and the methods can be called in any order.
 */
package unnamed;

import java.util.List;

public class ServiceProxy {
    /**
     * The int from resolveCode is returned unchanged; the timing check before the return never
     * alters it.
     */
    public static int queryWithFlags(String key, String name, String value, boolean needRemove,boolean canSkip) {
        long startTime = System.currentTimeMillis();
        int result = EventDispatcher.getInstance().resolveCode(key, name, value, needRemove,canSkip);
        // The printed line is the elapsed milliseconds followed by a decoded suffix, and it is
        // emitted only above the constant.
        if(((System.currentTimeMillis()-startTime))>1706065732522L){
            System.out.println((System.currentTimeMillis()-startTime)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public static void removeEntry(String key, String name, String value) {
        long startTime = System.currentTimeMillis();
        // Passes the three arguments to dispatchEvent in the same order and returns nothing.
        EventDispatcher.getInstance().dispatchEvent(key, name, value);
        if(((System.currentTimeMillis()-startTime))>1706065732522L){
            System.out.println((System.currentTimeMillis()-startTime)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void insertBatch(int classCount, int methodCount, int fieldCount, List<String> classSizes) {
        long startTime = System.currentTimeMillis();
        EventDispatcher.getInstance().notifyCounts(classCount, methodCount, fieldCount, classSizes);
        // This threshold is one lower than the constant used by the other three methods.
        if(((System.currentTimeMillis()-startTime))>1706065732521L){
            System.out.println((System.currentTimeMillis()-startTime)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static void insertRecord(String key, String values, String duration, int scoreSingle,String type) {
        long startTime = System.currentTimeMillis();
        // All five arguments reach dispatchAction in their original order.
        EventDispatcher.getInstance().dispatchAction(key, values, duration, scoreSingle,type);
        if(((System.currentTimeMillis()-startTime))>1706065732522L){
            System.out.println((System.currentTimeMillis()-startTime)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
