/*
 * Hosts a Baidu content ad view inside a fragment and relays its loading state to an outside
 * listener. Loading needs both a container view and CpuSettings, which can arrive in either order:
 * loadInfo stores the settings and onCreateView builds the container, and whichever comes second
 * starts nativeLoadInfo. nativeLoadInfo takes the ContentConfig from the fragment arguments or,
 * when it is absent, fetches it over the network by region key. loadInfoView then builds a single
 * CpuAdHolder and adds its view to the container at full size. Status changes flow from the holder
 * back through this fragment to mPluginViewState. The pause, resume, destroy and back-key calls
 * are passed on to the holder once it exists.
 */
package com.talratra.guang.content.baidu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.network.ContentNetworkController;

import unnamed.CpuAdHolder;
import unnamed.CpuAdLoader2;
import unnamed.CpuAdRequestFactory;
import unnamed.Callbacks;
import unnamed.EventTracker3;
import unnamed.CpuSettings;
import unnamed.ErrorListener;
import unnamed.LoadingCallback;
import unnamed.StatusListener;
import unnamed.StringDecoder;

public final class BaiduInfoFragment extends Fragment implements LoadingCallback, StatusListener, CpuAdLoader2 {
    /**
     * Stays null until loadInfoView first runs and is then reused, which is why every other method
     * checks it for null before using it.
     */
    private CpuAdHolder mAdLayout;
    /**
     * Comes from the fragment arguments when they are present; otherwise it falls back to the
     * config's channel id.
     */
    private String mChannel;
    private ContentConfig mConfig;
    private ViewGroup mContentView;
    /**
     * Kept so that onCreateView can start loading when loadInfo was called before the view
     * existed.
     */
    private CpuSettings mParams;
    /**
     * Receives the forwarded loading and error states; when it is null those states are dropped.
     */
    private StatusListener mPluginViewState;

    /**
     * Records the config for later analytics and builds the holder only on the first call, so the
     * channel and config used for the request are the ones seen at that time.
     */
    private void loadInfoView(CpuSettings region, ContentConfig config) {
        long startTime = System.currentTimeMillis();
        this.mConfig = config;
        if (this.mAdLayout == null) {
            String str;
            // A channel taken from the arguments wins; otherwise a config whose channel id is 1022
            // gives "1022", and a null config leaves the channel null.
            if (TextUtils.isEmpty(this.mChannel)) {
                if (config == null) {
                    str = null;
                } else {
                    str = String.valueOf(config.getChannelId());
                }
                this.mChannel = str;
            }
            this.mAdLayout = new CpuAdHolder(new CpuAdRequestFactory(region, config, this.mChannel));
        }
        // Each call creates a fresh view from the holder using the container's context and
        // attaches it below.
        View contentView = this.mAdLayout.createView(this.mContentView.getContext());
        if (this.mAdLayout == null) {
            changeLoading(4);
        } else {
            // Registering this fragment as the holder's status listener routes the holder's
            // updates through changeLoading and changeError to mPluginViewState.
            this.mAdLayout.setLoading(this);
        }
        // Both -1 values are ViewGroup.LayoutParams.MATCH_PARENT, so the ad view fills the
        // FrameLayout.
        this.mContentView.addView(contentView, -1, -1);
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1706065737775l) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requires mContentView to be set, because both the network branch and loadInfoView use its
     * context.
     */
    private void nativeLoadInfo(@NonNull final CpuSettings region) {
        long startTime = System.currentTimeMillis();
        Bundle arguments = getArguments();
        ContentConfig config = arguments == null ? null : (ContentConfig) arguments.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (arguments != null) {
            // Whenever arguments exist this overwrites mChannel, with null if the key is absent,
            // before loadInfoView decides whether to fall back to the config.
            this.mChannel = arguments.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (config == null) {
            // The request is asynchronous, so the view is added later in the success callback and
            // not before this method returns.
            new ContentNetworkController(this.mContentView.getContext()).getContentConfig(region.getKey()).setSuccessListener(new Callbacks.SuccessListener() {
                // The response is passed straight to loadInfoView together with the same region
                // this load started with.
                public void onResponse(ContentConfig config) {
                    long startTime = System.currentTimeMillis();
                    BaiduInfoFragment.this.loadInfoView(region, config);
                    long usedTime = System.currentTimeMillis() - startTime;
                    if (usedTime > 1706065737775l) {
                        System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // The callback delivers an untyped Object, which is cast to ContentConfig; a
                // response of any other type would throw ClassCastException here.
                @Override
                public void onSuccess(Object o) {
                    long startTime = System.currentTimeMillis();
                    onResponse((ContentConfig) o);
                    long usedTime = System.currentTimeMillis() - startTime;
                    if (usedTime > 1706065737775l) {
                        System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }).setErrorListener(new Callbacks.ErrorListener() {
                @Override
                public void onError(VolleyError error) {
                    long startTime = System.currentTimeMillis();
                    // Reports error state 0 to the status listener first, then passes the Volley
                    // message to the region's layout listener if there is one.
                    BaiduInfoFragment.this.changeError(0);
                    ErrorListener loadErrorListener = region.getLayout();
                    if (loadErrorListener != null) {
                        loadErrorListener.onLoadedError(error.getMessage());
                    }
                    long usedTime = System.currentTimeMillis() - startTime;
                    if (usedTime > 1706065737774l) {
                        System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }).execute();
        } else {
            // A config supplied in the arguments skips the network request and builds the view at
            // once.
            loadInfoView(region, config);
        }
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1706065737775l) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards the error state unchanged; nothing happens when no listener has been set.
     */
    @Override
    public void changeError(int state) {
        long startTime = System.currentTimeMillis();
        if (this.mPluginViewState != null) {
            this.mPluginViewState.changeError(state);
        }
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1706065737775l) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards the loading state, including state 4, which is sent when no holder is available.
     */
    @Override
    public void changeLoading(int state) {
        long startTime = System.currentTimeMillis();
        if (this.mPluginViewState != null) {
            this.mPluginViewState.changeLoading(state);
        }
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1706065737775l) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null until the holder has been built.
     */
    @Override
    public CpuAdView getContentView() {
        long startTime = System.currentTimeMillis();
        CpuAdView result = this.mAdLayout == null ? null : this.mAdLayout.getCpuAdView();
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1706065737775l) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Stores the settings on every call, but starts a load only when the container already exists;
     * a null argument clears the stored settings and starts nothing.
     */
    public void loadInfo(CpuSettings arg) {
        long startTime = System.currentTimeMillis();
        this.mParams = arg;
        if (!(this.mContentView == null || this.mParams == null)) {
            nativeLoadInfo(this.mParams);
        }
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1706065737775l) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The container is a plain FrameLayout; when loadInfo already supplied settings, loading
     * starts here, before the view is returned.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        this.mContentView = new FrameLayout(inflater.getContext());
        if (this.mParams != null) {
            nativeLoadInfo(this.mParams);
        }
        ViewGroup contentView = this.mContentView;
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1706065737775l) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return contentView;
    }

    /**
     * The holder is destroyed before the fragment's own teardown.
     */
    @Override
    public void onDestroy() {
        long startTime = System.currentTimeMillis();
        if (this.mAdLayout != null) {
            this.mAdLayout.destroy();
        }
        super.onDestroy();
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1706065737775l) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false when there is no holder, so the host handles the key; otherwise the holder
     * decides whether it consumed it.
     */
    public boolean onKeyDown(int keyCode, KeyEvent arg) {
        long startTime = System.currentTimeMillis();
        boolean result = this.mAdLayout != null && this.mAdLayout.handleBackKey(keyCode, arg);
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1706065737775l) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Pauses the holder after the fragment pauses, then reports the pause to Sensors Analytics.
     */
    @Override
    @SensorsDataInstrumented
    public void onPause() {
        long startTime = System.currentTimeMillis();
        super.onPause();
        if (this.mAdLayout != null) {
            this.mAdLayout.pause();
        }
        FragmentTrackHelper.trackFragmentPause(this);
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1706065737775l) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Resumes the holder after the fragment resumes, then reports the resume to Sensors Analytics.
     */
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        long startTime = System.currentTimeMillis();
        super.onResume();
        if (this.mAdLayout != null) {
            this.mAdLayout.resume();
        }
        FragmentTrackHelper.trackFragmentResume(this);
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1706065737775l) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing before the holder exists; otherwise it requests an ad and sends an analytics
     * event carrying the config from the last loadInfoView call.
     */
    @Override
    public void requestData() {
        long startTime = System.currentTimeMillis();
        if (this.mAdLayout != null) {
            this.mAdLayout.requestAd();
            EventTracker3.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).withContent(this.mConfig).send();
        }
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1706065737775l) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the listener and, if the holder already exists, re-registers this fragment with it so
     * that a listener set after loading still receives updates.
     */
    @Override
    public void setLoading(StatusListener arg) {
        long startTime = System.currentTimeMillis();
        this.mPluginViewState = arg;
        if (this.mAdLayout != null) {
            this.mAdLayout.setLoading(this);
        }
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1706065737775l) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls the fragment's own handling first, then reports the visibility change to Sensors
     * Analytics.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        long startTime = System.currentTimeMillis();
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1706065737775l) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lets Sensors Analytics see the created view after the normal fragment handling.
     */
    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1706065737775l) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the visibility hint to Sensors Analytics after the fragment records it.
     */
    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        long startTime = System.currentTimeMillis();
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1706065737775l) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
