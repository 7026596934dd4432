/*
 * Reports whether a fragment is unusable: true when it has no activity, its activity is destroyed,
 * or it is detached or not added.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public class FragmentChecker {

  public static boolean isFragmentUnusable(Fragment fragment) {
    if(fragment.getActivity() == null) {
      return true;
    }
    if(fragment.getActivity().isDestroyed()) {
      return true;
    }
    if(fragment.isDetached()) {
      return true;
    }
    if(!fragment.isAdded()) {
      return true;
    }
    return false;
  }
}
