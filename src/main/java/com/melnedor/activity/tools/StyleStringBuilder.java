/*
 * Wraps a SpannableStringBuilder to join plain text and StyleString pieces into one Spanned.
 * formatString colors every regex match of a keyword in a text, merging matches that touch into a
 * single span. If anything throws, it returns the plain text.
 */
package com.melnedor.activity.tools;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StyleStringBuilder {
    private final SpannableStringBuilder builder ;
	public StyleStringBuilder() {
		builder  = new SpannableStringBuilder();
	}
	public StyleStringBuilder(StyleString ss) {
		builder  = new SpannableStringBuilder();
		append(ss.toStyleString());
	}
	public StyleStringBuilder(CharSequence str) {
		builder  = new SpannableStringBuilder();
		append(str);
	}
    public StyleStringBuilder append(CharSequence str) {
		builder.append(str);
		return this;
    }
    public StyleStringBuilder append(StyleString ss) {
		builder.append(ss.toStyleString());
		return this;
    }
	public Spanned build() {
		// Returns the live builder, so later appends change text already handed out.
		return builder;
	}

	public static CharSequence formatString(final Context context, String text,
														  String searchKeyword, int highLightColor) {

		try {

			SpannableStringBuilder builder = new SpannableStringBuilder(text);
			// The keyword is used as a regex; an invalid pattern throws and the catch returns the
			// unstyled text.
			Pattern pattern = Pattern.compile(searchKeyword);
			Matcher matcher = pattern.matcher(text);

			// s and e bound the current run of touching matches and are still equal before the
			// first match.
			int s = 0;
			int e = 0;
			while (matcher.find()) {
				// For "ab" in "ababxab" the matches are 0-2, 2-4 and 5-7; the first two extend the
				// run to 0-4, the third sets the span 0-4 and starts a new run 5-7, which the code
				// after the loop colors.
				if (matcher.start() == e) {
					e = matcher.end();
					continue;
				}
				if(s != e)
					builder.setSpan(new ForegroundColorSpan(
									ContextCompat.getColor(context, highLightColor)), s, e,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				s = matcher.start();
				e = matcher.end();
			}
			// Colors the last run, which the loop never gets to apply.
			if(s != e)
				builder.setSpan(new ForegroundColorSpan(
								ContextCompat.getColor(context, highLightColor)), s, e,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
		} catch (Exception e) {
			return text;
		}
	}
}
