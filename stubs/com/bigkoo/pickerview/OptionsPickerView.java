/*
 * Stand-in for Android-PickerView's OptionsPickerView (see BasePickerView): three linked lists
 * (the second and third follow the choice above them when linked) and a confirm button that hands
 * the chosen positions to the listener.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class OptionsPickerView<T> extends BasePickerView {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3);
    }

    private final ListView[] lists = new ListView[3];
    private final int[] selected = new int[3];
    private List items1;
    private List items2;
    private List items3;
    private boolean linkage;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout columns = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            final int level = i;
            lists[i] = new ListView(context);
            lists[i].setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            lists[i].setOnItemClickListener((parent, view, position, id) -> select(level, position));
            columns.addView(lists[i], new LinearLayout.LayoutParams(0, 600, 1));
        }
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onOptionsSelect(selected[0], selected[1], selected[2]);
            }
        });
        // 确定 sits above the lists, so a small screen does not push it out of sight.
        root.addView(confirm);
        root.addView(columns);
        dialog.setContentView(root);
    }

    public void setPicker(ArrayList options1Items, ArrayList options2Items, ArrayList options3Items, boolean linkage) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        this.linkage = linkage;
        setSelectOptions(0, 0, 0);
    }

    // Ignored in this stub, so the lists never wrap around, unlike Android-PickerView, whose
    // wheels loop when cyclic is set.
    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        select(0, option1);
        select(1, option2);
        select(2, option3);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    private void select(int level, int position) {
        selected[level] = position;
        for (int i = level + 1; i < 3; i++) {
            selected[i] = 0;
        }
        for (int i = level; i < 3; i++) {
            List shown = itemsOf(i);
            lists[i].setAdapter(new ArrayAdapter(lists[i].getContext(), android.R.layout.simple_list_item_single_choice, shown));
            if (selected[i] < shown.size()) {
                lists[i].setItemChecked(selected[i], true);
            }
        }
    }

    private List itemsOf(int level) {
        if (level == 0) {
            return items1 != null ? items1 : Collections.emptyList();
        }
        if (level == 1) {
            List list = items2 == null ? null : linkage ? at(items2, selected[0]) : items2;
            return list != null ? list : Collections.emptyList();
        }
        List list = items3 == null ? null : linkage ? at(at(items3, selected[0]), selected[1]) : items3;
        return list != null ? list : Collections.emptyList();
    }

    private static List at(List list, int index) {
        return list != null && index < list.size() ? (List) list.get(index) : null;
    }
}
