/*
 * Supplies a load-more footer with its own layout and view ids, plus no-more-data and fail-prompt
 * texts that callers may set. On each bind, convert first writes decoded default texts, replaces
 * them with any non-empty stored text, and then hands the holder to the superclass convert.
 */
package unnamed;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvetor.basis.R;

public class NoMoreLoadMoreView extends SimpleLoadMoreView {
    private String noMoreDataText2;
    private String failPromptText2;

    @Override
    public int getLayoutId() {
        return R.layout.view_simple_load_more2;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }



    @Override
    public void setNoMoreDataText(String noMoreDataText) {
        this.noMoreDataText2 = noMoreDataText;
    }
    @Override
    public void setFailPromptText(String failPromptText2) {
        this.failPromptText2 = failPromptText2;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        holder.setText(R.id.tv_no_more_data, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(noMoreDataText2)) {
            holder.setText(R.id.tv_no_more_data, noMoreDataText2);
        }
        // The stored fail prompt, when present, also gets a decoded suffix appended.
        holder.setText(R.id.tv_fail_prompt, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(failPromptText2)) {
            holder.setText(R.id.tv_fail_prompt, failPromptText2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        holder.setText(R.id.loading_text, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Runs after the texts are set, so the superclass works on already-filled views.
        super.convert(holder);
    }
}
