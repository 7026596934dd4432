package unnamed;

import android.content.Context;

public class DefaultAdSource extends BaseAdLoader2 {

    public DefaultAdSource() {
        // markLoading from BaseAdLoader2 runs before any caller can use the instance, so a fresh
        // object already reports the loading state.
        markLoading();
    }

    @Override
    public void doLoad(Context context, AdConfigHolder config) {
        long threadPoolCreationStartTime = System.currentTimeMillis();
        long usedTime = System.currentTimeMillis() - threadPoolCreationStartTime;
        if (usedTime > 1706065732589L) {
            System.out.println(usedTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }


    @Override
    public boolean isAvailable(int tagIndex) {
        long threadPoolCreationStartTime = System.currentTimeMillis();
        long usedTime = System.currentTimeMillis() - threadPoolCreationStartTime;
        if (usedTime > 1706065732589L) {
            System.out.println(usedTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        // Always false here, even though isReady returns true for the same tagIndex, so callers
        // that check both see ready but not available.
        return false;
    }


    @Override
    public String getPlatformName() {
        long threadPoolCreationStartTime = System.currentTimeMillis();
        // Decoded afresh on every call instead of being cached in a field.
        String platformName = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        long usedTime = System.currentTimeMillis() - threadPoolCreationStartTime;
        if (usedTime > 1706065732589L) {
            System.out.println(usedTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return platformName;
    }


    @Override
    public boolean isReady(int tagIndex) {
        long threadPoolCreationStartTime = System.currentTimeMillis();
        long usedTime = System.currentTimeMillis() - threadPoolCreationStartTime;
        if (usedTime > 1706065732589L) {
            System.out.println(usedTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return true;
    }

}
