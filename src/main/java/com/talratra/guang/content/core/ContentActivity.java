/*
 * Shows a content page whose fragment is chosen by a config fetched from the network. onCreate
 * reads a title, content id and session id from the launching Intent, inflates the layout, finds
 * the action bar, loading and error views, and wires the back and retry buttons. It then calls
 * reset, which sets the title and starts the fetch when a content id is present; onNewIntent
 * repeats the parse and the reset for a new Intent. The loaded ContentConfig selects a fragment by
 * type and platform and places it in the content container. As the StatusListener handed to those
 * fragments, the activity lets them switch its loading and error views.
 */
package com.talratra.guang.content.core;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.base.BaseActivity;
import com.talratra.guang.content.R;
import com.talratra.guang.content.baidu.ContentBaiduInfoFragment;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.ContentConfigPlatform;
import com.talratra.guang.content.base.model.ContentConfigType;
import com.talratra.guang.content.base.network.ContentNetworkController;
import com.talratra.guang.pack.view.CommonActionBar;
import com.talratra.guang.pack.view.CommonErrorView;

import unnamed.StringDecoder;
import unnamed.Callbacks;
import unnamed.LogUtil;
import unnamed.ModuleRegistry;
import unnamed.StatusListener;
import unnamed.ViewUtils;
import unnamed.LoadingCallback;
import unnamed.CpuSettings;
import unnamed.ContentLoaderProvider;

public class ContentActivity extends BaseActivity implements StatusListener {

    /**
     * The three view fields are set by initView and stay null until then, so initSetup, reset and
     * the status callbacks must only run after initView.
     */
    private CommonActionBar mActionBar;
    private View mLayoutLoading;
    private CommonErrorView mLayoutError;
    /**
     * An empty or null content id means reset starts no fetch at all.
     */
    private String mContentId;
    /**
     * Sent with the config request and copied onto the loaded config, so the shown fragment
     * carries the same session as the request.
     */
    private String mSessionId;
    /**
     * Put on the action bar only when non-empty; otherwise the bar keeps whatever title it already
     * shows.
     */
    private String mTitle;

    /**
     * Runs before setContentView, so it may only fill fields and must not touch views.
     */
    private void initData() {
        long currentTimeMillis = System.currentTimeMillis();
        Intent intent = getIntent();
        parseData(intent);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1706065732399L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void initSetup() {
        long currentTimeMillis = System.currentTimeMillis();
        // The back arrow closes the activity. The tracking call after finish still works because
        // finish only asks for the activity to close, and the view stays valid for the rest of the
        // click.
        mActionBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                long currentTimeMillis = System.currentTimeMillis();
                ContentActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1706065732398L) {
                    System.out.println(l
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // Retry runs the whole fetch again. loadDataFromNetwork hides the error view and shows the
        // loading view first.
        mLayoutError.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();
                loadDataFromNetwork();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1706065732398L) {
                    System.out.println(l
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // reset comes last because it writes to mActionBar and may show the loading view, and both
        // need the views found in initView.
        reset();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1706065732399L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void initView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The casts assume the layout declares these ids with these view classes; a mismatch
        // throws ClassCastException here during onCreate.
        mActionBar = (CommonActionBar) findViewById(R.id.content_sdk_content_layout_actionbar);
        mLayoutLoading = findViewById(R.id.content_sdk_content_layout_loading);
        mLayoutError = (CommonErrorView) findViewById(R.id.content_sdk_content_layout_error);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1706065732399L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each call builds a new controller and request, so repeated retries each bring their own
     * response. Because showContent uses replace, the fragment from whichever response arrives
     * last is the one left on screen.
     */
    private void loadDataFromNetwork() {
        long currentTimeMillis = System.currentTimeMillis();
        // The error view is hidden before the loading view is shown, so the two never appear
        // together.
        ViewUtils.hide(mLayoutError);
        ViewUtils.show(mLayoutLoading);

        ContentNetworkController networkController = new ContentNetworkController(this);
        networkController.setSessionId(mSessionId);
        networkController
                .getContentConfig(mContentId)
                .setSuccessListener(new Callbacks.SuccessListener() {
                    // Helper inside the listener that onSuccess calls. A null config switches
                    // straight to the error view and goes no further.
                    public void onConfigLoaded(ContentConfig config) {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (null == config) {
                            ViewUtils.hide(mLayoutLoading);
                            ViewUtils.show(mLayoutError);
                            long l = System.currentTimeMillis() - currentTimeMillis;
                            if (l > 1706065732398L) {
                                System.out.println(l
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }

                        config.setSessionId(mSessionId);
                        showContent(config);
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1706065732398L) {
                            System.out.println(l
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        long currentTimeMillis = System.currentTimeMillis();
                        onConfigLoaded((ContentConfig) o);
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1706065732398L) {
                            System.out.println(l
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .setErrorListener(new Callbacks.ErrorListener() {
                    @Override
                    public void onError(VolleyError error) {
                        long currentTimeMillis = System.currentTimeMillis();
                        ViewUtils.hide(mLayoutLoading);
                        ViewUtils.show(mLayoutError);
                        LogUtil.logThrowableError(error);
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1706065732398L) {
                            System.out.println(l
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }).execute();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1706065732399L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null Intent leaves all three fields as they were. Otherwise each field is overwritten, and
     * a missing extra sets it to null, which reset treats as empty.
     */
    private void parseData(Intent intent) {
        long currentTimeMillis = System.currentTimeMillis();
        if (null == intent) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1706065732399L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        mTitle = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mContentId = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mSessionId = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1706065732399L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * With both title and content id empty, nothing changes: the title stays, no request starts,
     * and the loading and error views keep their current state.
     */
    private void reset() {
        long currentTimeMillis = System.currentTimeMillis();
        if (!TextUtils.isEmpty(mTitle)) {
            mActionBar.setTitle(mTitle);
        }

        if (!TextUtils.isEmpty(mContentId)) {
            loadDataFromNetwork();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1706065732399L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only two cases build a fragment: type INFO with platform BAIDU, and HOT_SEARCH with BAIDU.
     * Any other type, or either type with another platform, logs the type and calls
     * changeError(0), which hides loading and shows the error view. A null type or platform also
     * takes that path, because equals is called on the enum's value and returns false for null.
     */
    private void showContent(ContentConfig config) {
        long currentTimeMillis = System.currentTimeMillis();
        // Repeats the null check from onConfigLoaded so the method stays correct if it is called
        // from anywhere else.
        if (null == config) {
            ViewUtils.hide(mLayoutLoading);
            ViewUtils.show(mLayoutError);
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1706065732399L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        String type = config.type;
        String platform = config.platform;
        // contentPosId is used only by the HOT_SEARCH branch, where it seeds the CpuSettings
        // builder.
        String contentId = config.contentPosId;

        if (ContentConfigType.INFO.getType().equals(type)) {
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                Fragment fragment = new ContentBaiduInfoFragment();
                Bundle bundle = new Bundle();
                // The whole config goes into the fragment's arguments as a Serializable, so the
                // fragment reads it back from there and it survives re-creation of the fragment.
                bundle.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), config);
                // In this branch nothing else hides the loading view, so it stays up until the
                // fragment calls changeLoading or changeError through the listener set just before
                // the commit.
                fragment.setArguments(bundle);
                ((ContentBaiduInfoFragment) fragment).setLoading(this);

                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.content_sdk_content_layout_content, fragment);
                // commitAllowingStateLoss lets the replace happen even if the response arrives
                // after the activity has saved its state, where a plain commit would throw
                // IllegalStateException. The cost is that the change may be lost if the activity
                // is later restored.
                transaction.commitAllowingStateLoss();
            } else {
                LogUtil.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
                changeError(0);
            }
        } else if (ContentConfigType.HOT_SEARCH.getType().equals(type)) {
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                // The loader comes from whatever module is registered for ContentLoaderProvider,
                // and it is given this activity, the settings built from contentPosId and the full
                // config.
                CpuSettings infoConfig = CpuSettings.builder(contentId).build();
                ContentLoaderProvider provider = ModuleRegistry.getModule(ContentLoaderProvider.class);

                Fragment fragment = provider
                        .createLoader(this, infoConfig, config)
                        .createFragment(String.valueOf(1090));

                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.content_sdk_content_layout_content, fragment);
                transaction.commitAllowingStateLoss();

                // Here setLoading is called after the commit, unlike the INFO branch. A fragment
                // that cannot report its status gets no listener, so the activity hides its own
                // loading view at once instead of leaving it up.
                if (fragment instanceof LoadingCallback) {
                    ((LoadingCallback) fragment).setLoading(this);
                } else {
                    ViewUtils.hide(mLayoutLoading);
                }
            } else {
                LogUtil.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
                changeError(0);
            }
        } else {
            LogUtil.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
            changeError(0);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1706065732399L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void finish() {
        long currentTimeMillis = System.currentTimeMillis();
        super.finish();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1706065732399L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        initData();
        setContentView(R.layout.content_sdk_activity_content);
        initView();
        initSetup();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1706065732399L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onNewIntent(intent);
        parseData(intent);
        reset();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1706065732399L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void changeError(int status) {
        long currentTimeMillis = System.currentTimeMillis();
        ViewUtils.hide(mLayoutLoading);
        if (status == 0) {
            ViewUtils.show(mLayoutError);
        } else {
            ViewUtils.hide(mLayoutError);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1706065732399L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void changeLoading(int status) {
        long currentTimeMillis = System.currentTimeMillis();
        ViewUtils.hide(mLayoutError);
        if (status == 0) {
            ViewUtils.show(mLayoutLoading);
        } else {
            ViewUtils.hide(mLayoutLoading);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1706065732399L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
