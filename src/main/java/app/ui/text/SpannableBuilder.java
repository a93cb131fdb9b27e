/*
 * Accumulates plain text while recording where each styled piece starts, then produces a
 * SpannableStringBuilder with those styles applied. Each segment's start is the text length at the
 * moment it was appended, so order of append calls fixes the layout; build can be called
 * repeatedly and reads the current text.
 */
package app.ui.text;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;

import java.util.ArrayList;
import java.util.List;

public class SpannableBuilder {

    public StringBuilder text;

    public List<StyledSegment> segments;

    public SpannableBuilder() {
        text = new StringBuilder();
        segments = new ArrayList<>();
    }

    public SpannableBuilder append(String text, CharacterStyle... styles) {
        // Null or empty text is skipped entirely, along with any styles given for it.
        if(TextUtils.isEmpty(text)){
            return this;
        }
        if (styles != null && styles.length > 0) {
            // Start is taken before appending: after append("Hi ") then append("there", bold), the
            // bold segment covers 3 to 8.
            segments.add(new StyledSegment(text, this.text.length(), styles));
        }

        this.text.append(text);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }

    public SpannableStringBuilder build() {
        SpannableStringBuilder b = new SpannableStringBuilder(text.toString());
        for (StyledSegment segment : segments) {
            for (CharacterStyle style : segment.styles) {
                int start = segment.start;
                int end = start + segment.text.length();
                // INCLUSIVE_EXCLUSIVE makes text later inserted at a span's start join the span,
                // while text inserted at its end does not.
                b.setSpan(style, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return b;
    }

    public class StyledSegment {

        public final String text;

        public final int start;

        public final CharacterStyle[] styles;

        public StyledSegment(String text, int start, CharacterStyle[] styles) {
            this.styles = styles;
            this.text = text;
            this.start = start;
        }
    }
}
