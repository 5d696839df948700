/*
 * Wraps a PopupWindow in one of two forms chosen by mode. Mode 0 shows the three-row action menu,
 * whose taps go to PopupItemClickListener, and any other mode shows a text-only layout. In mode 1,
 * show also posts a task that closes the popup three seconds later.
 */
package com.mia.miababy.module.secondkill.customview;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mia.miababy.exp.R;

public final class SecondKillPopupWindow {
    private ListView listView;
    /**
     * In this class the handler is used only for the delayed dismiss. It binds to the looper of
     * the thread that builds the popup.
     */
    private Handler handler = new Handler();
    Context context;
    PopupWindow popupWindow;
    PopupActionListener listener;

    private int mode;

    public SecondKillPopupWindow(Context context, int mode, PopupActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.mode = mode;

        if (mode == 0) {
            View view = View.inflate(this.context, R.layout.secondkill_popup_window_list_view, null);
            createPopupWindow(view);
            listView = view.findViewById(R.id.popup_window_listView);
            listView.setAdapter(new PopupMenuAdapter(this.context));
            listView.setOnItemClickListener(new PopupItemClickListener(this));
        } else {
            View view = View.inflate(this.context, R.layout.secondkill_popup_window_text_view, null);
            createPopupWindow(view);
        }
    }

    private void createPopupWindow(View view) {
        this.popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.popupWindow.setTouchable(true);
        this.popupWindow.setFocusable(true);
        this.popupWindow.setBackgroundDrawable(null);
        this.popupWindow.setOutsideTouchable(true);
    }

    public final void dismiss() {
        // isShowing is checked first, so dismissing a popup that is already closed does nothing.
        if (this.popupWindow.isShowing())
            this.popupWindow.dismiss();
    }

    public final void show(View anchor) {
        this.popupWindow.showAsDropDown(anchor);
        // Only mode 1 closes by itself. Any other mode besides 0 also gets the text layout, but it
        // stays open until dismissed.
        if (this.mode == 1) {
            handler.postDelayed(new PopupDismissTask(this), 3000);
        }
    }
}
