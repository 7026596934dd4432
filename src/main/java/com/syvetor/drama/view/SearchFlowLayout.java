/*
 * Shows search-history strings as clickable tag views, keeping a string list and a parallel list
 * of TagTextView children in the same newest-first order. setTags and addTag change the string
 * list at once and post the matching view work to the view's message queue, so the views catch up
 * only when those runnables run, in posting order. addTag puts new text at the head, refuses blank
 * or duplicate text and keeps at most ten entries by dropping the last. Each TagTextView keeps the
 * click listener that was set when it was built.
 */
package com.syvetor.drama.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import com.syvetor.drama.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.StringDecoder;
import unnamed.DimenUtils;

public class SearchFlowLayout extends FlowLayout {
    private OnTagClickListener onTagClickListener;

    private List<String> tags = new CopyOnWriteArrayList<>();
    // 流式布局上的搜索记录标签
    private List<TagTextView> tagViews = new CopyOnWriteArrayList<>();

    public SearchFlowLayout(Context context) {
        super(context);
    }

    public SearchFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnTagClickListener getOnTagClickListener() {
        return onTagClickListener;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * 设置搜索历史标签集合
     */
    public void setTags(List<String> flowLayoutTagList) {
        // A null list leaves tags and views untouched, while an empty list clears both.
        if (flowLayoutTagList == null) {
            return;
        }
        tags.clear();
        tags.addAll(flowLayoutTagList);
        // The snapshot fixes what the rebuild shows: if addTag runs before the posted rebuild, the
        // new head is missing from the snapshot and is added once by its own later-posted
        // runnable.
        List<String> shown = new ArrayList<>(tags);
        post(() -> rebuildTagViews(shown));
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * 插入一条记录到头部
     */
    public boolean addTag(String flowLayoutTag) {
        // Empty or whitespace-only text is refused, but the text is stored untrimmed, so " a" and
        // "a" count as different tags in the duplicate check below.
        if (TextUtils.isEmpty(flowLayoutTag) || flowLayoutTag.trim().length() == 0) {
            return false;
        }
        for (String tag : tags) {
            if (flowLayoutTag.equals(tag)) {
                return false;
            }
        }
        // With ten tags, size is 10: index 9 leaves tags now, and the posted runnable removes
        // tagViews index 9, the oldest view, before the new head is added. The size is captured so
        // the posted index is not read again later.
        final int size = tags.size();
        if (size >= 10) {
            tags.remove(size - 1);
            post(() -> {
                TagTextView remove = tagViews.remove(size - 1);
                if (remove != null) {
                    removeTagView(remove);
                }
            });
        }
        tags.add(0, flowLayoutTag);
        post(() -> addTagView(flowLayoutTag));
        return true;
    }

    private void rebuildTagViews(List<String> shown) {
        tagViews.clear();
        removeAllViews();
        for (int i = 0; i < shown.size(); i++) {
            TagTextView tagTextView = new TagTextView(getContext(), shown.get(i), getOnTagClickListener());
            tagViews.add(tagTextView);
            addView(tagTextView);
        }
    }

    private void addTagView(String tag) {
        final TagTextView tagTextView = new TagTextView(getContext(), tag, getOnTagClickListener());
        // Index 0 in both the list and the layout keeps the views in the same newest-first order
        // as tags.
        tagViews.add(0, tagTextView);
        addView(tagTextView, 0);
    }

    private void removeTagView(TagTextView tagTextView) {
        removeView(tagTextView);
    }

    public interface OnTagClickListener {
        void onTagClick(String flowLayoutTag);
    }

    public static class TagTextView extends AppCompatTextView {
        public TagTextView(@NonNull Context context) {
            super(context);
            this.bind(null, null);
        }

        public TagTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            this.bind(null, null);
        }

        public TagTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            this.bind(null, null);
        }

        public TagTextView(@NonNull Context context, String tag, OnTagClickListener onTagClickListener) {
            super(context);
            this.bind(tag, onTagClickListener);
        }

        /**
         * 样式
         */
        private void applyStyle() {
            setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            setGravity(Gravity.CENTER);
            setPadding(DimenUtils.getPixelSize(R.dimen.gz_dp_8), DimenUtils.getPixelSize(R.dimen.gz_dp_4),
                    DimenUtils.getPixelSize(R.dimen.gz_dp_8), DimenUtils.getPixelSize(R.dimen.gz_dp_4));
            setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.drama_corner_14_solid_ffffff));
        }

        /**
         * Only the tag constructor passes text and a listener, so the other constructors give a
         * styled view with no text and no click handling.
         */
        private void bind(String tag, OnTagClickListener onTagClickListener) {
            applyStyle();
            if (onTagClickListener != null) {
                // The listener receives the tag captured at build time, not the view's current
                // text, and the click is then passed to the Sensors Data auto-track helper.
                setOnClickListener(view -> {
                    onTagClickListener.onTagClick(tag);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
            if (tag != null) {
                setText(tag);
            }
        }
    }
}
