/*
 * Collects a custom label typed by the user and returns it under the extra key "tag" with
 * RESULT_OK, while back returns RESULT_CANCELED. The text watcher, the click listeners, the
 * back-press listener and the editor-action listener are separate classes, each handed this
 * activity.
 */
package com.mia.miababy.module.sns.publish.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mia.commons.widget.MiaEditText;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.utils.KeyboardUtil;

@SwipeBackDisabled
public class CustomLabelActivity extends BaseActivity {

    MiaEditText searchInput;

    View confirmButton;

    String customTag;
    private View tagLayout;
    private final int maxLength = 15;

    void finishWithTag(String tag) {
        // The keyboard is hidden first so it does not stay open over the previous screen.
        KeyboardUtil.hideKeyboard(getApplicationContext(), getCurrentFocus());
        if(TextUtils.isEmpty(tag)) {
            finish();
        }
        // The starting intent is reused as the result, so its incoming extras go back along with
        // the tag.
        Intent intent = getIntent();
        intent.putExtra("tag", tag);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        KeyboardUtil.hideKeyboard(getApplicationContext(), getCurrentFocus());
        this.setResult(RESULT_CANCELED);
        finish();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_brandselect_custom);

        searchInput = (MiaEditText) findViewById(R.id.search_input);
        tagLayout = findViewById(R.id.taglayout);
        confirmButton = findViewById(R.id.imageView1);
        // Confirm starts disabled, matching the empty input.
        confirmButton.setEnabled(false);

        searchInput.addTextChangedListener(new LabelTextWatcher(this));
        tagLayout.setOnClickListener(new LabelBackClickListener(this));
        confirmButton.setOnClickListener(new LabelConfirmClickListener(this));
        searchInput.setOnBackPressListener(new LabelBackPressListener(this));
        searchInput.setOnEditorActionListener(new LabelEditorActionListener(this));
    }
}
