/*
 * Wraps a TextHolder: the holder is given to the NativeAdContainerWrapper parent and also kept in
 * delegate. getTextView and setVisibility2 forward straight to that same holder, so the parent and
 * this class act on one object.
 */
package unnamed;

import android.widget.TextView;

public class ForwardingAdView extends NativeAdContainerWrapper implements TextHolder {

    /**
     * This is the same instance passed to super, so state changes made through either path land on
     * one holder.
     */
    public final TextHolder delegate;

    public ForwardingAdView(TextHolder delegate) {
        super(delegate);
        this.delegate = delegate;
    }

    @Override
    public TextView getTextView() {
        long start = System.currentTimeMillis();
        Object result = delegate.getTextView();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732130L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        // The delegate's result is returned unchanged, including null.
        return (TextView) result;
    }

    @Override
    public void setVisibility2(int visibility2) {
        long start = System.currentTimeMillis();
        delegate.setVisibility2(visibility2);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732130L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return;
    }
}
