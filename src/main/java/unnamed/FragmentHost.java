/*
 * A ContentHost that also exposes a Fragment and a no-argument startActivity.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public interface FragmentHost extends ContentHost {
    Fragment getFragment();

    void startActivity();
}
