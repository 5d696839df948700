/*
 * Dropdown for choosing an income status filter. The current choice appears in a TextView with a
 * trailing indicator drawable, and a click on the view opens a popup ListView of options backed by
 * IncomeStatusAdapter. Item clicks and popup dismissal go to IncomeStatusItemClickListener and
 * IncomeStatusDismissListener, each given this view, and stateListener holds the receiver set
 * through setOnStateChangeListener. XML attributes are read after the defaults are applied, so
 * they can override the text size, style, colour, gravity, indicator drawable and drawable
 * padding.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R.styleable;
import com.mia.miababy.exp.R;

public class IncomeStatusView extends FrameLayout implements View.OnClickListener{

    TextView selectedText;
    private LayoutInflater inflater = LayoutInflater.from(this.getContext());
    PopupWindow popup;
    private IncomeStatusAdapter optionAdapter;
    IncomeStatusListener stateListener;
    int selectedStatus;
    private ListView listView;

    /**
     * Each row is a label string resource paired with a status code; the first pair, all with code
     * 0, is shown at start.
     */
    int[][] options = new int[][]{
            {R.string.plus_income_status_all, 0},
            {R.string.plus_income_status_entry, 1},
            {R.string.plus_income_status_waiting, 2},
    };

    public IncomeStatusView(Context context) {
        this(context, null);
    }

    public IncomeStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IncomeStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The text is centred vertically by default; attribute case 3 can replace this gravity.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;

        selectedText = new TextView(this.getContext());
        selectedText.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.plus_income_status_selector, 0);
        selectedText.setCompoundDrawablePadding(DensityUtil.dp2px(6));
        selectedText.setLayoutParams(params);
        selectedText.setGravity(Gravity.CENTER);
        this.addView(selectedText);
        // The whole view, not just the text, is the click target that opens the popup.
        this.setOnClickListener(this);

        View content = inflater.inflate(R.layout.plus_income_status_pop, null, false);
        // Measuring the detached content with unspecified specs gives it a measured size before it
        // is handed to the popup.
        content.measure(0,0);
        popup = new PopupWindow(content, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Being outside-touchable and focusable lets a tap outside or the back key dismiss the
        // popup. Older platform versions need a background drawable for outside touches to dismiss
        // it, hence the transparent one.
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setAnimationStyle(R.style.GrouponPopupAnimation);
        popup.setOnDismissListener(new IncomeStatusDismissListener(this));

        this.listView = (ListView) content.findViewById(R.id.list);
        optionAdapter = new IncomeStatusAdapter(this);
        this.listView.setAdapter(optionAdapter);
        this.listView.setOnItemClickListener(new IncomeStatusItemClickListener(this));

        this.selectedText.setText(options[0][0]);

        // Attributes come from the GrouponCountDownView styleable, and each case number is an
        // index into that styleable's attribute array. Only attributes present in XML are visited.
        TypedArray a = context.obtainStyledAttributes(attrs, styleable.GrouponCountDownView);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0:
                    // The text size is applied in raw pixels; the 12sp default is converted to
                    // pixels first.
                    float textSize = a.getDimensionPixelOffset(attr, DensityUtil.sp2px(12));
                    selectedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    break;
                case 1:
                    int textStyle = a.getInt(attr, -1);
                    selectedText.setTypeface(null, textStyle);
                    break;
                case 2:
                    ColorStateList colorStateList = a.getColorStateList(attr);
                    selectedText.setTextColor(colorStateList);
                    break;
                case 3:
                    // The attribute's gravity replaces the centre-vertical gravity set on the
                    // text's layout params earlier.
                    int gravity = a.getInt(attr, -1);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) selectedText.getLayoutParams();
                    layoutParams.gravity = gravity;
                    selectedText.setLayoutParams(layoutParams);
                    break;
                case 4:
                    int drawableId = a.getResourceId(attr, -1);
                    // Only a resolved drawable id replaces the default indicator, so -1 keeps it.
                    if (drawableId != -1) {
                        selectedText.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
                    }
                    break;
                case 5:
                    // This default of 12 is in raw pixels, unlike the 6dp padding set earlier.
                    int padding = a.getDimensionPixelOffset(attr, 12);
                    selectedText.setCompoundDrawablePadding(padding);
                    break;
            }
        }
        // The TypedArray goes back to the framework here and must not be read afterwards.
        a.recycle();
    }

    // builds a row view for the status option list
    static View createOptionView(IncomeStatusView statusView) {
        // Each row is full width and 34dp high, with centred dark 12sp text; setTextSize uses sp
        // when no unit is given. No label text is set here.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp2px(34));
        TextView optionText = new TextView(statusView.getContext());
        optionText.setLayoutParams(params);
        optionText.setTextSize(12.0F);
        optionText.setTextColor(0xff222222);
        optionText.setGravity(Gravity.CENTER);
        return optionText;
    }

    @Override
    public void onClick(View v) {
        // The popup opens only when it is not already showing, so repeated clicks don't show it
        // again.
        if(!this.popup.isShowing()){
            // The x offset is (text width - dp2px(75)) / 2. For example, text 100 px wide at a
            // density of 1 gives (100 - 75) / 2 = 12 px, and the popup sits 1dp below the text.
            this.popup.showAsDropDown(this.selectedText, (this.selectedText.getMeasuredWidth() - DensityUtil.dp2px(81 - 6)) / 2, DensityUtil.dp2px(1));
            // Marking the text selected switches any state-dependent drawable or colour on it to
            // the selected state while the popup is open.
            this.selectedText.setSelected(true);
        }
    }

    public void setOnStateChangeListener(IncomeStatusListener listener) {
        this.stateListener = listener;
    }
}
