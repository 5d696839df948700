/*
 * Vertical container that edits rich text as alternating text fields and images; insertImage
 * places each image between two text fields, so deleting it can merge its neighbours. Each field
 * made by createEditText shares the same key and focus listeners and registers the container as
 * its TextWatcher, which caps the combined text of all fields at maxTextLength. lastFocusEdit
 * tracks where the next image goes, and content and image counts are read back by walking the
 * children.
 */
package com.mia.miababy.module.sns.publish.main;

import android.animation.LayoutTransition;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.vanniktech.emoji.EmojiEditText;

import java.util.ArrayList;

public class RichTextEditor extends LinearLayout implements TextWatcher, View.OnClickListener, OnImageDeleteListener {

    /**
     * Total text length of all fields just before the current edit; with changeStart and
     * changeLength it lets afterTextChanged trim only the newly inserted part.
     */
    private int textCountBefore;
    private int changeStart;
    private int changeLength;
    private final int maxTextLength = 1000;

    private OnViewClickListener parentClickListener;
    OnFocusChangeListener focusChangeListener;
    /**
     * Field that receives the next image; starts as the first field and moves when fields merge.
     */
    EmojiEditText lastFocusEdit;
    private LayoutTransition layoutTransition;

    /**
     * Incremented per created field, so each field's tag is a distinct integer starting at 1.
     */
    private int nextTagId = 1;

    private OnKeyListener keyListener;
    private OnFocusChangeListener focusListener;


    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.setOrientation(LinearLayout.VERTICAL);

        this.layoutTransition = new LayoutTransition();
        this.setLayoutTransition(this.layoutTransition);
        this.layoutTransition.addTransitionListener(new EditorTransitionListener(this));
        // Child additions and removals animate for 300 ms.
        this.layoutTransition.setDuration(300);

        this.setPadding(DensityUtil.dp(10), 0, DensityUtil.dp(10), 0);

        this.keyListener = new EditorBackspaceListener(this);
        this.focusListener = new EditorFocusListener(this);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The first field carries the content hint; later fields get an empty hint.
        EmojiEditText firstEdit = createEditText(ResourceUtils.getString(R.string.sns_publish_topic_content_hint), DensityUtil.dp(15));
        this.addView(firstEdit, params);
        this.lastFocusEdit = firstEdit;
        this.setOnClickListener(this);

    }


    private EmojiEditText createEditText(String hint, int paddingTop) {
        EmojiEditText editText =  new EmojiEditText(this.getContext());
        editText.setOnKeyListener(this.keyListener);
        editText.setBackgroundDrawable(null);
        editText.setTag(this.nextTagId ++);
        editText.setPadding(0, paddingTop, 0, paddingTop);
        editText.setHint(hint);
        editText.setTextColor(0xff333333);
        editText.setTextSize(14);
        editText.setOnFocusChangeListener(this.focusListener);
        editText.addTextChangedListener(this);
        return editText;
    }

    // Backspace at the start of a field removes the image before it or merges with the previous text field.
    static void onBackspaceAtStart(RichTextEditor editor, EditText editText) {
        // Only acts with the cursor at position 0; for the first child the index is -1, getChildAt
        // returns null and nothing happens.
        if (editText.getSelectionStart() == 0) {
            View previous = editor.getChildAt(editor.indexOfChild(editText) - 1);
            if (previous != null) {
                if (previous instanceof PublishImageView) {
                    editor.deleteImage(previous);
                } else if (previous instanceof EditText) {
                    // Merging removes this field, appends its text to the previous one and puts
                    // the cursor at the join, e.g. "ab" + "cd" leaves "abcd" with the cursor at 2.
                    String text = editText.getText().toString();
                    EmojiEditText previousEdit = (EmojiEditText) previous;
                    String previousText = previousEdit.getText().toString();
                    editor.removeView(editText);
                    previousEdit.setText(previousText + text);
                    previousEdit.requestFocus();
                    previousEdit.setSelection(previousText.length(), previousText.length());
                    editor.lastFocusEdit = previousEdit;
                }
            }
        }
    }

    @Override
    public final void onDelete(View imageView) {
        this.deleteImage(imageView);
    }

    public final void insertImage(String path) {

        String lastEditStr = lastFocusEdit.getText().toString();
        int cursorIndex = lastFocusEdit.getSelectionStart();
        // Text before the cursor is trimmed and stays in the current field; the trimmed remainder
        // goes to a new field.
        String beforeText = lastEditStr.substring(0, cursorIndex).trim();

        int editActivePosition = this.indexOfChild(this.lastFocusEdit);
        this.lastFocusEdit.setText(beforeText);

        String afterText = lastEditStr.substring(cursorIndex).trim();
        if (afterText.length() == 0) {
            afterText = "";
        }
        int index = editActivePosition + 1;

        EmojiEditText newEdit = this.createEditText("", DensityUtil.dp(15));
        newEdit.setText(afterText);

        // createEditText already set this listener; setting it again changes nothing.
        newEdit.setOnFocusChangeListener(this.focusListener);
        this.addView(newEdit, index);

        PublishImageView imageView = new PublishImageView(this.getContext());
        imageView.setOnImageDeleteListener(this);
        imageView.showImage(path);

        // Added at the same index as the new field, the image lands before it: e.g. "hello world"
        // with the cursor at 5 becomes fields "hello", image, "world".
        this.addView(imageView, index);

        // Focus and cursor return to the end of the kept text, and the keyboard is hidden.
        this.lastFocusEdit.requestFocus();
        this.lastFocusEdit.setSelection(beforeText.length(), beforeText.length());

        InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.lastFocusEdit.getWindowToken(), 0);
    }

    final void deleteImage(View verticalImageSpan) {
        // Expects text fields directly before and after the image, as insertImage places them; the
        // following field's text is appended to the preceding one.
        int index = this.indexOfChild(verticalImageSpan);
        EditText preEdit = (EditText) this.getChildAt(index - 1);
        String preEditStr = preEdit.getText().toString();

        EditText nextEdit = (EditText) this.getChildAt(index + 1);
        String nextEditStr = nextEdit.getText().toString();

        this.removeView(nextEdit);
        this.removeView(verticalImageSpan);

        preEdit.setText(preEditStr + nextEditStr);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.textCountBefore = this.getTextCount();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int after) {
        this.changeStart = start;
        this.changeLength = after;
    }

    // Cuts the inserted text so the total length of all fields stays within the limit.
    @Override
    public void afterTextChanged(Editable editable) {
        // Worked example: 990 characters before and 20 pasted at offset 5 give 1010; the range
        // 1000 - 990 + 5 = 15 to 5 + 20 = 25 is cut, keeping 10 pasted characters and ending at
        // exactly 1000.
        if (this.getTextCount() > this.maxTextLength) {
            editable.replace(this.maxTextLength - this.textCountBefore + this.changeStart, this.changeStart + this.changeLength, "");

        }
    }

    /**
     * Returns the non-empty text of each field in child order; images are skipped.
     */
    public ArrayList<String> getContentList() {
        ArrayList<String> keywords = new ArrayList<String>();
        int childCount = this.getChildCount();
        for(int i = 0; i < childCount; ++i) {
            View view = this.getChildAt(i);
            if (view instanceof EditText) {
                String content = ((EditText)view).getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    keywords.add(content);
                }
            }
        }
        return keywords;
    }

    public int getImageCount() {
        int count = 0;
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View view = this.getChildAt(i);
            if (view instanceof PublishImageView) {
                count++;
            }
        }
        return count;
    }

    /**
     * Sums the text lengths of all fields; images add nothing.
     */
    private int getTextCount() {
        int count = 0;
        int childCount = this.getChildCount();
        for(int i = 0; i < childCount; ++i) {
            View view = this.getChildAt(i);
            if (view instanceof EditText) {
                count += ((EditText) view).getText().toString().length();
            }
        }

        return count;
    }

    public EmojiEditText getLastFocusEdit() {
        return this.lastFocusEdit;
    }

    /**
     * Child count, i.e. the index just past the last child.
     */
    public int getLastIndex() {
        return this.getChildCount();
    }

    @Override
    public void onClick(View view) {
        // Forwards the click only while the editor holds one child, i.e. a single field and no
        // image.
        if (this.getChildCount() == 1 && this.parentClickListener != null) {
            this.parentClickListener.onViewClick(view);
        }
    }

    public void setOnParentClickListener(OnViewClickListener listener) {
        this.parentClickListener = listener;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        // Overrides the View method without calling super, so the listener is only stored in
        // focusChangeListener.
        this.focusChangeListener = onFocusChangeListener;
    }

}
