/*
 * Turns web addresses in text into clickable spans that open WebActivity. getWeiboContent finds
 * URLs with Android's WEB_URL pattern and, through addLinkSpan, wraps each one in a
 * QFClickableSpan whose target is normalized by its prefix. changeColor instead replaces existing
 * URLSpans with underlined, colored ClickableSpans. In each span, a non-null tag on the clicked
 * view consumes that click: the tag is cleared and nothing opens. The context is cast to Activity
 * on click, and color arguments are color resource ids.
 */
package com.pellavo.job.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pellavo.job.ui.WebActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MatchStringUtil {

    private static final String REGEX_HTML = Patterns.WEB_URL.toString();
    /**
     * Suffixes that let a bare match with no scheme and no www become a link; they are matched
     * with a plain endsWith.
     */
    private static final String[] mEnds = new String[]{"com", "cn", "org", "net", "edu", "gov", "mil", "biz", "info", "name", "museum", "us", "uk"};
    /**
     * The pattern is wrapped in a group, compiled once and reused.
     */
    private static final String regex_chat = "(" + REGEX_HTML + ")";
    private static final Pattern pattern_chat = Pattern.compile(regex_chat);

    /**
     * Mutates the given builder and returns that same builder; each match is spanned
     * independently.
     */
    public static SpannableStringBuilder getWeiboContent(Context context, SpannableStringBuilder spanString, int color) {
        Matcher matcher = pattern_chat.matcher(spanString);
        while (matcher.find()) {
            addLinkSpan(context, spanString, matcher, color);
        }
        return spanString;
    }

    public static void changeColor(Context context, SpannableStringBuilder sp, Spanned html, int color) {
        // Only URLSpans within the first html.length() characters of sp are replaced.
        int textLength = html.length();
        URLSpan[] urlSpans = sp.getSpans(0, textLength, URLSpan.class);
        for (final URLSpan span : urlSpans) {
            int start = sp.getSpanStart(span);
            int end = sp.getSpanEnd(span);
            // Start, end and flags are read before removal so the replacement covers exactly the
            // same range with the same flags.
            int flags = sp.getSpanFlags(span);
            sp.removeSpan(span);
            sp.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(true); //设置下划线
                    // color is a resource id, resolved on every draw.
                    ds.setColor(ContextCompat.getColor(context, color)); //设置颜色
                }

                @Override
                public void onClick(final View view) {
                    if (view.getTag() != null) {
                        view.setTag(null);
                        return;
                    }
                    WebActivity.openWeb((Activity) context, span.getURL());
                }
            }, start, end, flags);
        }
    }

    private static void addLinkSpan(final Context context, Spannable spannable, Matcher matcher, int color) {
        // The three checks are independent. A scheme link ending in a listed suffix is excluded from
        // the third check, so it gets only one span over its range.
        if (matcher.group().startsWith("http") || matcher.group().startsWith("ftp") || matcher.group().startsWith("https")) {
            // Links starting with a scheme open exactly as matched.
            int linkStart = matcher.start();
            final String htmlStr = matcher.group();
            QFClickableSpan replaceExpressionURLSpan = new QFClickableSpan(context, color) {
                @Override
                public void onClick(final View view) {
                    if (view.getTag() != null) {
                        view.setTag(null);
                        return;
                    }
                    WebActivity.openWeb((Activity) context, htmlStr);
                }
            };
            spannable.setSpan(replaceExpressionURLSpan, linkStart, linkStart + htmlStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (matcher.group().startsWith("www")) {
            int linkStart = matcher.start();
            final String htmlStr = matcher.group();
            QFClickableSpan replaceExpressionURLSpan2 = new QFClickableSpan(context, color) {
                @Override
                public void onClick(final View view) {
                    if (view.getTag() != null) {
                        view.setTag(null);
                        return;
                    }
                    WebActivity.openWeb((Activity) context, "http://" + htmlStr);
                }
            };
            spannable.setSpan(replaceExpressionURLSpan2, linkStart, linkStart + htmlStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!matcher.group().startsWith("www") && !matcher.group().startsWith("http") && !matcher.group().startsWith("ftp") && matchEnd(matcher.group())) {
            int linkStart = matcher.start();
            final String htmlStr = matcher.group();
            QFClickableSpan replaceExpressionURLSpan2 = new QFClickableSpan(context, color) {
                @Override
                public void onClick(final View view) {
                    if (view.getTag() != null) {
                        view.setTag(null);
                        return;
                    }
                    WebActivity.openWeb((Activity) context, "http://www." + htmlStr);
                }
            };
            spannable.setSpan(replaceExpressionURLSpan2, linkStart, linkStart + htmlStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * True if the text ends with any listed suffix; no dot is required, so "telecom" matches
     * "com". The loop does not stop at the first hit.
     */
    private static boolean matchEnd(String end) {
        boolean flag = false;
        for (int i = 0; i < mEnds.length; i++) {
            if (end.endsWith(mEnds[i])) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Link span drawn without an underline; its own onClick does nothing, so the spans built above
     * override it.
     */
    static class QFClickableSpan extends ClickableSpan {

        private int mColor;
        private Context context;

        /**
         * The color stays 0, which selects the fixed fallback color.
         */
        public QFClickableSpan(Context context) {
            this.context = context;
        }

        public QFClickableSpan(Context context, int color) {
            this.context = context;
            this.mColor = color;
        }

        @Override
        public void onClick(View widget) {

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Zero means the literal #507daf is used; any other value is resolved as a color
            // resource id.
            if (mColor != 0) {
                ds.setColor(ContextCompat.getColor(context, mColor));
            } else {
                ds.setColor(Color.parseColor("#507daf"));
            }
            ds.setUnderlineText(false); //去除超链接的下划线
        }
    }
}
