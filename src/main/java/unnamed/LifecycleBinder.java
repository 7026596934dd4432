/*
 * Attaches and detaches androidx lifecycle observers for any Activity. register picks a strategy:
 * a FragmentActivity already has a Lifecycle and is used directly. A plain Activity gets a
 * view-less LifecycleFragment, found or added by tag, whose Lifecycle carries the observer. The
 * returned LifecycleRegistry must be kept and passed to unregister, which does nothing when given
 * null.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.talratra.guang.adcore.ad.lifecycle.AutoUnregisterLifeObserver;
import com.talratra.guang.adcore.ad.lifecycle.LifecycleFragment;

public class LifecycleBinder {

  /**
   * 注册生命周期监听器
   */
  public static LifecycleRegistry register(Activity activity, LifecycleObserver lifecycleObserver) {
    long l1 = System.currentTimeMillis();
    LifecycleRegistry lifecycleRegistry1;
    // FragmentActivity is tested first because it already implements LifecycleOwner; other
    // activities fall back to the fragment-based registry.
    if(activity instanceof FragmentActivity) {
      FragmentActivity fragmentActivity = (FragmentActivity) activity;
      lifecycleRegistry1 = new FragmentActivityRegistry(fragmentActivity);
    } else {
      lifecycleRegistry1 = new ActivityRegistry(activity);
    }
    lifecycleRegistry1.addObserver2(lifecycleObserver);
    long l2 = System.currentTimeMillis() - l1;
    if(l2 > 1706065732524L) {
      System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return lifecycleRegistry1;
  }

  /**
   * 移除生命周期监听器
   */
  public static void unregister(LifecycleRegistry lifecycle, LifecycleObserver lifecycleObserver) {
    long l1 = System.currentTimeMillis();
    if(lifecycle != null) {
      lifecycle.removeObserver2(lifecycleObserver);
    }
    long l2 = System.currentTimeMillis() - l1;
    if(l2 > 1706065732524L) {
      System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Common surface for both strategies, so callers can unregister without knowing which one
   * register chose.
   */
  public interface LifecycleRegistry {
    void addObserver2(LifecycleObserver lifecycleObserver);
    void removeObserver2(LifecycleObserver lifecycleObserver);
  }

  /**
   * Registry for activities without their own Lifecycle; it borrows the Lifecycle of a tagged
   * LifecycleFragment.
   */
  public static final class ActivityRegistry implements LifecycleRegistry {
    /**
     * The same tag is used to look up and to add the fragment, so later calls on the same activity
     * reuse the fragment added earlier.
     */
    private static final String fragmentTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final Activity activity;
    public ActivityRegistry(Activity activity) {
      this.activity = activity;
    }

    @Override
    public void addObserver2(LifecycleObserver lifecycleObserver) {
      long l1 = System.currentTimeMillis();
      // The transaction is begun before the lookup but committed only when a fragment has to be
      // added; otherwise it is left unused.
      FragmentTransaction fragmentTransaction = this.activity.getFragmentManager().beginTransaction();
      Fragment fragment = this.activity.getFragmentManager().findFragmentByTag(fragmentTag);
      if(fragment == null) {
        fragment = new LifecycleFragment();
        fragmentTransaction.add(fragment, fragmentTag);
        // commitAllowingStateLoss lets the add proceed even after the activity has saved its
        // state, where a plain commit would throw.
        fragmentTransaction.commitAllowingStateLoss();
      }
      Lifecycle lifecycle = ((LifecycleOwner)fragment).getLifecycle();
      // setLifecycle is called only on this plain-activity path; FragmentActivityRegistry adds
      // observers without it.
      if(lifecycleObserver instanceof AutoUnregisterLifeObserver) {
        ((AutoUnregisterLifeObserver)lifecycleObserver).setLifecycle(lifecycle);
      }
      lifecycle.addObserver(lifecycleObserver);
      long l2 = System.currentTimeMillis() - l1;
      if(l2 > 1706065732523L) {
        System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }

    @Override
    public void removeObserver2(LifecycleObserver lifecycleObserver) {
      long l1 = System.currentTimeMillis();
      // If no fragment with the tag is found, there is nothing to remove from and the call does
      // nothing.
      Fragment fragment = this.activity.getFragmentManager().findFragmentByTag(fragmentTag);
      if(fragment != null) {
        Lifecycle lifecycle = ((LifecycleOwner)fragment).getLifecycle();
        lifecycle.removeObserver(lifecycleObserver);
      }
      long l2 = System.currentTimeMillis() - l1;
      if(l2 > 1706065732523L) {
        System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
  }

  /**
   * Registry for FragmentActivity, which uses the activity's own Lifecycle, so no fragment is
   * added.
   */
  public static final class FragmentActivityRegistry implements LifecycleRegistry {

    private final FragmentActivity activity;
    public FragmentActivityRegistry(FragmentActivity activity) {
      this.activity = activity;
    }

    @Override
    public void addObserver2(LifecycleObserver lifecycleObserver) {
      long l1 = System.currentTimeMillis();
      Lifecycle lifecycle = activity.getLifecycle();
      lifecycle.addObserver(lifecycleObserver);
      long l2 = System.currentTimeMillis() - l1;
      if(l2 > 1706065732523L) {
        System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }

    @Override
    public void removeObserver2(LifecycleObserver lifecycleObserver) {
      long l1 = System.currentTimeMillis();
      Lifecycle lifecycle = activity.getLifecycle();
      lifecycle.removeObserver(lifecycleObserver);
      long l2 = System.currentTimeMillis() - l1;
      if(l2 > 1706065732523L) {
        System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
  }

}
