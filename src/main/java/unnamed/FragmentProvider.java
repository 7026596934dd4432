package unnamed;

import androidx.fragment.app.Fragment;

/**
 * 提供 Fragment 对象
 */
public interface FragmentProvider {

    Fragment getFragment();

}
