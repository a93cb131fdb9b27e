package app.util;

import androidx.core.app.ActivityCompat;

import java.util.List;

/**
 * Receives the granted and the denied permissions of a permission request result.
 */
public interface PermissionResultListener extends ActivityCompat.OnRequestPermissionsResultCallback {

    void onPermissionsDenied(int requestCode, List<String> deniedPermissions);

    void onPermissionsGranted(int requestCode, List<String> grantedPermissions);

}
