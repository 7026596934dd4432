/*
 * Wraps one AdConfigResponse and reports whether its request-frequency config exists with
 * shareStatus set.
 */
package unnamed;

public class SlotValidator {

    /**
     * Final and set only in the constructor; it may be null, and isValid handles that case.
     */
    private final AdConfigResponse slot;

    public SlotValidator(AdConfigResponse slot) {
        this.slot = slot;
    }

    public AdConfigResponse getSlot() {
        long startTime = System.currentTimeMillis();
        AdConfigResponse temp = slot;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732618L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    public boolean isValid() {
        long startTime = System.currentTimeMillis();
        // The && chain short-circuits left to right, so a null slot or null adReqFreqConfig gives
        // false instead of a NullPointerException. A config whose shareStatus is false also gives
        // false.
        boolean temp = getSlot() != null && getSlot().adReqFreqConfig != null && getSlot().adReqFreqConfig.shareStatus;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732618L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }
}
