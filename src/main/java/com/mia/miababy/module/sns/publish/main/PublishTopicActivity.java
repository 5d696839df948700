/*
 * Screen for writing a topic post: a title field, a divider and a RichTextEditor of alternating
 * text fields and images are built in code inside a scroll view, with a bottom bar for media,
 * emoji and closing the keyboard. On create it reads navigation options from the intent, then
 * requests init data for issue type topic. checkAndPublish validates the title and category and
 * runs a sensitive-word check. commitDraft turns the editor's children into a PublishDraft and
 * starts PublishTopicCommitTask, and rotateImages writes each image anew with its EXIF rotation
 * applied. Keyboard visibility is inferred from root-view layout changes.
 */
package com.mia.miababy.module.sns.publish.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.mia.commons.image.BitmapUtils;
import com.mia.commons.image.ExifUtils;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.utils.NetworkUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.PublishDraft;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.files.StorageUtils;
import com.mia.miababy.dto.PublishInitInfoDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYGroupBlogMeta;
import com.mia.miababy.model.MYGroupBlogText;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.module.sns.publish.media.MediaPickerConfig;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;
import com.vanniktech.emoji.EmojiEditText;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@SwipeBackDisabled
public class PublishTopicActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, View.OnLayoutChangeListener, OnViewClickListener {
    /**
     * True when the URI query parameter back is the string true, or, for intents without data,
     * when the boolean extra back is set.
     */
    boolean backEnabled;
    MYProgressDialog progressDialog;
    /**
     * Read only from the launching URI's open_url parameter; stays null for intents without data.
     */
    String openUrl;

    LinearLayout contentLayout;
    EmojiEditText titleEdit;
    RichTextEditor contentEditor;
    /**
     * Last field that gained focus among those reporting to onFocusChange; starts as titleEdit.
     */
    EmojiEditText lastFocusEdit;

    /**
     * Upper bound on images in the editor; the picker is asked for this minus the images already
     * inserted.
     */
    private final int maxImageCount = 9;
    private PageLoadingView loadingView;
    ScrollView scrollView;
    CategorySelectorView categorySelector;

    private View rootView;
    private View bottomContainer;
    private ImageView expressionButton;
    private com.vanniktech.emoji.EmojiPopup emojiPopup;
    private InputMethodManager inputMethodManager;
    /**
     * Field the emoji popup is built on; it is not added to any layout here and is cleared when
     * the popup is closed from the expression button.
     */
    private EmojiEditText expressionEdit;

    final void resetScroll() {
        // Posts to the scroll view's message queue, so PublishTopicScrollRunnable runs later on
        // the main thread rather than inside the current call.
        scrollView.post(new PublishTopicScrollRunnable(this));
    }

    private void hideKeyboard() {
        // Does nothing when no view has focus, since the window token is taken from the focused
        // view.
        if(getCurrentFocus() != null){
            this.bottomContainer.setVisibility(View.GONE);
            this.inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
            // After the bottom bar is hidden, a new layout pass is requested on the loading view
            // that hosts the scroll view.
            this.loadingView.requestLayout();
        }
    }

    @Override
    public final void onViewClick(View view) {
        // The clicked view is made focusable first, since requestFocus and showSoftInput only take
        // effect on a focusable view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        this.inputMethodManager.showSoftInput(view, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; the request code is not checked, so any successful result
        // carrying an output list inserts images.
        if (resultCode == -1) {
            @SuppressWarnings("unchecked")
            List<LocalMediaFile> resultList = (List<LocalMediaFile>) data.getSerializableExtra("output");
            if (resultList != null) {
                // Each picked path goes to insertImage, which splits the editor's last focused
                // field at its cursor.
                for (LocalMediaFile item : resultList) {
                    contentEditor.insertImage(item.path);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.expression:
                // When the popup is open the button reverts to the emoji icon and the hidden field
                // is cleared; otherwise the icon switches to the keyboard and the popup is
                // toggled.
                if (this.emojiPopup != null && this.emojiPopup.isShowing()) {
                    this.expressionButton.setImageResource(R.drawable.sns_publish_topic_expression_icon);
                    this.emojiPopup.dismiss();
                    this.expressionEdit.setText("");
                } else {
                    this.expressionButton.setImageResource(R.drawable.sns_discuss_detail_comment_input_keyboard);
                    this.emojiPopup.toggle();
                }
                break;
            case R.id.close:
                hideKeyboard();
                break;
            case R.id.image:
                // Media can't be added while the title has focus.
                if (this.getCurrentFocus() != this.titleEdit) {
                    MediaPickerConfig config = new MediaPickerConfig();
                    config.showVideo = true;
                    // Only the remaining slots are offered, e.g. with 3 images already in the
                    // editor the picker allows 9 - 3 = 6.
                    config.maxCount = maxImageCount - contentEditor.getImageCount();
                    // Request code 1; onActivityResult reads the output extra of the result.
                    ActivityNavigator.openCameraForResult(this, 1, config);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.sns_publish_topic_activity);

        this.inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);

        // Deep-link launches carry options as URI query parameters; other launches use intent
        // extras.
        Uri uri = getIntent().getData();
        if (uri != null) {
            this.openUrl = uri.getQueryParameter("open_url");
            String backString = uri.getQueryParameter("back");
            backEnabled = "true".equals(backString);
        } else {
            backEnabled = this.getIntent().getBooleanExtra("back", false);
        }

        this.initTitleBar();
        mHeader.getTitleTextView().setText(R.string.sns_publish_topic_title);
        mHeader.getRightButton().setText(R.string.sns_publish_topic_send);
        mHeader.getRightButton().setTextSize(15);
        mHeader.getRightButton().setTextColor(-373861);
        mHeader.getRightButton().setOnClickListener(new PublishTopicClickListener(this));

        this.loadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        this.scrollView = (ScrollView) this.findViewById(R.id.scroll_view);
        this.loadingView.setContentView(this.scrollView);
        // The loading state is replaced by showContent below once the views are built; the init
        // request runs last and does not gate the content.
        this.loadingView.showLoading();
        this.loadingView.subscribeRefreshEvent(this);

        this.contentLayout = (LinearLayout) this.findViewById(R.id.content);
        this.categorySelector = new CategorySelectorView(this);
        this.titleEdit = new EmojiEditText(this);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = DensityUtil.dp(10);
        titleParams.rightMargin = DensityUtil.dp(10);
        titleParams.topMargin = DensityUtil.dp(20);
        titleParams.bottomMargin = DensityUtil.dp(20);
        this.titleEdit.setBackgroundDrawable(null);
        this.titleEdit.setLayoutParams(titleParams);
        this.titleEdit.setTextSize(18);
        this.titleEdit.setTextColor(0xff333333);
        this.titleEdit.setHint(R.string.sns_publish_topic_title_hint);
        this.titleEdit.setOnFocusChangeListener(this);
        this.titleEdit.setFilters(new InputFilter[]{new TopicTitleLengthFilter(this)});
        this.contentLayout.addView(this.titleEdit);

        View line = new View(this);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp(0.5f));
        lineParams.leftMargin = DensityUtil.dp(10);
        lineParams.rightMargin = DensityUtil.dp(10);
        line.setLayoutParams(lineParams);
        line.setBackgroundColor(0xffbbbbbb);
        this.contentLayout.addView(line);

        this.contentEditor = new RichTextEditor(this);
        LinearLayout.LayoutParams contentEditorParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.contentEditor.setLayoutParams(contentEditorParams);
        // RichTextEditor's override only stores this listener in a field rather than registering
        // it on the container view.
        this.contentEditor.setOnFocusChangeListener(this);
        // Clicks on the editor's own area reach onViewClick only while the editor holds a single
        // child.
        this.contentEditor.setOnParentClickListener(this);
        this.contentLayout.addView(this.contentEditor);

        this.bottomContainer = this.findViewById(R.id.bottom_container);
        this.findViewById(R.id.image).setOnClickListener(this);
        this.expressionButton = (ImageView) this.findViewById(R.id.expression);
        this.expressionButton.setOnClickListener(this);
        this.findViewById(R.id.close).setOnClickListener(this);
        this.rootView = findViewById(R.id.root_view);
        // Root layout changes drive keyboard detection in onLayoutChange.
        this.rootView.addOnLayoutChangeListener(this);

        this.loadingView.showContent();

        this.expressionEdit = new EmojiEditText(this);
        // The popup is attached to the root view and bound to the hidden expressionEdit, with
        // listener objects for backspace, emoji clicks, show, dismiss and keyboard open and close.
        this.emojiPopup = com.vanniktech.emoji.EmojiPopup.Builder.fromRootView(this.rootView).setOnEmojiBackspaceClickListener(new PublishTopicBackspaceListener(this)).setOnEmojiClickListener(new PublishTopicEmojiClickListener(this)).setOnEmojiPopupShownListener(new PublishTopicEmojiShownListener(this)).setOnSoftKeyboardOpenListener(new PublishTopicKeyboardOpenListener(this)).setOnEmojiPopupDismissListener(new PublishTopicEmojiDismissListener(this)).setOnSoftKeyboardCloseListener(new PublishTopicKeyboardCloseListener(this)).build(this.expressionEdit);
        this.lastFocusEdit = this.titleEdit;
        this.loadInitInfo();
    }

    private void loadInitInfo() {
        // Sends issue_type=topic to the issueinit endpoint; PublishTopicInitCallback handles the
        // response.
        GroupApi.requestGroup(
                "/koubei/issueinit",
                PublishInitInfoDTO.class,
                new PublishTopicInitCallback(this),
                new ApiParam("issue_type", "topic"));
    }

    public void onEventErrorRefresh() {
        // Repeats the same init request with the same parameter.
        this.loadInitInfo();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // Every view reporting here is cast to EmojiEditText, so only such fields may register
            // this listener.
            lastFocusEdit = (EmojiEditText) view;
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A height change larger than a third of the screen counts as the keyboard; e.g. on a
        // 1920-pixel screen the threshold is 640, so a bottom moving from 1920 to 1100 (820
        // pixels) shows the bar and the reverse move hides it.
        int keyBoardHeight = DensityUtil.getScreenHeight() / 3;
        // Zero bottoms, as in a first layout, are ignored.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyBoardHeight)) {//popup the keyboard
            this.bottomContainer.setVisibility(View.VISIBLE);
            this.expressionButton.setImageResource(R.drawable.sns_publish_topic_expression_icon);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyBoardHeight)) {//hide the keyboard
            this.hideKeyboard();
        }
    }

    private static String saveBitmapToFile(Bitmap bitmap) {
        // A random UUID name keeps each saved image distinct.
        File file = StorageUtils.getImageFile(UUID.randomUUID().toString());

        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG at quality 80; if writing throws, the exception is printed and the path is
            // still returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }


        return file.getPath();
    }

    // Validates title and category, then checks the content before publishing when online.
    static void checkAndPublish(PublishTopicActivity activity) {
        // Example: a four-character title stops here with a toast, the send button enabled again
        // and the scroll reset.
        if (activity.titleEdit.getText().length() < 5) {
            AppUtils.showToast("\u6807\u9898\u4e0d\u80fd\u5c11\u4e8e5\u4e2a\u5b57~");
            activity.mHeader.getRightButton().setEnabled(true);
            activity.resetScroll();
        } else if (activity.categorySelector.getSelectedCategory() == null) {
            AppUtils.showToast("\u8fd8\u6ca1\u9009\u62e9\u8bdd\u9898\u5206\u7c7b\u5462\uff01");
            activity.mHeader.getRightButton().setEnabled(true);
            activity.resetScroll();
        } else if (!TextUtils.isEmpty(activity.titleEdit.getText()) && activity.titleEdit.getText().length() >= 5) {
            if (NetworkUtils.isNetworkAvailable()) {
                // Online: a progress dialog opens and the title is put at index 0 ahead of the
                // non-empty text fields before the sensitive-word check;
                // PublishTopicCommitCallback receives the dialog.
                MYProgressDialog dialog = new MYProgressDialog(activity, true);
                dialog.setMessage(activity.getString(R.string.none));
                dialog.show();
                ArrayList<String> contentList = activity.contentEditor.getContentList();
                contentList.add(0, activity.titleEdit.getText().toString());
                GroupApi.checkSensitiveWords(contentList, new PublishTopicCommitCallback(activity, dialog));
            } else {
                // Offline: an alert with a single button is shown, with its own dismiss listener
                // attached to the shown dialog.
                MYAlertDialog dialog = new MYAlertDialog(activity,
                        activity.getString(R.string.publish_no_network_tip_title));
                dialog.setMessage(activity.getString(R.string.publish_no_network_tip_content));
                dialog.setSingleButton(activity.getString(R.string.publish_no_network_yes), new PublishTopicDismissListener(activity));
                dialog.show().setOnDismissListener(new PublishTopicDismissEnableListener(activity));
            }
        } else {
            AppUtils.showToastRes(R.string.publish_content_commit_tip);
            activity.mHeader.getRightButton().setEnabled(true);
        }
    }

    // Replaces each local image with a rotated copy saved to storage.
    static boolean rotateImages(PublishDraft draft) {
        // Each image is decoded, rotated by its EXIF degree, re-saved, given the source's EXIF,
        // and has local_url repointed to the new file. Metas without an image are skipped.
        // groupBlogMeta must not be null. Always returns true.
        for (MYGroupBlogMeta meta : draft.groupBlogMeta) {
            if (meta.blog_image != null) {
                MYImage image = meta.blog_image;
                String localUrl = meta.blog_image.local_url;
                // The rotation is written to a new file, so the draft is repointed without
                // changing the picked file.
                String path = saveBitmapToFile(BitmapUtils.rotate(BitmapUtils.decode(localUrl),
                        (float) ExifUtils.readDegree(localUrl)));
                BitmapUtils.copyExif(localUrl, path);
                image.local_url = path;
            }
        }
        return true;
    }

    // Builds the draft from the title and editor contents and starts the commit task.
    static void commitDraft(PublishTopicActivity activity) {
        PublishDraft draft = new PublishDraft();
        // The title is set only when non-empty, while subtitle always receives the title string.
        if (!TextUtils.isEmpty(activity.titleEdit.getText())) {
            draft.title = activity.titleEdit.getText().toString();
        }
        draft.subtitle = activity.titleEdit.getText().toString();
        // Each draft gets a random itemId and the current time as createTime; channelId is the
        // current user's id.
        draft.itemId = UUID.randomUUID().toString();
        draft.createTime = System.currentTimeMillis();
        draft.channelId = UserSessionApi.getCurrentUserId();
        // Requires a selected category, since its extend_id is read without a null check.
        draft.extra = activity.categorySelector.getSelectedCategory().extend_id;
        MYGroupBlogMeta titleMeta = new MYGroupBlogMeta();
        titleMeta.blog_title = activity.titleEdit.getText().toString();
        RichTextEditor editor = activity.contentEditor;
        ArrayList<MYGroupBlogMeta> metaList = new ArrayList<>();
        // Children are visited in screen order, so metas follow the editor's layout.
        int childCount = editor.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = editor.getChildAt(i);
            MYGroupBlogMeta meta = new MYGroupBlogMeta();
            if (child instanceof EditText) {
                EditText editText = (EditText) child;
                MYGroupBlogText blogText = new MYGroupBlogText();
                String content = editText.getText().toString();
                // Empty text fields add no meta.
                if (TextUtils.isEmpty(content)) {
                    continue;
                }
                blogText.text = content;
                meta.blog_text = blogText;
            } else if (child instanceof PublishImageView) {
                meta.blog_image = ((PublishImageView) child).getImagePath();
            }
            // A child that is neither a text field nor an image still adds an empty meta.
            metaList.add(meta);
        }
        // The title meta goes first after the loop; e.g. children ["hi", image, ""] give metas
        // [title, text hi, image].
        metaList.add(0, titleMeta);
        draft.groupBlogMeta = metaList;
        draft.version = 1;
        new PublishTopicCommitTask(activity, draft).execute();
    }
}
