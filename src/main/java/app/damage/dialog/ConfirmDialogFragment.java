/*
 * Shows an AlertDialog built entirely from its argument Bundle and reports a button click or a
 * cancel to a Listener. Builder writes the same keys that onCreateDialog reads ("title_id",
 * "message_id", "positive_id", "cancelable"), so its Bundle must be passed to setArguments before
 * the fragment is shown. onClick and onCancel both lead into dispatchResult. That method finds a
 * listener when first needed and maps the button code to one of three callbacks. Each callback
 * gets the original arguments and the fragment tag, so one listener can tell several dialogs
 * apart.
 */
package app.damage.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;

import com.melrivio.quanorex.R;

public class ConfirmDialogFragment extends AppCompatDialogFragment implements DialogInterface.OnClickListener {
    /**
     * Can be set directly by the caller. If it is left null, it is resolved on the first dispatch
     * and then reused for every later result.
     */
    public Listener listener;

    public interface Listener {
        void onDialogPositive(Bundle args, String tag);

        void onDialogNeutral(Bundle args, String tag);

        void onDialogCancel(Bundle args, String tag);
    }

    /**
     * The type parameter lets a subclass chain these final setters and get its own type back. The
     * unchecked cast holds only if T is the runtime class of the builder.
     */
    public static class Builder<T extends Builder> {
        public final Bundle args = new Bundle();
        public Fragment target;

        public final T setTitleId(int val) {
            args.putInt("title_id", val);
            return (T) this;
        }

        public final T setMessageId(int val) {
            args.putInt("message_id", val);
            return (T) this;
        }

        public final T setPositiveId(int val) {
            args.putInt("positive_id", val);
            return (T) this;
        }

        public final T setCancelable(boolean val) {
            args.putBoolean("cancelable", val);
            return (T) this;
        }
    }

    /**
     * The target fragment is checked before the hosting activity. If neither implements Listener,
     * the result is dropped without any callback. Any code other than BUTTON_POSITIVE or
     * BUTTON_NEUTRAL goes to onDialogCancel, including BUTTON_NEGATIVE from a negative button or
     * from onCancel.
     */
    public void dispatchResult(int which) {
        if (listener == null) {
            if (getTargetFragment() instanceof Listener) {
                listener = (Listener) getTargetFragment();
            } else if (getActivity() instanceof Listener) {
                listener = (Listener) getActivity();
            }
        }
        if (listener != null) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    listener.onDialogPositive(getArguments(), getTag());
                    return;
                case DialogInterface.BUTTON_NEUTRAL:
                    listener.onDialogNeutral(getArguments(), getTag());
                    return;
                default:
                    listener.onDialogCancel(getArguments(), getTag());
                    return;
            }
        }
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // A back press, or an outside touch when the dialog is cancelable, arrives here rather
        // than in onClick. It is mapped to BUTTON_NEGATIVE so it reaches onDialogCancel.
        dispatchResult(DialogInterface.BUTTON_NEGATIVE);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A click that arrives after the fragment is detached is ignored, so no listener runs and
        // dismiss is not called.
        if (!isAdded()) {
            return;
        }
        dispatchResult(which);
        // Dismissing after dispatch means the listener runs while the fragment is still added.
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // A resource id takes precedence over plain text, so with both "title_id" and "title"
        // present only the id is used. For the message, the id is checked first, then plain text,
        // then HTML, and the first key found wins.
        if (args.containsKey("title_id")) {
            builder.setTitle(args.getInt("title_id"));
        } else if (args.containsKey("title")) {
            builder.setTitle(args.getString("title"));
        }

        if (args.containsKey("message_id")) {
            builder.setMessage(args.getInt("message_id"));
        } else if (args.containsKey("message")) {
            builder.setMessage(args.getString("message"));
        } else if (args.containsKey("message_html")) {
            // The flags overload of fromHtml exists only from API 24, so older devices use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setMessage(Html.fromHtml(args.getString("message_html"), Html.FROM_HTML_MODE_LEGACY));
            } else {
                builder.setMessage(Html.fromHtml(args.getString("message_html")));
            }
        }

        if (args.containsKey("positive_id")) {
            builder.setPositiveButton(args.getInt("positive_id"), this);
        }

        // No neutral button is created here. Only a positive button and an optional negative
        // button are added.
        if (args.containsKey("negative_id")) {
            builder.setNegativeButton(args.getInt("negative_id"), this);
        }

        final AlertDialog dialog = builder.create();
        // When "cancelable" is missing it defaults to true. The flag is applied to the fragment,
        // which governs back-press cancellation, and to the dialog itself, including outside
        // touches.
        boolean cancelable = args.getBoolean("cancelable", true);
        this.setCancelable(cancelable);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);

        dialog.getWindow().setBackgroundDrawableResource(R.color.views_color);
        // The message TextView can be looked up only once the dialog is shown, so link handling is
        // attached in onShow. LinkMovementMethod makes links in HTML messages clickable. The null
        // check covers dialogs that have no message.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public final void onShow(DialogInterface dialogInterface) {
                TextView textView = (TextView) dialog.findViewById(android.R.id.message);
                if (textView != null) {
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        });

        return dialog;
    }
}
