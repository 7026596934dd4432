/*
 * Shows an integer progress as formatted text in the wrapped TextView and hides the view when
 * progress is negative.
 */
package unnamed;

import android.widget.TextView;

public class PercentTextUpdater extends AdViewHolder2 {
    public PercentTextUpdater(TextView tv) {
        super(tv);
    }

    @Override
    public void onResult(int progress) {
        long mStartTime = System.currentTimeMillis();
        TextView tv = getView();
        if (null != tv) {
            // getView can return null, so the text is set only when a view exists.
            tv.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), progress));
        }
        
        // Negative progress still sets the text first, then hides the view.
        if (progress < 0) {
            ViewUtils.hide(tv);
        }
        
        long mEndTime = System.currentTimeMillis() - mStartTime;
        if (mEndTime > 1706065732687L) {
            System.out.println(mEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
