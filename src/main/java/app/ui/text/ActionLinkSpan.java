/*
 * Clickable span that forwards each click to its SpanClickListener.
 */
package app.ui.text;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ActionLinkSpan extends ClickableSpan {
    public final SpanClickListener listener;

    public ActionLinkSpan(SpanClickListener clickListener) {
        listener = clickListener;
    }

    @Override
    public void onClick(View widget) {
        listener.onClicked();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // The superclass applies the link colour and an underline; only the underline is turned
        // back off.
        ds.setUnderlineText(false);
    }
}
