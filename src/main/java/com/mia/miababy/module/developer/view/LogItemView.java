/*
 * Renders one log tag as a row with its file count and an on/off toggle; flipping the toggle
 * updates the bound LogItem and stores the flag for that tag through MiaLogPrefs. setData must run
 * before the user can flip the toggle, since the listener writes to the bound item.
 */
package com.mia.miababy.module.developer.view;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.mia.miababy.exp.R;
import com.mia.miababy.module.developer.model.LogItem;
import com.mia.miababy.preferences.MiaLogPrefs;

public final class LogItemView extends FrameLayout implements CompoundButton.OnCheckedChangeListener {

    private TextView tagView;
    private ToggleButton openedToggle;
    private LogItem logItem;

    public LogItemView(Context context) {
        super(context);
        inflate(context, R.layout.developer_log_item, this);

        this.tagView = (TextView) findViewById(R.id.developer_log_tag);
        this.openedToggle = (ToggleButton) findViewById(R.id.developer_log_opened);
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.logItem.enabled = isChecked;
        MiaLogPrefs.setLogFlag(this.logItem.tag, isChecked);
    }

    public final void setData(LogItem logItem) {
        this.logItem = logItem;

        // The label is the tag followed by the file count in brackets, e.g. tag "net" with 3 files
        // shows "net [3]".
        this.tagView.setText(this.logItem.tag + " [" + this.logItem.fileCount + "]");

        // The listener is detached while the toggle is set from the model, so binding doesn't
        // write the flag back to prefs; it is attached again right after.
        this.openedToggle.setOnCheckedChangeListener(null);
        this.openedToggle.setChecked(this.logItem.enabled);
        this.openedToggle.setOnCheckedChangeListener(this);
    }
}
