/*
 * A search header that switches between an edit mode, with the text input and a delete button, and
 * a keyword mode, where the query shows as a horizontal row of removable word chips. showKeywords
 * splits the input, or the default keyword when the input is empty, into chips, and showSearchMode
 * joins the chips back into the input. Taps on the buttons and chips become calls on the
 * SearchViewListener set by setActionListener. Removing a chip reports the remaining words joined
 * by spaces.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.KeyboardUtil;

public class MYSearchView extends FrameLayout implements View.OnClickListener {
    SearchViewListener actionListener;

    private LinearLayout scrollContent;
    private LinearLayout keywordContainer;
    private RelativeLayout editContent;

    /**
     * Fallback text for showKeywords when the input is empty; setTextHint also updates it.
     */
    String defaultKeyword = "";

    boolean sectionKeywordViewEnable = true;// 多关键词模式开启
    /**
     * When true, tapping the only remaining chip keeps it and reports an empty pick instead of
     * removing it.
     */
    private boolean leaveLast;
    private TextView rightButton;
    private View backButton;
    EditText searchInput;
    View deleteButton;
    HorizontalScrollView keywordScrollView;

    /**
     * Inflates the layout into this view. The input's submit and text-change events go to listener
     * objects, and every tap target goes to onClick.
     */
    public MYSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.mia_search_view, this);
        rightButton = (TextView) findViewById(R.id.search_right_btn);
        backButton = findViewById(R.id.header_back_btn);
        editContent = (RelativeLayout) findViewById(R.id.search_view_edit_content);
        deleteButton = findViewById(R.id.search_edit_del);
        searchInput = (EditText) findViewById(R.id.search_head_input_text);
        keywordScrollView = ((HorizontalScrollView) findViewById(R.id.search_horizonta));
        keywordContainer = (LinearLayout) findViewById(R.id.searched_show_content);
        scrollContent = (LinearLayout) findViewById(R.id.serach_scroll_content);

        this.searchInput.setOnEditorActionListener(new SearchSubmitListener(this));
        this.searchInput.addTextChangedListener(new SearchTextWatcher(this));
        this.deleteButton.setOnClickListener(this);
        this.rightButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        scrollContent.setOnClickListener(this);
    }

    private void showKeywordScroll() {
        this.editContent.setVisibility(View.GONE);
        this.keywordScrollView.setVisibility(View.VISIBLE);
    }

    public final void showKeywords() {
        showKeywordScroll();
        String keyword = this.searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            keyword = this.defaultKeyword;
        }

        keyword = keyword.trim();
        String[] keywords = keyword.split("[ \u3000]+");
        this.keywordContainer.removeAllViews();
        for (int i = 0; i < keywords.length; i++) {
            TextView tv = (TextView) inflate(getContext(), R.layout.item_search, null);
            // Every chip shares this id so that onClick can tell chip taps apart from other views.
            tv.setId(android.R.id.button1);
            tv.setOnClickListener(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Puts a 3 dp gap between chips and none before the first.
            lp.leftMargin = i == 0 ? 0 : DensityUtil.dpToPx(3F);
            tv.setText(keywords[i]);
            this.keywordContainer.addView(tv, lp);
        }

        // Posted so that the scroll runs after the new chips have been laid out.
        this.keywordScrollView.post(new ScrollToBottomTask(this));
    }

    public final void setRightButtonVisible(boolean visible) {
        int visiable = View.VISIBLE;
        if (!visible) {
            visiable = View.GONE;
        }
        this.rightButton.setVisibility(visiable);
    }

    /**
     * When chips exist, their joined text replaces the input; with none, the input keeps its text.
     * Focus is requested before the keyboard is shown.
     */
    public final void showSearchMode() {
        this.editContent.setVisibility(View.VISIBLE);
        this.keywordScrollView.setVisibility(View.GONE);
        String section = this.getSectionKeyword();
        if (!TextUtils.isEmpty(section)) {
            this.searchInput.setText(section);
        }

        this.searchInput.setFocusable(true);
        this.searchInput.requestFocus();
        KeyboardUtil.showKeyboard(getContext(), searchInput);
    }

    public final void setBackButtonVisible(boolean visiable) {
        int visible = View.VISIBLE;
        if (!visiable) {
            visible = View.GONE;
        }

        this.backButton.setVisibility(visible);
    }

    public final void hideKeyboard() {
        KeyboardUtil.hideKeyboard(this.getContext(), this.searchInput);
    }

    public final void showKeywordView() {
        this.showKeywordScroll();
    }

    /**
     * Joins the chip texts with single spaces; trim drops the trailing space, and no chips give an
     * empty string.
     */
    public String getSectionKeyword() {
        int count = this.keywordContainer.getChildCount();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(((TextView) this.keywordContainer.getChildAt(i)).getText());
            sb.append(" ");
        }

        return sb.toString().trim();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_edit_del:
                this.searchInput.setText("");
                break;
            case R.id.search_right_btn:
                if (this.actionListener != null) {
                    this.actionListener.onCancel();
                }
                break;
            case R.id.serach_scroll_content:
                this.actionListener.onClear();
                break;
            case android.R.id.button1:
                // With leaveLast set and one chip left, the chip stays and the listener gets an
                // empty string. Otherwise the chip is removed first, so the reported keyword lists
                // only the remaining words.
                ViewGroup parent = (ViewGroup) v.getParent();
                if (parent.getChildCount() <= 1 && leaveLast) {
                    if (actionListener != null) {
                        actionListener.onSuggestionPick("");
                    }

                    return;
                }

                parent.removeView(v);
                if (this.actionListener != null) {
                    this.actionListener.onSuggestionPick(this.getSectionKeyword());
                }
                break;
            case R.id.header_back_btn:
                if (this.actionListener != null) {
                    this.actionListener.onFocus();
                }
                break;
        }
    }

    public void setActionListener(SearchViewListener searchViewListener) {
        this.actionListener = searchViewListener;
    }

    public void setDefaultKeyword(String drawable) {
        this.defaultKeyword = drawable;
    }

    public void setLeaveLast(boolean leaveLast) {
        this.leaveLast = leaveLast;
    }

    public void setRightButtonText(int id) {
        this.rightButton.setText(id);
    }

    /**
     * Null or empty text leaves the input unchanged; otherwise the editable is cleared and
     * refilled.
     */
    public void setSearchText(String text) {
        if (!TextUtils.isEmpty(text)) {
            this.searchInput.getText().clear();
            this.searchInput.getText().append(text);
        }
    }

    public void setSectionKeywordViewEnable(boolean enable) {
        this.sectionKeywordViewEnable = enable;
    }

    /**
     * A non-empty hint also becomes the default keyword, so showKeywords falls back to it when
     * nothing is typed.
     */
    public void setTextHint(String content) {
        if (!TextUtils.isEmpty(content)) {
            this.defaultKeyword = content;
            searchInput.setHint(content);
        }
    }
}
