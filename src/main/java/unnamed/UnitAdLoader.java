/*
 * Declares a BaseAdLoader2 bound to a unit id given at construction. doLoad does no loading, and
 * getPlatformName reports the unit id. isAvailable and isReady return false whatever int they
 * receive, so callers that check either one never see this loader as usable.
 */
package unnamed;

import android.content.Context;

import java.io.PrintStream;

public class UnitAdLoader extends BaseAdLoader2 {
    /**
     * Set only by the constructor; it serves as the platform name.
     */
    private String unitId;

    public UnitAdLoader(String unitId) {
        this.unitId = unitId;
    }

    /**
     * The body only measures its own duration, so a call leaves no state changed.
     */
    @Override
    public void doLoad(Context context, AdConfigHolder config) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732589L) {
            PrintStream printStream = System.out;
            printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the unit id itself, so two instances built with the same id report the same platform
     * name.
     */
    @Override
    public String getPlatformName() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.unitId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732589L) {
            PrintStream printStream = System.out;
            printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Always false, whatever argument is passed.
     */
    @Override
    public boolean isAvailable(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732589L) {
            PrintStream printStream = System.out;
            printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Always false, like isAvailable, so this loader never reports a loaded ad.
     */
    @Override
    public boolean isReady(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732589L) {
            PrintStream printStream = System.out;
            printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
