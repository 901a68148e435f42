/*
 * Builds InputFilter objects that rewrite typed or pasted text, and addFilter appends them to an
 * EditText. stringFilter supplies the character rule for the symbol filter and also works on its
 * own for any string.
 */
package com.brameria.oasismedical.myhuizhen.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入框限制：禁止空格、禁止特殊符号（含表情），以及过滤字符串中的特殊符号。
 * 两个 setEditTextInhibit... 方法把过滤器加在已有过滤器之后，可以同时对一个输入框使用。
 */
public class EditTextVerify {

    /**
     * 允许的字符：汉字、字母、数字和“·”（少数民族姓名中的间隔号）
     */
    private static final Pattern SPECIAL_CHAR = Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5·]");

    //禁止输入空格
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only the inserted span source[start, end) is examined. dest holds the text
                // already in the box and is left alone.
                String text = source.subSequence(start, end).toString();
                if (text.contains(" ")) {
                    return text.replace(" ", "");
                }
                // Returning null tells Android to accept the input unchanged, while returning a
                // string replaces the inserted span with that string.
                return null;
            }
        };
        addFilter(editText, filter);
    }

    //禁止输入特殊符号和表情
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String text = source.subSequence(start, end).toString();
                // Emoji fall outside the allowed classes and are removed, so pasting "李·明😀" keeps
                // "李·明".
                String filtered = stringFilter(text);
                // Comparing first lets unchanged input pass as null, which keeps any spans on the
                // source text.
                if (!filtered.equals(text)) {
                    return filtered;
                }
                return null;
            }
        };
        addFilter(editText, filter);
    }

    //去掉字符串中的特殊符号，例如 "张三@#" 得到 "张三"
    public static String stringFilter(String str) {
        Matcher m = SPECIAL_CHAR.matcher(str);
        return m.replaceAll("");
    }

    private static void addFilter(EditText editText, InputFilter filter) {
        // Copies the current filters and puts the new one last, so filters already set, such as a
        // length limit, keep working. Calling the same setter twice adds a second copy.
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }
}
