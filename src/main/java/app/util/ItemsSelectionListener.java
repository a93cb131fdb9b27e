package app.util;

import androidx.core.app.ActivityCompat;

import java.util.List;

/**
 * Receives items added to or removed from a pool type, plus permission results.
 */
public interface ItemsSelectionListener extends ActivityCompat.OnRequestPermissionsResultCallback {

    void onItemsSelected(int poolType, List<String> items);

    void onItemsRemoved(int poolType, List<String> items);

}
