/*
 * Fragment that builds its view from fragment_offline_cannot_unlock, binds this fragment's
 * ButterKnife views to it, then returns it.
 */
package app.offline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.offline.EllipsisFragment;

public class OfflineCannotUnlockFragment extends EllipsisFragment {

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Passing false for attachToRoot leaves attaching to the fragment manager, which adds the
    // returned view itself.
    View fragmentView = inflater.inflate(R.layout.fragment_offline_cannot_unlock, container, false);
    ButterKnife.bind(this, fragmentView);
    return fragmentView;
  }
}
