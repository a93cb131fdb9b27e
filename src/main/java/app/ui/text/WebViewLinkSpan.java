/*
 * Clickable span that opens WebViewActivity for a given page type, drawn in the link colour
 * without an underline.
 */
package app.ui.text;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.melrivio.quanorex.webview.WebViewActivity;

public class WebViewLinkSpan extends ClickableSpan {
    public final WebViewActivity.PageType page;
    public final Context context;

    public WebViewLinkSpan(Context context, WebViewActivity.PageType page) {
        this.context = context;
        this.page = page;
    }

    @Override
    public void onClick(View widget) {
        // Starts the activity from the context given at construction, not the clicked widget's,
        // passing the page as a Serializable extra under url_extra.
        Intent intent = new Intent(context, WebViewActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("url_extra", page);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
