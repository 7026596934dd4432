/*
 * Base fragment that defers data loading until the fragment is ready and shown, by forwarding
 * lifecycle and visibility events to a LazyFragment helper built around this fragment.
 * onViewCreated and onActivityCreated each set a flag, and whichever of them runs second calls the
 * helper's onPrepared, so readiness is reported only after both have happened, in either order.
 * onResume and setUserVisibleHint also feed the helper, whose callbacks route to the abstract
 * lazyFetchData, onVisible and onInvisible that subclasses implement. Resume, pause,
 * hidden-change, view-created and visibility events are also reported to the analytics
 * FragmentTrackHelper. Each concrete method times its own body and prints the elapsed milliseconds
 * only above a fixed threshold.
 */
package com.talratra.guang.content.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import unnamed.StringDecoder;
import unnamed.LazyFragment;

/**
 * @desc : 懒加载
 */
public abstract class LazyLoadFragment extends Fragment
{
    /**
     * Set once the view exists and paired with mActivityCreate so onPrepared waits for both;
     * neither flag is cleared in this class, so once both are set every later onViewCreated or
     * onActivityCreated call reaches onPrepared again.
     */
    private boolean mViewCreate = false;
    private boolean mActivityCreate = false;

    /**
     * The helper gets this fragment at construction, and these three overrides are the only path
     * from it back to the subclass: onVisible and onInvisible pass straight through, and lazyLoad
     * maps to lazyFetchData.
     */
    private LazyFragment lazyLoadProxyFragment = new LazyFragment(this)
    {
        @Override
        public void onVisible()
        {
            // Timing pattern repeated in every concrete method here: cost is the milliseconds
            // spent in the body, and it is printed only when it exceeds the fixed threshold.
            long currentTimeMillis = System.currentTimeMillis();

            LazyLoadFragment.this.onVisible();

            long cost = System.currentTimeMillis() - currentTimeMillis;
            if (cost > 1706065737744L)
            {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onInvisible()
        {
            long currentTimeMillis = System.currentTimeMillis();

            LazyLoadFragment.this.onInvisible();

            long cost = System.currentTimeMillis() - currentTimeMillis;
            if (cost > 1706065737744L)
            {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void lazyLoad()
        {
            long currentTimeMillis = System.currentTimeMillis();

            // When this fires is decided inside the helper; this class only forwards readiness and
            // visibility to it.
            LazyLoadFragment.this.lazyFetchData();

            long cost = System.currentTimeMillis() - currentTimeMillis;
            if (cost > 1706065737744L)
            {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        long currentTimeMillis = System.currentTimeMillis();

        // super runs first so the fragment's own activity-created handling is done before the
        // helper is told the fragment is prepared.
        super.onActivityCreated(savedInstanceState);
        mActivityCreate = true;
        // Covers the order where the view was created first, which is the usual androidx order, so
        // in practice this is the call that reaches onPrepared.
        if (mViewCreate)
        {
            lazyLoadProxyFragment.onPrepared();
        }

        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1706065737744L)
        {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume()
    {
        long currentTimeMillis = System.currentTimeMillis();

        super.onResume();
        // Forwarded on every resume, after super.onResume, so the helper sees the fragment already
        // resumed.
        lazyLoadProxyFragment.ensureVisibleHint();

        FragmentTrackHelper.trackFragmentResume(this);

        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1706065737744L)
        {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        long currentTimeMillis = System.currentTimeMillis();

        super.onViewCreated(view, savedInstanceState);
        mViewCreate = true;
        // Covers the opposite order, activity created before the view.
        if (mActivityCreate)
        {
            lazyLoadProxyFragment.onPrepared();
        }

        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);

        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1706065737744L)
        {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        long currentTimeMillis = System.currentTimeMillis();

        super.setUserVisibleHint(isVisibleToUser);

        // Runs after super so the new hint is already stored when the helper reads the fragment's
        // state.
        lazyLoadProxyFragment.onVisibilityChanged();

        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);

        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1706065737744L)
        {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Keep
    public abstract void lazyFetchData();

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden)
    {
        long currentTimeMillis = System.currentTimeMillis();

        super.onHiddenChanged(hidden);

        // Hidden changes go only to analytics, not to the helper, so show and hide transactions do
        // not reach onVisible or onInvisible from this class.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);

        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1706065737744L)
        {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Subclass hook reached only through the helper's onInvisible.
     */
    @Keep
    public abstract void onInvisible();

    @Override
    @SensorsDataInstrumented
    public void onPause()
    {
        long currentTimeMillis = System.currentTimeMillis();

        super.onPause();

        // Pause is only reported to analytics; the helper is not told.
        FragmentTrackHelper.trackFragmentPause(this);

        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1706065737744L)
        {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Subclass hook reached only through the helper's onVisible.
     */
    @Keep
    public abstract void onVisible();
}
