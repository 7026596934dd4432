/*
 * Keeps per-process state for matching activities against rule lists of class-name fragments, and
 * wraps the window content of the activities that match. As an ActivityLifecycleCallbacks
 * singleton, it records which rule keys matched when an activity is created. When the activity
 * resumes, it moves the decor view's children into a ProxyAdFrameLayout. When the activity is
 * destroyed, it forgets the wrap and the repeated-click flag. Rules are added with putActivityRule
 * and dropped with removeMatchedKey, but only after an activity has matched them. Separately, it
 * tracks whether a touch landed twice on the same point and whether a value was already seen under
 * a key.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.manager.ProxyAdFrameLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * ActivityWatcher
 * <p>
 * Wraps the decorView of activities matching the registered rules in a ProxyAdFrameLayout.
 */
public class ActivityWatcher implements Application.ActivityLifecycleCallbacks {

    private final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Local class names of activities already wrapped, checked in wrapDecorView so a resumed
     * activity is wrapped only once and cleared per class in resetActivity. Because the key is the
     * class name, a second live instance of the same class is not wrapped while the first is still
     * recorded.
     */
    public HashSet<String> wrappedActivities = new HashSet<>();
    /**
     * Rule keys whose tokens matched an activity created since the rule was last put;
     * removeMatchedKey deletes a rule only when its key is in this set.
     */
    private HashSet<String> matchedKeys = new HashSet<>();
    /**
     * Maps a rule key to a list of substrings tested against an activity's local class name; both
     * matchers skip a null list.
     */
    private ConcurrentHashMap<String, ArrayList<String>> activityRules = new ConcurrentHashMap<>();
    /**
     * Per-key sets of values passed to checkDuplicate, created on the first non-empty value seen
     * for a key.
     */
    private ConcurrentHashMap<String, HashSet<String>> seenValues = new ConcurrentHashMap<>();
    /**
     * Coordinates of the previous recordTouch call; they start at 0, so the first call can never
     * count as a repeat.
     */
    private float lastX;
    private float lastY;
    /**
     * Set by recordTouch on a repeated point and cleared only in resetActivity, so it stays true
     * until some activity is destroyed.
     */
    private boolean clickRepeated;
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile ActivityWatcher instance;

    private ActivityWatcher() {
    }

    /**
     * Called from onActivityDestroyed. It clears the repeated-click flag and forgets the class, so
     * a later instance of that class is wrapped again on resume.
     */
    private void resetActivity(Activity activity) {
        long startTime = System.currentTimeMillis();
        String classKey = activity.getLocalClassName();
        clickRepeated = false;
        wrappedActivities.remove(classKey);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732583L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lazily creates the single instance. The outer null check skips locking once the instance
     * exists, and the inner check under the class lock stops two racing threads from each building
     * one. Any error is rethrown to the caller.
     */
    public static ActivityWatcher getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            try {
                synchronized (ActivityWatcher.class) {
                    if (instance == null) {
                        instance = new ActivityWatcher();
                    }
                }
            } catch (Throwable e) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1706065732583L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732583L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Runs on every resume. The search stops at the first token of any rule that is a substring of
     * the local class name. For example, the token Splash matches a local name of SplashActivity.
     * With no match, nothing changes.
     */
    private void wrapDecorView(Activity activity) {
        long startTime = System.currentTimeMillis();
        String classKey = activity.getLocalClassName();
        boolean shouldWrap = false;
        for (ArrayList<String> rules : activityRules.values()) {
            if (rules != null) {
                for (String token : rules) {
                    if (activity.getLocalClassName().contains(token)) {
                        shouldWrap = true;
                        break;
                    }
                }
                if (shouldWrap) break;
            }
        }
        if (!shouldWrap) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732583L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // If the window or decor view is null, the class is still marked as wrapped below, so it
        // is not retried on later resumes.
        if (!wrappedActivities.contains(classKey)) {
            Window window = activity.getWindow();
            if (window != null) {
                ViewGroup decorView = (ViewGroup) window.getDecorView();
                if (decorView != null) {
                    FrameLayout wrapper = new ProxyAdFrameLayout(activity);
                    // Walks from the last child down, so removing a child does not shift the
                    // indices still to be visited. Each child must leave the decor view before it
                    // can be added to the wrapper, since a view can have only one parent.
                    for (int i = decorView.getChildCount() - 1; i >= 0; i--) {
                        View child = decorView.getChildAt(i);
                        if (child != null) {
                            decorView.removeView(child);
                            wrapper.addView(child);
                        }
                    }
                    // The wrapper, now holding the former children, is attached back into the
                    // decor view in their place.
                    decorView.addView(wrapper);
                }
            }
            wrappedActivities.add(classKey);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732583L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike wrapDecorView, this tests every token of every rule and adds each matching key to
     * matchedKeys, so one activity can mark several keys. A key with several matching tokens is
     * stored once, since matchedKeys is a set.
     */
    private void matchActivity(Activity activity) {
        long startTime = System.currentTimeMillis();
        for (Map.Entry<String, ArrayList<String>> entry : activityRules.entrySet()) {
            ArrayList<String> rules = entry.getValue();
            if (rules != null) {
                for (String token : rules) {
                    if (activity.getLocalClassName().contains(token)) {
                        matchedKeys.add(entry.getKey());
                    }
                }
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732583L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the flag set by recordTouch, which stays true until resetActivity runs.
     */
    public boolean isClickDetected() {
        long startTime = System.currentTimeMillis();
        boolean detected = clickRepeated;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732583L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return detected;
    }

    /**
     * Returns true only when value was already recorded under key. For example, a first call with
     * (a, x) creates the set and returns false, a second (a, x) returns true, and (a, y) returns
     * false. A null or empty value returns false and is not recorded. Any exception, such as from
     * a null key in the ConcurrentHashMap, is swallowed and yields false.
     */
    public boolean checkDuplicate(String key, String value) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(value)) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732583L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean duplicate = false;
        try {
            HashSet<String> existing = seenValues.get(key);
            if (existing == null) {
                existing = new HashSet<>();
                existing.add(value);
                seenValues.put(key, existing);
            } else {
                // HashSet.add returns false when the element is already present, so its negation
                // marks a duplicate.
                boolean alreadyExists = !existing.add(value);
                duplicate = alreadyExists;
            }
        } catch (Throwable ignored) {
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732583L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duplicate;
    }

    /**
     * Compares against the previous call before storing the new point. For example, (120.5, 300)
     * followed by (120.5, 300) sets the flag. Two calls at (0, 0), or at any point with a zero
     * coordinate, do not set it, and a different point in between breaks the pair.
     */
    public void recordTouch(float x, float y) {
        long startTime = System.currentTimeMillis();
        // the same non-zero position twice in a row counts as a repeated click
        if (lastX == x && lastY == y && x != 0 && y != 0) {
            clickRepeated = true;
        }
        lastX = x;
        lastY = y;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732583L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Deletes the rule for key only if an activity has matched it since it was put, and then
     * returns true; otherwise it leaves the rule and returns false. An exception while removing
     * also returns true.
     */
    public boolean removeMatchedKey(String key) {
        long startTime = System.currentTimeMillis();
        try {
            if (matchedKeys.contains(key)) {
                matchedKeys.remove(key);
                activityRules.remove(key);
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1706065732583L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } catch (Exception ignored) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732583L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732583L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Adds or replaces the rule list for key and clears its matched mark, so the key must match a
     * newly created activity before removeMatchedKey will drop it. Exceptions, such as a null key
     * or list rejected by the ConcurrentHashMap, are swallowed.
     */
    public void putActivityRule(String key, ArrayList<String> rules) {
        long startTime = System.currentTimeMillis();
        try {
            matchedKeys.remove(key);
            activityRules.put(key, rules);
        } catch (Exception ignored) {
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732583L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        try {
            // Matching happens only at creation, so a rule put while a matching activity is
            // already open is not marked until another matching activity is created.
            matchActivity(activity);
        } catch (Exception ignored) {
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732583L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732583L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        long startTime = System.currentTimeMillis();
        // By resume, the activity's onCreate has finished, so its content views are normally in
        // place. Unlike the created and destroyed callbacks, this call has no try block, so errors
        // from wrapping propagate.
        wrapDecorView(activity);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732583L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732583L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732583L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732583L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        long startTime = System.currentTimeMillis();
        try {
            resetActivity(activity);
        } catch (Exception ignored) {
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732583L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
