package com.syvetor.basis.base.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: the host asks it first about the back key, and it fetches its data once, the
 * first time it is shown (lazyFetchData).
 */
public abstract class BaseFragment extends Fragment {
    private boolean dataFetched;

    @Override
    public void onResume() {
        super.onResume();
        if (!dataFetched) {
            dataFetched = true;
            lazyFetchData();
        }
    }

    /** Called once, the first time the fragment is resumed. */
    public void lazyFetchData() {
    }

    /** @return true when the fragment handled the back key itself. */
    public boolean onBackPressed() {
        return false;
    }
}
