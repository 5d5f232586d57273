// Stand-in for Android-PickerView's OptionsPickerView: a dialog with three linked wheels (the
// second follows the first, the third the first two); "确定" hands the chosen positions over.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> options1;
    private List<List<String>> options2;
    private List<List<List<String>>> options3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> options1, List<List<String>> options2, List<List<List<String>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    /**
     * Shown as an AlertDialog of three NumberPickers, unlike Android-PickerView, which by default
     * shows its own wheel view as a popup at the bottom of the screen.
     */
    public void show() {
        final LinearLayout wheels = new LinearLayout(context);
        final NumberPicker wheel1 = wheel(wheels);
        final NumberPicker wheel2 = wheel(wheels);
        final NumberPicker wheel3 = wheel(wheels);
        fill(wheel1, options1);
        fill(wheel2, at(options2, 0));
        fill(wheel3, at(at(options3, 0), 0));
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(wheel2, at(options2, newVal));
                fill(wheel3, at(at(options3, newVal), 0));
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(wheel3, at(at(options3, wheel1.getValue()), newVal));
            }
        });
        new AlertDialog.Builder(context)
                .setView(wheels)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), wheels);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private NumberPicker wheel(LinearLayout wheels) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    // Shows the labels (toString()) of items on the wheel, at the first one.
    private static void fill(NumberPicker wheel, List<?> items) {
        // Labels come only from toString here, while Android-PickerView takes getPickerViewText()
        // from items that implement IPickerViewData.
        String[] labels = new String[Math.max(items.size(), 1)];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(false);
    }

    private static <E> List<E> at(List<List<E>> lists, int index) {
        List<E> list = lists != null && index < lists.size() ? lists.get(index) : null;
        return list != null ? list : Collections.<E>emptyList();
    }
}
