/*
 * Collects a review of a bought or trial product, validates it, checks it for sensitive words and
 * submits it. A review holds text, a star rating, pictures and labels. onCreate reads the item id,
 * size, order code and product type from the intent and shows either the regular product layout or
 * the trial one. It then requests the matching publish-init data, and for regular products also
 * the recommended labels. A tap on the publish button runs the checks in onClick and then
 * submitContent, while startPublish builds KoubeiPublishParams and, with pictures attached, hands
 * them to ReputationPublishTask. submitPublish sends regular reviews to publishKoubei and trial
 * reviews to the group issue endpoint, ignoring calls while the submitting flag is set.
 */
package com.mia.miababy.module.sns.reputation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.BitmapUtils;
import com.mia.commons.image.ExifUtils;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.utils.NetworkUtils;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.KoubeiApi;
import com.mia.miababy.api.KoubeiPublishParams;
import com.mia.miababy.files.StorageUtils;
import com.mia.miababy.preferences.GenericPrefs;
import com.mia.miababy.dto.PostSubject;
import com.mia.miababy.dto.ReputationLableDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.PublishIssueInfo;
import com.mia.miababy.model.TrialItem;
import com.mia.miababy.model.UploadPicType;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.module.sns.publish.main.PublishLabelView;
import com.mia.miababy.module.sns.publish.main.PublishMediaGridAdapter;
import com.mia.miababy.module.sns.publish.media.ImagePreviewActivity.PreviewType;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.ImageUploader;
import com.mia.miababy.utils.KeyboardUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

@SwipeBackDisabled
public class PublishReputationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Item id sent with every request; for trial products onCreate replaces the intent value with
     * the trial item's id.
     */
    String itemId;
    String itemSize; //商品尺寸
    /**
     * Order code from the intent, passed to both publish-init requests and sent as
     * params.orderCode.
     */
    String codeNumber;

    RelativeLayout publishButton;
    EditText contentEdit;
    SimpleDraweeView productPhoto;
    SimpleDraweeView banner;
    PublishLabelView labelView;
    PublishMediaGridAdapter picAdapter;

    /**
     * Pictures chosen for upload, handed to the grid adapter in onCreate; picker and preview
     * results change it and are followed by notifyDataSetChanged, and compressImages writes each
     * entry's compressedPath.
     */
    ArrayList<LocalMediaFile> picPaths = new ArrayList<LocalMediaFile>();
    /**
     * Replaced by preview results whose type is not LocalPhotoPreview; also handed to the grid
     * adapter.
     */
    private ArrayList<LocalMediaFile> previewPaths = new ArrayList<LocalMediaFile>();

    private LinearLayout publishContentLayout;

    /**
     * Set by submitPublish before its first request; while true, submitPublish does nothing.
     */
    boolean submitting;
    private GridView picGridView;

    private FrameLayout guideImage;
    private ImageView getItButton;

    //评分
    private RatingBar ratingBar;
    /**
     * Star score sent as params.score; for regular products (productType 0) the publish button
     * rejects a value of 0 or less.
     */
    int rating = 0;

    Handler handler = new PublishReputationHandler(this);

    private LinearLayout productContainer;

    private RelativeLayout trialProductContainer;
    private SimpleDraweeView trialProductPhoto;
    private TextView trialProductTitle;

    private TrialItem trialItem;
    private int productType = 0; // 0: 商品，1：试用

    String sourceInfo;

    /**
     * Campaign thresholds and hint: zero or empty means no requirement. They feed the
     * publish-button check, buildRequirementText and updateContentHint.
     */
    int minTextLength;
    int minImageCount;
    String hintText;

    @Override
    protected boolean allowMultiTouch() {
        return true;
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText(R.string.publish_content);
        mHeader.getLeftButton().setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK leave pictures, previews and labels unchanged.
        if(resultCode != Activity.RESULT_OK) return;

        if (requestCode == 20001) {
            List<LocalMediaFile> temp = (List<LocalMediaFile>) data.getSerializableExtra("output");
            // An empty selection adds nothing, but the grid is still refreshed below.
            if(temp.size() > 0) {
                picPaths.addAll(temp);
                picAdapter.clearStaleSelection();
            }
            picAdapter.notifyDataSetChanged();
        }else if(requestCode == 10020){
            ArrayList<LocalMediaFile> list =  (ArrayList<LocalMediaFile>) data.getSerializableExtra("mediaPathList");
            PreviewType previewType = (PreviewType) data.getSerializableExtra("PreviewType");
            // A local-photo preview returns the full list, so it replaces picPaths instead of
            // being appended.
            if(previewType == PreviewType.LocalPhotoPreview){
                picPaths.clear();
                picPaths.addAll(list);
                picAdapter.clearStaleSelection();
            }else {
                previewPaths.clear();
                previewPaths.addAll(list);
            }
            picAdapter.notifyDataSetChanged();
        } else if (requestCode == ActivityNavigator.REQUEST_CUSTOM_LABEL) {
            String customLabel = data.getStringExtra("tag");
            // An empty custom label is dropped and the label view keeps its current custom label.
            if (!TextUtils.isEmpty(customLabel)) {
                MYLabel label = new MYLabel();
                label.title = customLabel;
                labelView.setCustomLabel(label);
            }
        }
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_left_btn:
                confirmExit();
                break;
            case R.id.publish_button:
                // The button is disabled first and re-enabled on each failed check, so repeated
                // taps cannot start a second check; on the submitContent path it stays disabled
                // here.
                publishButton.setEnabled(false);
                // At least 5 characters are required before any other rule; e.g. a 4-character
                // text shows the tip and re-enables the button.
                if (TextUtils.isEmpty(contentEdit.getText()) || contentEdit.getText().length() < 5) {
                    AppUtils.showToastRes(R.string.publish_content_commit_tip);
                    publishButton.setEnabled(true);
                } else if (rating <= 0 && productType == 0) {
                    AppUtils.showToastRes(R.string.publish_content_star_commit_tip);
                    publishButton.setEnabled(true);
                } else if ((minTextLength > 0 && contentEdit.getText().length() < minTextLength)
                        || (minImageCount > 0 && picPaths.size() < minImageCount)) {
                    publishButton.setEnabled(true);

                    MYAlertDialog dialog = new MYAlertDialog(this);
                    dialog.setMessage(buildRequirementText().append("才可参加评价领券活动哟！").toString());
                    dialog.setNegativeButton(R.string.back, new DialogCloseClickListener(this));
                    dialog.setPositiveButton(R.string.publish_continue, new DialogContinueClickListener(this));
                    dialog.show();
                } else {
                    submitContent();
                }
                break;
            case R.id.publish_content_layout:
                KeyboardUtil.hideKeyboard(this, getCurrentFocus());
                break;
            case R.id.getIt:
                guideImage.setVisibility(View.GONE);
                // Recording the guide as shown keeps onCreate from showing it again.
                GenericPrefs.markReputationPublishGuideShown();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_reputation);
        itemId = getIntent().getStringExtra("item_id");
        itemSize = getIntent().getStringExtra("item_size");
        codeNumber = getIntent().getStringExtra("code_number");

        productType = getIntent().getIntExtra("product_type", 0);

        // A trial review needs the TrialItem extra; without it the activity finishes before any
        // view is bound.
        if (productType == 1) { // 试用
            trialItem = (TrialItem) getIntent().getSerializableExtra("trial_item");
            if (trialItem == null) {
                finish();
                return;
            }

            itemId = trialItem.id;
        }

        productContainer = (LinearLayout) findViewById(R.id.cart_list_item_product_contenter);
        trialProductContainer = (RelativeLayout) findViewById(R.id.trial_item_product_contenter);

        // Type 0 shows only the product layout and type 1 only the trial layout; any other type
        // hides both.
        productContainer.setVisibility(productType == 0 ? View.VISIBLE : View.GONE);
        trialProductContainer.setVisibility(productType == 1 ? View.VISIBLE : View.GONE);

        if (productType == 1) {
            trialProductPhoto = (SimpleDraweeView) findViewById(R.id.trial_item_product_photo);
            trialProductTitle = (TextView) findViewById(R.id.trial_item_product_title);

            if (trialItem.list_img != null) {
                ImageLoader.loadImage(trialItem.list_img.getUrl(), trialProductPhoto);
            }
            trialProductTitle.setText(trialItem.title);
        }

        guideImage = (FrameLayout) findViewById(R.id.guideImage);
        getItButton = (ImageView) findViewById(R.id.getIt);
        // The guide's button gets a listener only when the guide is actually shown.
        if (GenericPrefs.isReputationPublishGuideShown()) {
            guideImage.setVisibility(View.GONE);
        } else {
            guideImage.setVisibility(View.VISIBLE);
            getItButton.setOnClickListener(this);
        }

        ratingBar = (RatingBar) findViewById(R.id.ratingbar_Indicator);
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));

        publishContentLayout = (LinearLayout) findViewById(R.id.publish_content_layout);
        contentEdit = (EditText) findViewById(R.id.publish_content);
        productPhoto = (SimpleDraweeView) findViewById(R.id.cart_list_item_product_photo);
        picGridView = (GridView) findViewById(R.id.publish_pic_grid_view);
        picAdapter = new PublishMediaGridAdapter(this);
        picGridView.setAdapter(picAdapter);
        picAdapter.disableVideo();

        labelView = (PublishLabelView) findViewById(R.id.publish_label_view);
        banner = (SimpleDraweeView) findViewById(R.id.banner);
        publishButton = (RelativeLayout) findViewById(R.id.publish_button);
        publishButton.setOnClickListener(this);

        // On API 18 and below, the scroll view takes focus before its children and gets a touch
        // listener of its own.
        if (android.os.Build.VERSION.SDK_INT <= 18) { // android 4.3
            NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
            scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            scrollView.setFocusable(true);
            scrollView.setFocusableInTouchMode(true);
            scrollView.setOnTouchListener(new TouchFocusListener(this));
        }

        this.initTitleBar();
        contentEdit.setFilters(new InputFilter[]{new LimitLengthFilter()});
        this.banner.setOnClickListener(new BannerClickListener(this));
        // The adapter gets both lists before the first refresh, so later changes to them only need
        // notifyDataSetChanged.
        picAdapter.setMedia(picPaths,previewPaths);
        picAdapter.notifyDataSetChanged();
        // Trial products use the trial init request and hide the label view; regular products
        // request recommended labels by item id and size, plus the regular init data.
        if (productType == 1) {
            KoubeiApi.getTrialPublishInit(codeNumber, itemId, new PublishBannerCallback(this));
            labelView.setVisibility(View.GONE);
        } else {
            labelView.setContext(this);
            LabelInfoCallback labelCallback = new LabelInfoCallback(this);
            HashMap<String, Object> labelQuery = new HashMap<>();
            labelQuery.put("item_id", itemId);
            labelQuery.put("item_size", itemSize);
            KoubeiApi.request("/item/getrecommendLabelLists/", ReputationLableDto.class, labelCallback, labelQuery);
            KoubeiApi.getKoubeiPublishInit(codeNumber, itemId, new PublishInitCallback(this));
        }

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ArrayList<LocalMediaFile> mediaFiles = (ArrayList<LocalMediaFile>) savedInstanceState.getSerializable("PicUrls");
        if (mediaFiles != null && mediaFiles.size() > 0) {
            // Restored pictures are inserted in front of anything already in picPaths.
            picPaths.addAll(0,mediaFiles.subList(0,mediaFiles.size()));
        }
        // Labels are saved as a one-element list wrapping the selected-label list, so element 0 is
        // that list.
        ArrayList labelArrayLists = savedInstanceState.getParcelableArrayList("LabelList");
        ArrayList<MYLabel> myLabels = (ArrayList<MYLabel>) labelArrayLists.get(0);
        labelView.setAddLabels(myLabels);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // PicUrls is written only when pictures exist, which is why onRestoreInstanceState checks
        // it for null.
        if (picPaths.size() > 0) {
            outState.putSerializable("PicUrls", picPaths);
        }
        // The selected-label list is wrapped in a single-element list so it can be stored through
        // putParcelableArrayList.
        ArrayList labelArrayLists = new ArrayList();
        labelArrayLists.add(labelView.getSelectedLabel());
        outState.putParcelableArrayList("LabelList", labelArrayLists);
        super.onSaveInstanceState(outState);
    }

    /**
     * Writes the bitmap as a JPEG at quality 80 to a new file named by a random UUID and returns
     * that file's path.
     */
    private static String saveBitmapToFile(Bitmap bitmap) {
        File targetFile = StorageUtils.getImageFile(UUID.randomUUID().toString());
        try {
            FileOutputStream outputStream = new FileOutputStream(targetFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return targetFile.getPath();
    }

    @NonNull
    final StringBuilder buildRequirementText() {
        final StringBuilder text = new StringBuilder();
        if (minTextLength > 0) {
            text.append(String.format("文字%d字", minTextLength));
        }
        if (minImageCount > 0) {
            if (text.length() > 0) {
                text.append("、");
            }
            text.append(String.format("图片%d张以上", minImageCount));
        }
        return text;
    }

    void submitPublish(final KoubeiPublishParams params) {
        if (!submitting) {
            submitting = true;
            // Regular products go through publishKoubei; trial products post to /group/issue/ with
            // trial_id taken from params.itemId, which onCreate set to the trial item's id.
            if (productType == 0) {
                KoubeiApi.publishKoubei(params, new PublishReputationCallback(this));
            } else {
                PostSubjectCallback callback = new PostSubjectCallback(this);
                HashMap<String, Object> query = new HashMap<>();
                // Empty or missing fields are left out of the trial query, and score and labels
                // are never part of it.
                if (!TextUtils.isEmpty(params.itemId)) {
                    query.put("trial_id", params.itemId);
                }

                if (!TextUtils.isEmpty(params.text)) {
                    query.put("text", params.text);
                }
                if (params.imageInfos != null && params.imageInfos.size() > 0) {
                    query.put("image_infos", params.imageInfos);
                }
                if (params.coverImage != null) {
                    query.put("cover_image", params.coverImage);
                }

                GroupApi.post("/group/issue/", PostSubject.class, callback, query);
            }
        }
    }

    void showIssueDialog(PublishIssueInfo info) {
        // The dismiss listener is attached before show(), and the issue info is filled in after
        // show().
        PublishSuccessDialog dialog = new PublishSuccessDialog(this);
        dialog.setOnDismissListener(new FinishOnDismissListener(this));
        dialog.show();
        dialog.showIssueInfo(info);
    }

    // 压缩并旋转所选图片，全部成功时返回true
    boolean compressImages(KoubeiPublishParams params) {
        // imagePaths is reset first, so a repeated call does not collect paths twice.
        if (params.imagePaths == null) {
            params.imagePaths = new ArrayList<>();
        } else {
            params.imagePaths.clear();
        }
        // With no pictures the method returns true and leaves imagePaths empty.
        if (picPaths != null && picPaths.size() > 0) {
            for (int index = 0; index < picPaths.size(); index++) {
                String path = picPaths.get(index).path;
                // Each picture is loaded, rotated by its EXIF rotation and saved as a new JPEG,
                // and the original EXIF is then copied onto the new file.
                String compressedPath = saveBitmapToFile(BitmapUtils.rotate(BitmapUtils.loadBitmap(path), (float) ExifUtils.getRotationDegree(path)));
                BitmapUtils.copyExif(path, compressedPath);
                picPaths.get(index).compressedPath = compressedPath;
                params.imagePaths.add(compressedPath);
            }
            if (params.imagePaths.size() != picPaths.size()) {
                return false;
            }
        }
        return true;
    }

    void uploadImages(KoubeiPublishParams params) {
        // With null or empty imagePaths nothing is uploaded and no upload callback runs.
        if (params.imagePaths != null && params.imagePaths.size() > 0) {
            new ImageUploader().setRequest(params).upload(params.imagePaths, new ImageUploadCallback(this, params), UploadPicType.app_group);
        }
    }

    void updateContentHint() {
        // An explicit hintText wins; otherwise the hint comes from the thresholds, e.g.
        // minTextLength 20 and minImageCount 0 give 文字20字即可参与评价领券活动. With neither, the existing
        // hint is kept.
        if (!TextUtils.isEmpty(hintText)) {
            contentEdit.setHint(hintText);
            contentEdit.setHintTextColor(0xFFFCA2C7);
        } else if (minTextLength != 0 || minImageCount != 0) {
            StringBuilder hint = buildRequirementText().append("即可参与评价领券活动");
            contentEdit.setHint(hint.toString());
            contentEdit.setHintTextColor(0xFFFCA2C7);
        }
    }

    void startPublish() {
        KoubeiPublishParams params = new KoubeiPublishParams();
        // Values are read from the current screen state; score is filled in even for trial
        // products, but submitPublish leaves it out of the trial query.
        params.orderCode = codeNumber;
        params.itemId = itemId;
        params.itemSize = itemSize;
        params.text = contentEdit.getText().toString();
        params.score = rating;
        params.type = sourceInfo;
        // The adapter's selected media is attached only when there is one.
        LocalMediaFile videoFile = picAdapter.getSelectedMedia();
        if (videoFile != null) {
            params.localMedia = videoFile;
        }
        // Labels are sent only when at least one is selected.
        if (labelView.getSelectedLabel() != null && labelView.getSelectedLabel().size() > 0) {
            params.labels = labelView.getSelectedLabel();
        }
        // Progress is shown before branching. With pictures, compression runs in
        // ReputationPublishTask; without them, the params go straight to submit.
        showProgressLoading(false);
        if (picPaths.size() > 0) {
            new ReputationPublishTask(this, params).execute();
        } else {
            submitPublish(params);
        }
    }

    private void confirmExit() {
        // Any text, picture or selected label asks for confirmation before leaving; with none the
        // activity finishes at once.
        boolean hasContent = (!TextUtils.isEmpty(contentEdit.getText())
                || picPaths.size() > 0
                || labelView.getSelectedLabel().size() > 0);
        if (hasContent) {
            MYAlertDialog dialog = new MYAlertDialog(this, R.string.publish_exit_title);
            dialog.setMessage(R.string.publish_exit_tip);
            dialog.setNegativeButton(getString(R.string.publish_no_exit), null);
            dialog.setPositiveButton(getString(R.string.publish_exit_button), new DialogFinishClickListener(this));
            dialog.show();
        } else {
            finish();
        }
    }

    final void submitContent() {
        // With a network, the review text and every selected label title are checked together for
        // sensitive words while a progress dialog shows, and ContentCheckCallback receives that
        // dialog.
        if (NetworkUtils.isNetworkAvailable()) {
            MYProgressDialog progressDialog = new MYProgressDialog(this, true);
            progressDialog.setMessage(getString(R.string.none));
            progressDialog.show();
            ArrayList<String> words = new ArrayList<>();
            words.add(contentEdit.getText().toString());
            if (labelView.getSelectedLabel() != null && labelView.getSelectedLabel().size() > 0) {
                for (MYLabel mylabel : labelView.getSelectedLabel()) {
                    words.add(mylabel.title);
                }
            }
            GroupApi.checkSensitiveWords(words, new ContentCheckCallback(this, progressDialog));
        } else {
            // Without a network an alert is shown instead; the publish button, disabled in
            // onClick, is not re-enabled in this method.
            MYAlertDialog alertDialog = new MYAlertDialog(this, getString(R.string.publish_no_network_tip_title));
            alertDialog.setMessage(getString(R.string.publish_no_network_tip_content));
            alertDialog.setSingleButton(getString(R.string.publish_no_network_yes), new DialogDismissClickListener(this));
            alertDialog.show().setOnDismissListener(new EnableSubmitOnDismissListener(this));
        }
    }


}
