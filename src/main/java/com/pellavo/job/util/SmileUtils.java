/*
 * Turns text containing bracketed tokens [s_16] to [s_69] into styled text where each token is
 * drawn as the mipmap image of the same name. The static block compiles one literal pattern per
 * token into emoticons. addSmiles runs every pattern over a SpannableStringBuilder and sets an
 * ImageSpan on each match, sized from the caller's emoji size. getSmiledText escapes the raw text,
 * parses it with Html.fromHtml, adds the images and hands the result to MatchStringUtil for
 * coloring and the final conversion. containsKey reports whether a string holds any token.
 */
package com.pellavo.job.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import com.pellavo.job.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmileUtils {

    /**
     * Fifty-four tokens, from 16 to 69; each is registered against the same-named mipmap in the
     * static block.
     */
    public static final String s_16 = "[s_16]";
    public static final String s_17 = "[s_17]";
    public static final String s_18 = "[s_18]";
    public static final String s_19 = "[s_19]";
    public static final String s_20 = "[s_20]";
    public static final String s_21 = "[s_21]";
    public static final String s_22 = "[s_22]";
    public static final String s_23 = "[s_23]";
    public static final String s_24 = "[s_24]";
    public static final String s_25 = "[s_25]";
    public static final String s_26 = "[s_26]";
    public static final String s_27 = "[s_27]";
    public static final String s_28 = "[s_28]";
    public static final String s_29 = "[s_29]";
    public static final String s_30 = "[s_30]";
    public static final String s_31 = "[s_31]";
    public static final String s_32 = "[s_32]";
    public static final String s_33 = "[s_33]";
    public static final String s_34 = "[s_34]";
    public static final String s_35 = "[s_35]";
    public static final String s_36 = "[s_36]";
    public static final String s_37 = "[s_37]";
    public static final String s_38 = "[s_38]";
    public static final String s_39 = "[s_39]";
    public static final String s_40 = "[s_40]";
    public static final String s_41 = "[s_41]";
    public static final String s_42 = "[s_42]";
    public static final String s_43 = "[s_43]";
    public static final String s_44 = "[s_44]";
    public static final String s_45 = "[s_45]";
    public static final String s_46 = "[s_46]";
    public static final String s_47 = "[s_47]";
    public static final String s_48 = "[s_48]";
    public static final String s_49 = "[s_49]";
    public static final String s_50 = "[s_50]";
    public static final String s_51 = "[s_51]";
    public static final String s_52 = "[s_52]";
    public static final String s_53 = "[s_53]";
    public static final String s_54 = "[s_54]";
    public static final String s_55 = "[s_55]";
    public static final String s_56 = "[s_56]";
    public static final String s_57 = "[s_57]";
    public static final String s_58 = "[s_58]";
    public static final String s_59 = "[s_59]";
    public static final String s_60 = "[s_60]";
    public static final String s_61 = "[s_61]";
    public static final String s_62 = "[s_62]";
    public static final String s_63 = "[s_63]";
    public static final String s_64 = "[s_64]";
    public static final String s_65 = "[s_65]";
    public static final String s_66 = "[s_66]";
    public static final String s_67 = "[s_67]";
    public static final String s_68 = "[s_68]";
    public static final String s_69 = "[s_69]";

    private static final Spannable.Factory spannableFactory = Spannable.Factory
            .getInstance();

    /**
     * Keyed by compiled Pattern, and iterated in HashMap's unspecified order. Every token is
     * exactly six characters with a distinct two-digit number, so no token can contain or overlap
     * another, and the order does not change which spans are set.
     */
    private static final Map<Pattern, Integer> emoticons = new HashMap<Pattern, Integer>();

    static {
        // Filled once during class initialization and never written afterwards, so later reads see
        // a fixed map.
        addPattern(emoticons, s_16, R.mipmap.s_16);
        addPattern(emoticons, s_17, R.mipmap.s_17);
        addPattern(emoticons, s_18, R.mipmap.s_18);
        addPattern(emoticons, s_19, R.mipmap.s_19);
        addPattern(emoticons, s_20, R.mipmap.s_20);
        addPattern(emoticons, s_21, R.mipmap.s_21);
        addPattern(emoticons, s_22, R.mipmap.s_22);
        addPattern(emoticons, s_23, R.mipmap.s_23);
        addPattern(emoticons, s_24, R.mipmap.s_24);
        addPattern(emoticons, s_25, R.mipmap.s_25);
        addPattern(emoticons, s_26, R.mipmap.s_26);
        addPattern(emoticons, s_27, R.mipmap.s_27);
        addPattern(emoticons, s_28, R.mipmap.s_28);
        addPattern(emoticons, s_29, R.mipmap.s_29);
        addPattern(emoticons, s_30, R.mipmap.s_30);
        addPattern(emoticons, s_31, R.mipmap.s_31);
        addPattern(emoticons, s_32, R.mipmap.s_32);
        addPattern(emoticons, s_33, R.mipmap.s_33);
        addPattern(emoticons, s_34, R.mipmap.s_34);
        addPattern(emoticons, s_35, R.mipmap.s_35);
        addPattern(emoticons, s_36, R.mipmap.s_36);
        addPattern(emoticons, s_37, R.mipmap.s_37);
        addPattern(emoticons, s_38, R.mipmap.s_38);
        addPattern(emoticons, s_39, R.mipmap.s_39);
        addPattern(emoticons, s_40, R.mipmap.s_40);
        addPattern(emoticons, s_41, R.mipmap.s_41);
        addPattern(emoticons, s_42, R.mipmap.s_42);
        addPattern(emoticons, s_43, R.mipmap.s_43);
        addPattern(emoticons, s_44, R.mipmap.s_44);
        addPattern(emoticons, s_45, R.mipmap.s_45);
        addPattern(emoticons, s_46, R.mipmap.s_46);
        addPattern(emoticons, s_47, R.mipmap.s_47);
        addPattern(emoticons, s_48, R.mipmap.s_48);
        addPattern(emoticons, s_49, R.mipmap.s_49);
        addPattern(emoticons, s_50, R.mipmap.s_50);
        addPattern(emoticons, s_51, R.mipmap.s_51);
        addPattern(emoticons, s_52, R.mipmap.s_52);
        addPattern(emoticons, s_53, R.mipmap.s_53);
        addPattern(emoticons, s_54, R.mipmap.s_54);
        addPattern(emoticons, s_55, R.mipmap.s_55);
        addPattern(emoticons, s_56, R.mipmap.s_56);
        addPattern(emoticons, s_57, R.mipmap.s_57);
        addPattern(emoticons, s_58, R.mipmap.s_58);
        addPattern(emoticons, s_59, R.mipmap.s_59);
        addPattern(emoticons, s_60, R.mipmap.s_60);
        addPattern(emoticons, s_61, R.mipmap.s_61);
        addPattern(emoticons, s_62, R.mipmap.s_62);
        addPattern(emoticons, s_63, R.mipmap.s_63);
        addPattern(emoticons, s_64, R.mipmap.s_64);
        addPattern(emoticons, s_65, R.mipmap.s_65);
        addPattern(emoticons, s_66, R.mipmap.s_66);
        addPattern(emoticons, s_67, R.mipmap.s_67);
        addPattern(emoticons, s_68, R.mipmap.s_68);
        addPattern(emoticons, s_69, R.mipmap.s_69);
    }

    private static void addPattern(Map<Pattern, Integer> map, String smile,
                                   int resource) {
        // Pattern.quote makes the brackets literal; without it, "[s_16]" would be a character
        // class matching a single character.
        map.put(Pattern.compile(Pattern.quote(smile)), resource);
    }

    /**
     * replace existing spannable with smiles
     *
     * @param context
     * @param spannable
     * @return
     */
    public static boolean addSmiles(Context context,
                                    SpannableStringBuilder spannable, int emojiSize) {
        // Each image is a square of emojiSize plus 2dp in pixels; for example, if 2dp converts to
        // 6 px, an emojiSize of 40 gives 46 px.
        int size = QMUIDisplayHelper.dp2px(context, 2) + emojiSize;
        boolean hasChanges = false;
        // Every pattern is tried over the whole builder, and hasChanges becomes true once any span
        // is set.
        for (Map.Entry<Pattern, Integer> entry : emoticons.entrySet()) {
            Matcher matcher = entry.getKey().matcher(spannable);
            while (matcher.find()) {
                boolean set = true;
                // getSpans returns image spans overlapping the match. Spans lying wholly inside it
                // are removed, so running this again on the same builder replaces images instead
                // of stacking them; for example, a second call on "[s_20]" swaps the old span for
                // a new one. A span reaching outside the match clears set, and that match is left
                // untouched.
                for (ImageSpan span : spannable.getSpans(matcher.start(),
                        matcher.end(), ImageSpan.class))
                    if (spannable.getSpanStart(span) >= matcher.start()
                            && spannable.getSpanEnd(span) <= matcher.end())
                        spannable.removeSpan(span);
                    else {
                        set = false;
                        break;
                    }
                if (set) {
                    hasChanges = true;
                    // The mapped mipmap is loaded and its bounds fixed to size by size pixels,
                    // which ImageSpan uses for layout.
                    Drawable drawable = ContextCompat.getDrawable(context, entry.getValue());
                    drawable.setBounds(0, 0, size, size);
                    ImageSpan span = null;
                    // ALIGN_CENTER exists only from API 29 (Q), so older versions align the image
                    // to the text bottom.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        span = new ImageSpan(drawable, ImageSpan.ALIGN_CENTER);
                    } else {
                        span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                    }
                    // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the token outside
                    // the image span.
                    spannable.setSpan(span,
                            matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return hasChanges;
    }

    public static SpannableStringBuilder getSmiledText(Context context,
                                                       CharSequence text, int emojiSize) {

        // Line breaks become <br/> so fromHtml keeps them, and &, < and > are escaped to show literally. For
        // example, "a & b\nc" becomes "a &amp; b<br/>c". Escaping runs before the <br/> insertion
        // so the inserted tags are not escaped.
        String htmlString = text.toString()
                .replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\r\n", "<br/>").replace("\n", "<br/>");
        Spanned spanned;
        // Below API 24 only the one-argument fromHtml exists; from 24, COMPACT mode separates
        // block elements with single line breaks.
        if (Build.VERSION.SDK_INT < 24) {
            spanned = Html.fromHtml(htmlString);
        } else {
            spanned = Html.fromHtml(htmlString, Html.FROM_HTML_MODE_COMPACT);
        }
        // Copied into a mutable builder so spans can be removed and added.
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        addSmiles(context, builder, emojiSize);
        // colorBg holds a color resource id, not a color value, and is passed to both
        // MatchStringUtil calls. Smiles are added before those calls, and the method returns
        // whatever getWeiboContent builds from the builder.
        int colorBg = R.color.color_15bfff;
        MatchStringUtil.changeColor(context, builder, spanned, colorBg);
        return MatchStringUtil.getWeiboContent(context, builder, colorBg);
    }

    /**
     * Returns true when any token appears anywhere in key, not only when key equals one; for
     * example, "hi [s_30]" gives true and "[s_70]" gives false.
     */
    public static boolean containsKey(String key) {
        boolean b = false;
        for (Map.Entry<Pattern, Integer> entry : emoticons.entrySet()) {
            Matcher matcher = entry.getKey().matcher(key);
            if (matcher.find()) {
                b = true;
                break;
            }

        }

        return b;
    }
}
