package app.common;

import androidx.fragment.app.Fragment;

/**
 * An empty page, shown by JourneyFragment until the current journey selects the real one.
 */
public class BlankFragment extends Fragment {
}
