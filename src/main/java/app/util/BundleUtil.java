package app.util;

import android.os.Bundle;

import com.melrivio.quanorex.views.CustomDialog;

import java.io.Serializable;

/**
 * Builds the arguments of a CustomDialog in two steps: icon and title first, then the negative
 * label and the cancellable flag together with the dialog itself.
 */
public class BundleUtil {

    public static Bundle newBundle(String iconKey, Serializable icon, String titleKey, String title) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(iconKey, icon);
        bundle.putString(titleKey, title);
        return bundle;
    }

    /**
     * The dialog gets the bundle as its arguments, so keys put into the bundle later still reach
     * it.
     */
    public static CustomDialog newDialog(Bundle bundle, String negativeKey, String negative, String cancellableKey, boolean cancellable) {
        bundle.putString(negativeKey, negative);
        bundle.putBoolean(cancellableKey, cancellable);
        CustomDialog dialog = new CustomDialog();
        dialog.setArguments(bundle);
        return dialog;
    }
}
