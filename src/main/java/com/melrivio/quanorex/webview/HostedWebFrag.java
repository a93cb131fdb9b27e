/*
 * Hosts one web page in a fragment and connects it to native features. The URL comes from
 * arguments or setUrl, or the page history is restored from savedState when the view is recreated.
 * A WebViewClient passes a refresh token to hosted pages after they load and turns newtab: and
 * app_notify links into loads and dialogs. A WebChromeClient grants camera and microphone access
 * only to the hosted origin once both permissions are held, and downloads go to DownloadManager
 * once storage permission is held. Permission results return by request code, 1555 for camera and
 * microphone and 1455 for storage. Dialog buttons return by tag. The host must forward
 * onActivityResult so uploads reach the web view.
 */
package com.melrivio.quanorex.webview;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.startup.AppInitializer;
import app.damage.dialog.ConfirmDialogFragment;
import app.util.PermissionResultListener;
import app.util.locale.LocaleUtils;
import app.util.AppContext;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.config.BuildConfigurationUtils;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.utils.AlarmBroadcastReceiver;

import im.delight.android.webview.AdvancedWebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class HostedWebFrag extends Fragment implements AdvancedWebView.Listener, DownloadListener,
        PermissionResultListener, ConfirmDialogFragment.Listener {

    @BindView(R.id.advanced_webview)
    public AdvancedWebView mWebView;

    @BindView(R.id.webview_progress)
    public View progress;

    @BindView(R.id.webview_navigation_container)
    public LinearLayout mWebviewNavigationContainer;

    @BindView(R.id.webview_navigation_back_action)
    public ImageButton mBackButton;

    @BindView(R.id.webview_navigation_forward_action)
    public ImageButton mForwardAction;

    /**
     * Built in onDownloadStart and kept so onPermissionsGranted can enqueue it once storage
     * permission arrives; only the most recent download is held.
     */
    public DownloadManager.Request pendingDownload;
    /**
     * Address of the hosted page; isHostedPage compares against its scheme, host and port, and
     * setUrl uses it to skip reloading the same address.
     */
    public String url;
    public boolean showNavigation = false;
    /**
     * Filled in onPause and read in onCreateView, so a view recreated on this same fragment
     * instance gets its history back instead of a fresh load.
     */
    public Bundle savedState;


    /**
     * Before the view exists the URL is only stored for onCreateView. Afterwards it loads only a
     * non-empty URL that differs from the current one, so repeating the same address does nothing.
     */
    public void setUrl(String url) {
        if (mWebView == null) {
            this.url = url;
        }

        if (!TextUtils.isEmpty(url) && !TextUtils.equals(this.url, url) && mWebView != null) {
            mWebView.loadUrl(url);
            this.url = url;
        }
    }

    @OnClick(R.id.webview_navigation_back_action)
    void onBackNavigationPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        }
    }

    @OnClick(R.id.webview_navigation_forward_action)
    void onForwardNavigationPressed() {
        if (mWebView.canGoForward()) {
            mWebView.goForward();
        }
    }

    /**
     * Called on each received title and once at view creation, because history changes as pages
     * load.
     */
    public final void updateNavigationButtons() {
        mBackButton.setEnabled(mWebView.canGoBack());
        mForwardAction.setEnabled(mWebView.canGoForward());
    }

    /**
     * Returns true only when scheme and host match ignoring case and the ports are equal; getPort
     * is -1 when none is written, so a page with an explicit :443 does not match a url without a
     * port.
     */
    private boolean isHostedPage(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri hosted = Uri.parse(url);
        return page.getHost() != null && page.getHost().equalsIgnoreCase(hosted.getHost())
                && page.getScheme() != null && page.getScheme().equalsIgnoreCase(hosted.getScheme())
                && page.getPort() == hosted.getPort();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The web view holds the pending upload callbacks, so the picked file or photo only
        // reaches the page through this call.
        super.onActivityResult(requestCode, resultCode, intent);
        mWebView.onActivityResult(requestCode, resultCode, intent);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_hosted_webview, container, false);
        ButterKnife.bind(this, root);

        if (getArguments() != null) {
            // A url already set through setUrl before the view existed takes priority over the
            // argument.
            if (url == null) {
                url = getArguments().getString("url", "");
            }
            showNavigation = getArguments().getBoolean("should_nav");
        }

        // setUrl receives the field itself, so the equality check holds and nothing reloads; the
        // restored history stays on screen.
        if (savedState != null) {
            mWebView.restoreState(savedState);
            setUrl(url);
        } else {
            mWebView.loadUrl(url);
        }

        // The web view reports file chooser results to this fragment with request code 51426.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Held weakly so the web view does not keep the activity alive; without an activity no
            // chooser can be started.
            mWebView.mActivity = new WeakReference<>(activity);
        } else {
            mWebView.mActivity = null;
        }
        mWebView.mListener = this;
        mWebView.mRequestCodeFilePicker = 51426;

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The token is sent only when this feature is on, the token is non-empty and the
                // finished page is on the hosted origin; it goes to the page's refresh-token
                // function, followed by its in-app flag set to true.
                if (BuildConfigurationUtils.getConfiguration().getFeatures().getAdditionalTab().isSubscriptionPage()) {
                    String refreshToken = MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials().getRefreshToken();

                    if(!TextUtils.isEmpty(refreshToken) && isHostedPage(url)) {
                        String code = String.format("javascript:melrivioRefreshToken('%s')", refreshToken);
                        view.loadUrl(code);
                        view.loadUrl("javascript:melrivioSetInApp(true)");
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Uri uri = LocaleUtils.parseUri(url);

                // Splitting "newtab:" followed by an address gives an empty first part and the
                // address second, which is then loaded in this same view.
                if (url.startsWith("newtab:")) {
                    String[] parts = url.split("newtab:");
                    String notNewTabUrl = parts[1];
                    view.loadUrl(notNewTabUrl);
                } else if (url.contains("app_notify")) {
                    // The page asks for a native dialog built from the link's query parameters.
                    if (!isHostedPage(view.getUrl())) {
                        // Returning true stops the load, so dialog links from other origins are
                        // dropped without showing anything.
                        return true;
                    }

                    FragmentActivity act = getActivity();

                    Bundle infoDialogArgs = new Bundle();
                    infoDialogArgs.putBoolean("cancelable", false);
                    infoDialogArgs.putInt("positive_id", R.string.TXT_GENERAL_OK);
                    infoDialogArgs.putString("title", uri.getQueryParameter("title"));
                    infoDialogArgs.putString("message_html", uri.getQueryParameter("message"));

                    ConfirmDialogFragment dialog = new ConfirmDialogFragment();
                    dialog.setArguments(infoDialogArgs);
                    dialog.setTargetFragment(HostedWebFrag.this, 0);

                    // The tag decides what OK does in onDialogPositive: action=disconnect signs
                    // out, closeview=true finishes the activity, and anything else only shows the
                    // information.
                    String tag = "disconnect".equalsIgnoreCase(uri.getQueryParameter("action")) ? "sign_out_dlg" :
                            "true".equalsIgnoreCase(uri.getQueryParameter("closeview")) ? "close_webview_dlg" :
                                    "info_dlg";

                    AppContext.showDialog(act, dialog, tag);
                } else {
                    // All other links load in this view and true is returned for every branch, so
                    // navigation never leaves for an outside app.
                    view.loadUrl(url);
                }
                return true;
            }
        });

        mWebView.setDownloadListener(this);
        // Colour 0 is fully transparent, so the layout behind shows until the page paints.
        mWebView.setBackgroundColor(0);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(true);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        final Context context = requireContext();

                        // Each branch ends in deny or grant, so every page request gets an answer;
                        // only the hosted origin can be granted.
                        if (request.getOrigin() == null || !isHostedPage(request.getOrigin().toString())) {
                            request.deny();
                        } else if (AppContext.hasPermission(requireContext(), Manifest.permission.CAMERA) &&
                            AppContext.hasPermission(context, Manifest.permission.RECORD_AUDIO) ) {

                            // Every resource the page asked for is granted once both permissions
                            // are held.
                            request.grant(request.getResources());
                        } else {

                            // Only the missing permissions are requested under 1555; for example,
                            // with camera already held only RECORD_AUDIO is asked for. The page
                            // request is still denied, so the page has to ask again.
                            List<String> permissions = new ArrayList<>();
                            if (!AppContext.hasPermission(context, Manifest.permission.CAMERA)) {
                                permissions.add(Manifest.permission.CAMERA);
                            }
                            if (!AppContext.hasPermission(context, Manifest.permission.RECORD_AUDIO)) {
                                permissions.add(Manifest.permission.RECORD_AUDIO);
                            }

                            if (!permissions.isEmpty()) {
                                AppContext.requestPermissions(HostedWebFrag.this, 1555, permissions.toArray(new String[0]));
                            }
                            request.deny();
                        }
                    }
                });
            }


            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                updateNavigationButtons();
            }
        });

        mWebviewNavigationContainer.setVisibility(showNavigation ? View.VISIBLE : View.GONE);
        updateNavigationButtons();
        return root;
    }

    @Override
    public void onDestroy() {
        // The view is detached from its parent and emptied before destroy; a missing parent or a
        // failed removal is ignored so destroy always runs.
        try {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        } catch (Exception ignored) {}
        try {
            mWebView.removeAllViews();
        } catch (Exception ignored) {}
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String type, long contentLength) {
        try {
            // The saved file is named as the current epoch seconds plus "-invoice.pdf" whatever
            // the MIME type, and the page's cookies for the URL go along as a request header.
            pendingDownload = new DownloadManager.Request(TextUtils.isEmpty(url) ? Uri.EMPTY : Uri.parse(url));
            pendingDownload
                    .setMimeType(type)
                    .addRequestHeader("cookie", CookieManager.getInstance().getCookie(url))
                    .setNotificationVisibility(
                            DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(
                            Environment.DIRECTORY_DOWNLOADS,
                            DateTime.now().getMillis() / 1000 + "-invoice.pdf")
                    .allowScanningByMediaScanner();
            // Without storage permission the request waits in pendingDownload until
            // onPermissionsGranted sees code 1455.
            if (AppContext.hasPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ((DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE))
                        .enqueue(pendingDownload);
            } else {
                AppContext.requestPermissions(HostedWebFrag.this, 1455, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }
        } catch (IllegalStateException | SecurityException ignored) {}
    }

    @Override
    public void onPause() {

        // One Bundle is reused and overwritten on every pause, so onCreateView restores the latest
        // state.
        if (savedState == null) {
            savedState = new Bundle();
        }

        mWebView.saveState(savedState);
        mWebView.onPause();
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int rc, String[] perms, int[] res) {
        super.onRequestPermissionsResult(rc, perms, res);
        // AppContext receives the raw result with this fragment as the listener.
        AppContext.onRequestPermissionsResult(this, rc, perms, res);
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> deniedPermissions) {
        // Both permissions are checked again rather than relying on deniedPermissions. The
        // explanation dialog's OK, tagged camera_microphone_permissions, then makes the page go
        // back.
        if (1555 == requestCode) {
            final boolean shown = !AppContext.hasPermission(requireContext(), Manifest.permission.CAMERA) ||
                                   !AppContext.hasPermission(requireContext(), Manifest.permission.RECORD_AUDIO);

            if (shown) {
                Bundle infoDialogArgs;
                infoDialogArgs = new Bundle();
                infoDialogArgs.putInt("message_id", R.string.Registration_permissions_popup_message);
                infoDialogArgs.putInt("positive_id", R.string.TXT_GENERAL_OK);
                infoDialogArgs.putBoolean("cancelable", false);

                ConfirmDialogFragment dialog = new ConfirmDialogFragment();
                dialog.setArguments(infoDialogArgs);
                dialog.setTargetFragment(this, 0);
                dialog.show(getFragmentManager(), "camera_microphone_permissions");
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> grantedPermissions) {
        // Code 1455 enqueues the held download. Code 1555 tells the page to stop tracking, but
        // only once both camera and microphone are held.
        if (1455 == requestCode && pendingDownload != null) {
            ((DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE))
                    .enqueue(pendingDownload);
        } else if (1555 == requestCode &&
                AppContext.hasPermission(requireContext(), Manifest.permission.CAMERA) &&
                AppContext.hasPermission(requireContext(), Manifest.permission.RECORD_AUDIO) ) {

            mWebView.evaluateJavascript("javascript: stopTrack()", null);
        }
    }

    @Override
    public void onDialogPositive(Bundle data, String tag) {
        // close_webview_dlg comes from an app_notify link with closeview=true and finishes the
        // host activity.
        if ("close_webview_dlg".equals(tag)) {
            getActivity().finish();
        } else if ("camera_microphone_permissions".equals(tag)) {
            mWebView.evaluateJavascript("javascript: historyBack()", null);
        } else if ("sign_out_dlg".equals(tag)) {
            // The page's disconnect signs out as the account page does and starts again as a guest.
            MelrivioSdkManager.Credentials_Mgr.signOut(MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials());
            // The sign-out continues by clearing the user id and the booking-warning alarms, then
            // resetting and initializing app startup again.
            AppContext.setUserId(null);
            AlarmBroadcastReceiver.clearBookingWarnings(getContext().getApplicationContext(), "AlarmBroadcastReceiver.booking_expiration_warning");
            AppInitializer.INSTANCE.reset();
            AppInitializer.INSTANCE.initialize();
        }
    }

    /**
     * Every dialog built here is non-cancelable, so only the positive button carries an action.
     */
    @Override
    public void onDialogNeutral(Bundle data, String tag) {
        // IGNORE
    }

    @Override
    public void onDialogCancel(Bundle data, String tag) {
        // IGNORE
    }
}
