/*
 * Builds the whole widget in code: a row of six bordered cells, a transparent EditText stretched
 * over them, and a hidden tip line beneath. Every text change repaints all six cells from the
 * field's length, and when the length is six the code is passed to the listener if one is set.
 * showTip lets the caller show or hide a message, for example a server error, beneath the cells.
 */
package com.btr.tyc.View;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The six-digit password box: a row of six cells with a transparent EditText laid over them that
 * takes the taps and the keyboard, and a tip line below. Each digit typed fills the next cell
 * (shown as a dot); the sixth hands the code to the InputCompleteListener.
 */
public class ActivationCodeBox extends LinearLayout {

    /**
     * Sets both the number of cells and the EditText's length cap, so the two always match.
     */
    private static final int CODE_LENGTH = 6;

    private final EditText etCode;
    /**
     * Display only: each cell shows a dot or nothing, and the digits themselves live only in
     * etCode.
     */
    private final TextView[] cells = new TextView[CODE_LENGTH];
    private final TextView tvTip;
    private InputCompleteListener inputCompleteListener;

    public interface InputCompleteListener {
        void inputComplete(String code);
    }

    public ActivationCodeBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Converts the dp sizes below into pixels; at density 3 a cell is 135 px tall with 12 px
        // side margins and a 3 px border, and the border never falls below 1 px.
        float density = getResources().getDisplayMetrics().density;

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.parseColor("#202020"));
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke((int) Math.max(1, density), Color.parseColor("#999999"));
            cell.setBackground(border);
            // Width 0 with weight 1 splits the row into six cells of equal width, whatever the
            // box's width.
            LayoutParams lp = new LayoutParams(0, (int) (45 * density), 1);
            lp.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
            row.addView(cell, lp);
            cells[i] = cell;
        }

        //透明的输入框盖在格子上,点格子即弹出数字键盘
        etCode = new EditText(context);
        // Brings up a numeric keyboard; the password variation keeps the digits out of view.
        etCode.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // A seventh digit is refused, so the length never goes above six and the cells never
        // overflow.
        etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        etCode.setBackground(null);
        // Transparent text, no cursor and no long-press menu leave only the cells' dots visible,
        // although this field is the one that takes the input.
        etCode.setTextColor(Color.TRANSPARENT);
        etCode.setCursorVisible(false);
        etCode.setLongClickable(false);
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // Redraws every cell from the length alone; for "123" the first three cells
                    // show dots and the last three are blank, and deleting a digit clears its cell
                    // the same way.
                    cells[i].setText(i < s.length() ? "●" : "");
                }
                // Fires each time the text reaches six digits, so deleting one and typing it again
                // calls the listener a second time.
                if (s.length() == CODE_LENGTH && inputCompleteListener != null) {
                    inputCompleteListener.inputComplete(s.toString());
                }
            }
        });

        FrameLayout box = new FrameLayout(context);
        box.addView(row, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Added after the row, so it lies on top in the FrameLayout and gets the taps that land on
        // the cells.
        box.addView(etCode, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(box, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tvTip = new TextView(context);
        tvTip.setTextColor(Color.parseColor("#EF000C"));
        tvTip.setGravity(Gravity.CENTER);
        // GONE takes up no space, so the box is no taller until showTip makes the tip visible.
        tvTip.setVisibility(GONE);
        LayoutParams tipLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipLp.topMargin = (int) (8 * density);
        addView(tvTip, tipLp);

        etCode.requestFocus();
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        inputCompleteListener = listener;
    }

    //显示或隐藏提示信息(如服务器返回的错误)
    public void showTip(boolean show, String tip) {
        // The text is set even when hiding, so a later show with a new tip never flashes the old
        // one.
        tvTip.setText(tip);
        tvTip.setVisibility(show ? VISIBLE : GONE);
    }
}
