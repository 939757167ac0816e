/*
 * Maps bracketed emoji names, whose text comes from EmojiManager.TextIDs string resources, to
 * drawables and renders chat text that contains them. Emoji(dpSize) builds a name-to-raw-resource
 * map; decodeEmoji rewrites known [name] tokens as <img> tags; setTextSpanned escapes the text,
 * turns newlines into <br>, decodes emoji, parses the result with IMImageGetter and adds LinkSpan
 * links. TextIDs and ResourceIds are read by the same index i.
 */
package com.welrerio.im.ui.chat.emoji;

import android.content.res.Resources;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.widget.TextView;

import com.welrerio.im.basic.protocol.router.IMContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Emoji {
    public int resourceId;
    public String text;

    /**
     * Static, so each Emoji(dpSize) construction changes the size seen by every user of this
     * class.
     */
    public static int emoji_size = 20;

    public String _resourceName = "mood";

    public Map<String, Integer> mEmojisId = new HashMap<>();

    public ArrayList<String> mEmojisName = new ArrayList<>();

    public Emoji() {

    }

    public Emoji(int dpSize) {

        emoji_size = dpSize;

        // Counts only entries with non-empty text, so skipped slots use no number: if entry 3 has
        // no text, entry 4 gets the name mood03.
        int index = 0;
        for (int i = 0; i < EmojiManager.TextIDs.length; i++) {
            String type = getEmojiText(i);
            if (TextUtils.isEmpty(type)) {
                continue;
            }
            String str = "[" + type + "]";

            // raw resource names are zero-padded to two digits, e.g. mood05
            String indexName = _resourceName + (index >= 10 ? String.valueOf(index) : "0" + index);
            index++;
            Resources resources = IMContext.get().getContext().getResources();
            // getIdentifier returns 0 when no raw resource has that name, and the 0 is stored as
            // is.
            int id = resources.getIdentifier(indexName, "raw",
                    IMContext.get().getContext().getPackageName());
            mEmojisName.add(str);
            mEmojisId.put(str, id);
        }
    }

    private Emoji(int id, String text) {
        this.resourceId = id;
        this.text = text;
    }

    public static String decodeEmoji(String content) {
        // Example: a[smile]b with smile known becomes a<img src="smile">b, an unknown [x] stays
        // [x], a nested [a[smile] keeps [a and converts the rest, and an unterminated [ab is kept
        // as written.
        StringBuilder buf = new StringBuilder();
        StringBuilder res = new StringBuilder();
        boolean inEmoji = false;
        char[] charArray = content.toCharArray();
        for (char c : charArray) {
            if (c == '[') {
                inEmoji = true;
                // A second '[' flushes any half-read name as plain text, so only the innermost
                // bracket pair is treated as a token.
                res.append(buf);
                res.append(c);
                buf = new StringBuilder();
            } else if (inEmoji && c != ']') {
                buf.append(c);
            } else if (c == ']' && inEmoji) {
                inEmoji = false;
                String str = buf.toString();
                Emoji emoji = null;
                if (!TextUtils.isEmpty(str)) {
                    emoji = getEmojiByText(str);
                }
                if (emoji != null) {
                    // The src carries the emoji name itself, not a resource id; IMImageGetter
                    // receives this string when Html.fromHtml reaches the tag.
                    String decodeStr = "<img src=\"" + buf
                            .toString() + "\">";
                    // remove [
                    res.deleteCharAt(res.length() - 1);

                    res.append(decodeStr);
                } else {
                    res.append(str + "]");
                }
                buf = new StringBuilder();
            } else {
                res.append(c);
            }
        }
        if (inEmoji) {
            res.append(buf);
        }
        return res.toString();
    }

    public static Emoji getEmojiByText(String text) {
        // Linear scan that builds a new Emoji on a match and returns null when no text matches.
        for (int i = 0, len = EmojiManager.TextIDs.length; i < len; i++) {
            String str = getEmojiText(i);
            if (str.equals(text)) {
                return new Emoji(EmojiManager.ResourceIds[i], str);
            }
        }
        return null;
    }

    private static String getEmojiText(int i) {
        int textId = EmojiManager.TextIDs[i];
        // Non-positive ids yield empty text, which the constructor skips and decodeEmoji never
        // looks up.
        if (textId > 0) {
            return IMContext.get().getContext().getString(textId);
        } else {
            return "";
        }
    }

    public static void setTextSpanned(TextView textView, String content, int textSize) {
        setTextSpanned(textView, content, textSize, true);
    }

    public static void setTextSpanned(TextView textView, String content, int textSize, boolean isLink) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(content)) {
            // split drops trailing empty strings, so a\n\n yields only a and becomes a<br>, while
            // a\nb becomes a<br>b<br> and is trimmed below to a<br>b.
            String[] split = content.split("\n");
            for (String s : split) {
                // Escaping first keeps user-typed tags as text; only the <br> and emoji <img> tags
                // added here are parsed as HTML.
                sb.append(TextUtils.htmlEncode(s) + "<br>");
            }
            // Removes the last <br> (4 characters) unless the content itself ended with a newline.
            if (sb.toString().endsWith("<br>") && !content.endsWith("\n"))
                sb = new StringBuilder(sb.substring(0, sb.length() - 4));
        }

        Spanned span = Html.fromHtml(decodeEmoji(sb.toString()),
                new IMImageGetter(textSize, textView), null);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(span);
        // Linkify removes URLSpans already on the builder before adding its own, so the second
        // loop below restores the link ranges found in span.
        Linkify.addLinks(spannableStringBuilder, Linkify.ALL);
        URLSpan[] spans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), URLSpan.class);
        for (URLSpan uri : spans) {
            int end = spannableStringBuilder.getSpanEnd(uri);
            int start = spannableStringBuilder.getSpanStart(uri);
            LinkSpan linkSpan = new LinkSpan(uri.getURL());
            spannableStringBuilder.setSpan(linkSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        // Offsets taken from span fit the builder because the builder was copied from span and
        // Linkify adds no characters.
        URLSpan[] items = span.getSpans(0, span.length(), URLSpan.class);
        for (URLSpan item : items) {
            int end = span.getSpanEnd(item);
            int start = span.getSpanStart(item);
            LinkSpan linkSpan = new LinkSpan(item.getURL());
            spannableStringBuilder.setSpan(linkSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        textView.setText(spannableStringBuilder);
        // Links are tappable only with LinkMovementMethod; the three-argument overload always
        // passes true.
        if (isLink) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Counts every ResourceIds slot, including any whose text is empty.
     */
    public int size() {
        return EmojiManager.ResourceIds.length;
    }

    public Emoji getEmoji(int i) {
        return new Emoji(EmojiManager.ResourceIds[i], getEmojiText(i));
    }

}
