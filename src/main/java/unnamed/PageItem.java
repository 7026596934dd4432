package unnamed;

import androidx.fragment.app.Fragment;

/** A pager page: a title and the fragment shown under it. */
public class PageItem<T extends Fragment> implements TabEntry {
    private final String title;
    private final T fragment;

    public PageItem(String title, T fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public T getFragment() {
        return fragment;
    }
}
