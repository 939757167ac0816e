/*
 * An Android InputFilter for money entry, called for each edit with the inserted source and the
 * range of dest it replaces. Returning the source accepts the edit, returning empty text drops the
 * insertion, and returning the replaced range of dest keeps the old text. It lets through digits
 * and a dot, blocks typing past the second decimal place, and caps the value at maxAmount.
 */
package com.bridalix.android.library.kit.util.money;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierInputFilter implements InputFilter {

    /**
     * Public and mutable, and the cap is inclusive, so 9999999.99 itself is accepted.
     */
    public double maxAmount = 9999999.99;

    public Pattern numberPattern = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        // An empty source is a deletion, and returning empty text lets it remove the range, so
        // deletions skip every check below.
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }

        Matcher matcher = numberPattern.matcher(source);

        boolean hasDot = destText.contains(".");
        boolean isMatched = matcher.matches();
        if (hasDot) {   //保留两位有效数字
            if (!isMatched) {
                return "";
            }
            if (".".equals(source.toString())) {//有小数点不应该再输入小数点
                return "";
            }
            // This is the distance from the dot to the end of the replaced range. In dest 12.34,
            // inserting at offset 5 gives 5 - 2 = 3 and is refused, while offset 4 gives 2 and
            // passes. Positions before the dot give negative values and also pass.
            int index = dend - destText.indexOf(".");
            if (index > 2) {
                return dest.subSequence(dstart, dend);
            }
        } else {
            if (!isMatched) {
                return "";
            }
            if (".".equals(source.toString()) && TextUtils.isEmpty(destText)) {//第一个字符不能是.
                return "";
            }
            if (!".".equals(source.toString()) && "0".equals(destText)) {//被删除到只剩0的时候不应该再继续输入其他数字
                return "";
            }
        }

        if (!TextUtils.isEmpty(dest)) {
            // Blocks a leading zero in front of existing text, so typing 0 at the start of 5
            // cannot make 05.
            if (dstart == 0 && sourceText.startsWith("0")) {
                return "";
            }
        }

        //验证输入金额的大小
        double dValue;
        // The candidate is the dest text with the replaced range swapped for the source.
        StringBuilder stringBuilder = new StringBuilder(destText);
        stringBuilder.replace(dstart, dend, sourceText);
        try {
            dValue = Double.parseDouble(stringBuilder.toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // Unparseable text is refused.
            return dest.subSequence(dstart, dend);
        }
        // For example, dest 9999999 plus a typed 9 gives 99999999, which is above the cap, so the
        // old text stays.
        if (dValue > maxAmount) {
            return dest.subSequence(dstart, dend);
        }

        if (dValue < 0) {
            return dest.subSequence(dstart, dend);
        }

        return sourceText;
    }
}
