package unnamed;

import androidx.fragment.app.Fragment;

/** One page of a tabbed pager: its title and its fragment. */
public interface TabEntry {
    String title();

    Fragment getFragment();
}
