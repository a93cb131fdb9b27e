package app.common;

import androidx.fragment.app.Fragment;

/**
 * An empty page, shown while the real page is not chosen yet.
 */
public class BlankFragment extends Fragment {
}
