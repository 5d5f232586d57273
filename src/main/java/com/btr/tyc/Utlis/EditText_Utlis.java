/*
 * Installs two input filters on an EditText: the first strips spaces from whatever is typed or
 * pasted, and the second caps the length once the spaces are gone.
 */
package com.btr.tyc.Utlis;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * Input limits for the password fields.
 */
public class EditText_Utlis {

    //禁止输入空格,并限制最大长度
    public static void setEditTextInhibitInputSpace(EditText editText, int maxLength) {
        InputFilter noSpace = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String input = source.subSequence(start, end).toString();
                if (input.contains(" ")) {
                    return input.replace(" ", "");
                }
                return null;
            }
        };
        // setFilters replaces any filters the field had before; the order means the length cap
        // counts the text after spaces are removed.
        editText.setFilters(new InputFilter[]{noSpace, new InputFilter.LengthFilter(maxLength)});
    }
}
