package app.account;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.melrivio.quanorex.account.AccountFrag;
import com.melrivio.quanorex.account.AccountFragConnected;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Follows the re-initialisation that runs after a sign-out. When it ends, the logout spinner is
 * hidden and the account tab turns to its signed-out page (while the spinner showed, AccountFrag
 * kept the signed-in page).
 */
public class AccountLogoutObserver implements Observer<Integer> {

    public final AccountFragConnected fragment;

    public AccountLogoutObserver(AccountFragConnected fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(Integer progress) {
    }

    /**
     * The sign-out itself is already done, so a failed re-initialisation ends the same way.
     */
    @Override
    public void onError(Throwable error) {
        onComplete();
    }

    @Override
    public void onComplete() {
        fragment.accountLogoutSpinner.setVisibility(View.GONE);
        // The page is gone when the user left the tab meanwhile; AccountFrag then decides on its
        // next resume.
        if (!fragment.isAdded()) {
            return;
        }
        for (Fragment host : fragment.getParentFragmentManager().getFragments()) {
            if (host instanceof AccountFrag) {
                ((AccountFrag) host).showPage(AccountFrag.AccountFragPage.FRAG_DISCONNECTED);
            }
        }
    }
}
