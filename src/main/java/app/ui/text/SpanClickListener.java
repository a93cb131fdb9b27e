/*
 * Single-method callback the link spans invoke when their text is clicked.
 */
package app.ui.text;

public interface SpanClickListener {

    void onClicked();

}
