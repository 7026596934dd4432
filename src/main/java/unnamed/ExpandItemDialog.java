/*
 * A dialog built from a title and a list of ExpandItem entries, which holds an ItemSelectListener
 * to report the chosen ExpandItem.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.talratra.guang.debugtools.model.subitem.ExpandItem;

import java.util.List;

public class ExpandItemDialog extends Dialog {
    /**
     * Starts null and stays null until setListener is called, so any code that notifies it must
     * check for null first.
     */
    private ItemSelectListener listener;

    public ExpandItemDialog(Context context, String title, List<ExpandItem> subItems) {
        super(context);
    }

    /**
     * Replaces any listener set earlier; passing null clears it.
     */
    public void setListener(ItemSelectListener listener) {
        long l = System.currentTimeMillis();
        this.listener = listener;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1706065733283L) {
            System.out.println(l2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * 子项选择监听器。
     */
    public interface ItemSelectListener {
        /**
         * Receives the ExpandItem the user picked from the dialog's sub-items.
         */
        void onItemSelected(ExpandItem selectedExpandItem);
    }
}
