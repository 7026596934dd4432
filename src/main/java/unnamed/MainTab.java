package unnamed;

import androidx.fragment.app.Fragment;

/** One tab of the drama main page: its page, title, colours and icons (selected / unselected). */
public class MainTab {

    private final Fragment fragment;
    public String title;
    public boolean selected;
    public boolean keepAlive;
    public int selectedColor;
    public int normalColor;
    public int selectedIcon;
    public int normalIcon;

    public MainTab(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setUnselectedColor(int unselectedColor) {
        this.normalColor = unselectedColor;
    }

    public void setSelectedIcon(int selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public void setUnselectedIcon(int unselectedIcon) {
        this.normalIcon = unselectedIcon;
    }
}
