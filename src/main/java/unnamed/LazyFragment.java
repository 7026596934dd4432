/*
 * Defers a wrapped Fragment's loading until it is both prepared and shown to the user. The host
 * calls onPrepared once its content is ready, and onVisibilityChanged whenever the fragment's
 * visible hint changes. lazyLoad then runs once, because needsLoad turns false after it; any later
 * reload needs needsLoad set back to true.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public abstract class LazyFragment {
    /**
     * These are boxed Booleans, so the conditions in tryLoad unbox them. Setting the public ones
     * to null would throw there.
     */
    private Boolean userVisible = false;
    public Boolean prepared = false;
    public Boolean needsLoad = true;
    private Fragment fragment;

    public LazyFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    
    /**
     * Loads only when all three flags are true. needsLoad is cleared after lazyLoad returns, so if
     * lazyLoad throws it stays true and the next visible event tries again.
     */
    private void tryLoad() {
        
        long startTime = System.currentTimeMillis();
        
        if (prepared && userVisible && needsLoad) {
            
            lazyLoad();
            
            needsLoad = false;
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065737744L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065737744L) {
            
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    

    
    public void ensureVisibleHint() {
        
        long startTime = System.currentTimeMillis();
        // Re-applies a hint that is already true so the fragment's setUserVisibleHint handling
        // runs again, and a false hint is left alone.
        if (fragment.getUserVisibleHint()) {
            fragment.setUserVisibleHint(true);
        }

        
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065737744L) {
            
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 准备好了
     */
    
    public void onPrepared() {
        
        long startTime = System.currentTimeMillis();
        // Only records readiness and does not load. Loading waits for the next onVisibilityChanged
        // with a visible hint.
        prepared = true;

        
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065737744L) {
            
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 是否显示变化
     */
    
    public void onVisibilityChanged() {
        
        long startTime = System.currentTimeMillis();

        if (fragment.getUserVisibleHint()) {
            userVisible = true;
            // onVisible fires only once prepared, but tryLoad is still called and makes its own
            // check.
            if (prepared) {
                onVisible();
            }
            tryLoad();
        } else {
            // Hiding calls onInvisible whether or not the fragment was prepared.
            userVisible = false;
            onInvisible();
        }

        
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065737744L) {
            
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     *
     * 可见的
     */
    public abstract void onVisible();

    /**
     * 不可见的
     */
    public abstract void onInvisible();

    /**
     * 懒加载
     */
    public abstract void lazyLoad();



}
