package com.melnedor.activity.tools;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

/**
 * One piece of styled text for StyleStringBuilder. Every style covers the whole piece.
 */
public class StyleString {
    private final SpannableString text;

    public StyleString(String text) {
        this.text = new SpannableString(text);
    }

    public StyleString setTextColor(int color) {
        // text must not be empty: a zero-length EXCLUSIVE_EXCLUSIVE span throws. Text added at
        // either end later does not take the style.
        text.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * The TextView needs a LinkMovementMethod for the click to arrive.
     */
    public StyleString setClickable(ClickableSpan span) {
        text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CharSequence toStyleString() {
        return text;
    }
}
