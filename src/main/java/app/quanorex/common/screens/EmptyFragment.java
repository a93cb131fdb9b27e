package app.quanorex.common.screens;

import androidx.fragment.app.Fragment;

/**
 * A page with nothing on it, shown while the real page is not known yet.
 */
public class EmptyFragment extends Fragment {
}
