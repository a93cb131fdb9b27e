/*
 * Factory contract that builds a ConfirmDialogFragment for a given fragment.
 */
package app.damage.report;

import androidx.fragment.app.Fragment;

import app.damage.dialog.ConfirmDialogFragment;

public interface PresenterProvider {
    ConfirmDialogFragment createPresenter(Fragment fragment);
}
