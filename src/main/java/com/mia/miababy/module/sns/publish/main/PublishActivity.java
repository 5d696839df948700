/*
 * Screen for composing and submitting a post made of a title, body text, locally picked photos,
 * preview media, labels, related bought products, an optional joined activity and share-platform
 * toggles. onCreate wires the views and reads its parameters, then loadPublishData either sends
 * the user to log in or fills the adapters and requests init data. Pressing publish runs a chain
 * of checks and dialogs and then submitContent, which sends every entered word to a sensitive-word
 * check through PublishCommitCallback. publish packs the state into a PublishDraft for
 * PublishCommitTask, and the static helpers take the activity as an argument so outside classes
 * can drive them. The lists localPhotos, previewPhotos and relationProducts are shared by the
 * result handlers, the validation and the draft, and resetRelationProducts keeps previews and
 * related products from coexisting.
 */
package com.mia.miababy.module.sns.publish.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.BitmapUtils;
import com.mia.commons.image.ExifUtils;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.utils.NetworkUtils;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.KoubeiApi;
import com.mia.miababy.api.PublishDraft;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.files.StorageUtils;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYActive;
import com.mia.miababy.model.MYBoughtRecord;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYShareContent.SharePlatform;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.module.sns.publish.media.ImagePreviewActivity.PreviewType;
import com.mia.miababy.preferences.GenericPrefs;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventBusProxy;
import com.mia.miababy.utils.KeyboardUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Acts as the click listener for its own views and as the receiver of product-removal and
 * activity-selection events from its child widgets, so every change to the post goes through its
 * fields.
 */
@SwipeBackDisabled
public class PublishActivity extends BaseActivity implements View.OnClickListener, ProductSelectListener, OnActiveJoinedListener {

    /**
     * Photos returned by request 20001 or the local-photo preview; only these are counted against
     * an activity's image limit and compressed into referIds.
     */
    ArrayList<LocalMediaFile> localPhotos = new ArrayList<>();

    SimpleDraweeView bannerView;
    private LinearLayout contentLayout;
    private EditText titleEdit;
    EditText contentEdit;
    private GridView picGridView;
    private RelativeLayout relationProductLayout;
    PublishLabelViewNew labelView;
    private RecyclerView relationRecyclerView;
    private Button addProductButton;
    FrameLayout publishButton;
    private ImageView momentsShareView;
    private ImageView weiboShareView;
    private ImageView qqShareView;
    PublishActiveListView activeListView;

    private PublishMediaGridAdapter picAdapter;
    private PublishRelationProductAdapter relationAdapter;

    MYProgressDialog progressDialog;

    ColorStateList defaultHintColor;
    /**
     * Media returned by request 20002 or the non-local preview; only the first item goes into the
     * draft, and while the list is non-empty the related-product layout is hidden.
     */
    ArrayList<LocalMediaFile> previewPhotos = new ArrayList<>();

    /**
     * Products chosen from buy history, kept free of duplicate non-empty item_ids; the add button
     * hides once there are 10.
     */
    ArrayList<MYBoughtRecord> relationProducts = new ArrayList<>();

    /**
     * Cached on the first updateRelationView call; a value of 0 means not yet measured.
     */
    private int maxListWidth;
    private int itemWidth;

    private final String titleTipFormat = "文字%d字";
    private final String imageTipFormat = "图片%d张及以上";
    private final String activeTipSuffix = "才能参与活动呦~";

    /**
     * Comes from the launch URI or extras; it is sent with the init request and opened as product
     * detail when products are locked.
     */
    private String itemId;
    /**
     * activeId starts from the launch parameters and is replaced by onActiveJoined; a non-empty
     * confirmTip makes publish show a confirm dialog first.
     */
    String activeId, confirmTip, openUrl;
    /**
     * When productLocked is true, tapping a related-product view opens the item's detail page and
     * the add-product button stays hidden.
     */
    boolean productLocked, backOnFinish;
    MYActive activeModel;

    // 将位图压缩为JPEG写入文件，返回文件路径
    private static String compressBitmapToFile(Bitmap bitmap){
        // A random UUID name gives each compressed photo its own file, so earlier outputs are
        // never overwritten.
        File file = StorageUtils.getImageFile(UUID.randomUUID().toString());
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // JPEG at quality 80; the stream is flushed and closed before the path is handed on.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The path is returned even when writing failed, because the exception is only printed.
        return file.getPath();
    }

    // 未登录时先去登录，已登录则初始化页面数据
    private void loadPublishData(){
        // onEventLogin below re-enters this method and onEventLoginCancel finishes the screen, so
        // the page data is loaded only once a user is logged in.
        if (!UserSessionApi.isLoggedIn()){
            EventBusProxy.setLoginTarget(this);
            ActivityNavigator.openLoginPage(this);
            return;
        }
        picAdapter.setMedia(localPhotos, previewPhotos);
        picAdapter.notifyDataSetChanged();
        updateRelationView();

        // Labels passed by the caller are preselected only when no activity id is set.
        ArrayList<MYLabel> labels = (ArrayList<MYLabel>) getIntent().getSerializableExtra("Labels");
        if (labels != null && TextUtils.isEmpty(activeId)){
            labelView.setSelectedLabels(labels);
        }

        // Both itemId and activeId may be null here; the response is handled by
        // PublishInitCallback.
        KoubeiApi.getSubjectPublishInit(itemId, activeId, new PublishInitCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        EventBusProxy.setShareTarget(this);
        this.bannerView = (SimpleDraweeView)findViewById(R.id.banner);
        this.contentLayout = (LinearLayout)findViewById(R.id.publish_content_layout);
        this.titleEdit = (EditText)findViewById(R.id.publish_title);
        this.contentEdit = (EditText)findViewById(R.id.publish_content);
        // Saved so onActiveJoined can restore the normal hint color after showing the pink
        // activity hint.
        this.defaultHintColor = contentEdit.getHintTextColors();
        this.picGridView = (GridView)findViewById(R.id.publish_pic_grid_view);
        this.picAdapter = new PublishMediaGridAdapter(this);
        this.picGridView.setAdapter(picAdapter);
        this.activeListView = (PublishActiveListView)findViewById(R.id.publish_active_list);
        this.activeListView.setActiveSelected(this);
        this.labelView = (PublishLabelViewNew)findViewById(R.id.publish_label_view);
        this.relationProductLayout = (RelativeLayout)findViewById(R.id.relation_product_layout);
        this.relationRecyclerView = (RecyclerView)findViewById(R.id.relation_recycler_view);
        this.addProductButton = (Button)findViewById(R.id.publish_add_product_button);
        this.publishButton = (FrameLayout) findViewById(R.id.publish);
        this.publishButton.setOnClickListener(this);
        this.momentsShareView = (ImageView) findViewById(R.id.share_to_moments);
        this.momentsShareView.setOnClickListener(this);
        this.momentsShareView.setSelected(GenericPrefs.isShareFriends());
        this.weiboShareView = (ImageView) findViewById(R.id.share_to_weibo);
        this.weiboShareView.setOnClickListener(this);
        this.weiboShareView.setSelected(GenericPrefs.isShareWeibo());
        this.qqShareView = (ImageView) findViewById(R.id.share_to_qq);
        this.qqShareView.setOnClickListener(this);
        this.qqShareView.setSelected(GenericPrefs.isShareQZone());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setAutoMeasureEnabled(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        relationRecyclerView.setLayoutManager(linearLayoutManager);
        this.relationAdapter = new PublishRelationProductAdapter(this);
        relationRecyclerView.setAdapter(relationAdapter);
        // SDK 18及以下，让滚动视图先于子视图获取焦点
        if (Build.VERSION.SDK_INT <= 18){
            NestedScrollView scrollView = (NestedScrollView) this.findViewById(R.id.scroll_view);
            scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            scrollView.setFocusable(true);
            scrollView.setFocusableInTouchMode(true);
            scrollView.setOnTouchListener(new FocusTouchListener(this));
        }

        this.initTitleBar();

        this.contentLayout.setOnClickListener(this);
        this.bannerView.setOnClickListener(this);
        // Title is limited to 20 characters and body to 1000; the filter shows the given tip when
        // the limit is hit.
        this.titleEdit.setFilters(new InputFilter[]{new LengthLimitToastFilter(20, R.string.publish_title_tip)});
        this.contentEdit.setFilters(new InputFilter[]{new LengthLimitToastFilter(1000, R.string.publish_content_tip)});

        this.addProductButton.setOnClickListener(this);

        // A launch URI wins over extras; the activity key differs between the two ("active_id"
        // versus "activeId"), and openUrl is only read from the URI.
        Uri uri = getIntent().getData();
        if (uri != null) {
            this.activeId = uri.getQueryParameter("active_id");
            this.itemId = uri.getQueryParameter("item_id");
            this.openUrl = uri.getQueryParameter("open_url");
            // Only the literal string "true" turns backOnFinish on; any other value or a missing
            // parameter leaves it false.
            this.backOnFinish = "true".equals(uri.getQueryParameter("back"));
        }else{
            this.itemId = getIntent().getStringExtra("item_id");
            this.backOnFinish = getIntent().getBooleanExtra("back", false);
            this.activeId = getIntent().getStringExtra("activeId");
        }
        // Must run last, because it uses picAdapter, relationAdapter, labelView and the parameters
        // read above.
        this.loadPublishData();
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // Restored photos are inserted at the front, ahead of anything already in the list.
        ArrayList<LocalMediaFile> urls = (ArrayList<LocalMediaFile>) bundle.getSerializable("PicUrls");
        if(null != urls && urls.size() > 0){
            localPhotos.addAll(0, urls.subList(0, urls.size()));
        }

        // onSaveInstanceState wraps the label list in a one-element list, so get(0) unwraps it.
        ArrayList<MYLabel> labels = (ArrayList<MYLabel>) bundle.getParcelableArrayList("LabelList").get(0);
        this.labelView.setSelectedLabels(labels);

        // Present only when products were saved; again get(0) unwraps the single wrapped list.
        ArrayList relationProducts = bundle.getParcelableArrayList("RelationProducts");
        if (relationProducts != null) {
            ArrayList<MYBoughtRecord> products = (ArrayList<MYBoughtRecord>) relationProducts.get(0);
            this.relationProducts.addAll(0, products);
            updateRelationView();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Photos are saved only when there are some; the restore side accepts a missing entry.
        if (localPhotos.size() > 0) outState.putSerializable("PicUrls", localPhotos);

        // The selected labels are wrapped as the single element of a list so they fit
        // putParcelableArrayList.
        ArrayList labelList = new ArrayList<>();
        labelList.add(labelView.getSelectedLabel());
        outState.putParcelableArrayList("LabelList", labelList);

        if (relationProducts.size() > 0) {
            ArrayList relationProductList = new ArrayList<>();
            relationProductList.add(relationProducts);
            outState.putParcelableArrayList("RelationProducts", relationProductList);
        }
        super.onSaveInstanceState(outState);
    }

    public void onEventLogin(){
        this.loadPublishData();
    }

    public void onEventLoginCancel(){
        this.finish();
    }

    @Override
    protected boolean allowMultiTouch() {
        return true;
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        this.mHeader.getTitleTextView().setText(R.string.publish_content);
        this.mHeader.getLeftButton().setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if(resultCode != RESULT_OK) return;

        // New local photos are appended to the ones already chosen, and the adapter's stale
        // selection is cleared only when something was added.
        if(requestCode == 20001){//返回 本地图片

            List<LocalMediaFile> selectedList = (List<LocalMediaFile>) data.getSerializableExtra("output");
            if(selectedList.size() > 0){
                localPhotos.addAll(selectedList);
                picAdapter.clearStaleSelection();
            }
            picAdapter.notifyDataSetChanged();

        }else if(requestCode == 20002){//返回 预览媒体

            List<LocalMediaFile> selectedList = (List<LocalMediaFile>) data.getSerializableExtra("output");
            if(selectedList.size() > 0){
                previewPhotos.addAll(selectedList);
            }
            resetRelationProducts();
            picAdapter.notifyDataSetChanged();

        }else if (requestCode == 10020){//图片预览 返回

            ArrayList<LocalMediaFile> selectList = (ArrayList<LocalMediaFile>) data.getSerializableExtra("mediaPathList");
            PreviewType type = (PreviewType) data.getSerializableExtra("PreviewType");

            if(type == PreviewType.LocalPhotoPreview){//本地图片
                localPhotos.clear();
                localPhotos.addAll(selectList);
                picAdapter.clearStaleSelection();
            }else{
                previewPhotos.clear();
                previewPhotos.addAll(selectList);
                resetRelationProducts();
            }
            picAdapter.notifyDataSetChanged();

        }else if (requestCode == ActivityNavigator.REQUEST_BUY_HISTORY){//选择历史购买产品

            // Duplicate check: if an existing record has item_id "A" and the returned one also has
            // "A", a toast is shown and nothing is added; records with an empty item_id never
            // match.
            MYBoughtRecord record = (MYBoughtRecord) data.getSerializableExtra("Brand");
            if (record != null) {
                boolean canAdd = true;//是否未重复
                if (this.relationProducts.size() > 0) {
                    for (MYBoughtRecord object : relationProducts) {
                        if (!TextUtils.isEmpty(object.item_id) && object.item_id.equals(record.item_id)) {
                            canAdd = false;
                            AppUtils.showToastRes(R.string.publish_relation_product_repeat);
                            break;
                        }
                    }
                    if (canAdd) relationProducts.add(record);//未重复则添加
                } else {
                    relationProducts.add(record);//关联商品列表为空
                }
            }

            //加品牌标签
            String brandName = record != null ? record.getBrandName() : null;
            if (!TextUtils.isEmpty(brandName)){
                MYLabel label = new MYLabel();
                label.title = brandName;
                this.labelView.toggleLabel(label);
            }
            updateRelationView();

        }else if (requestCode == ActivityNavigator.REQUEST_CUSTOM_LABEL){//添加标签
            // A non-empty custom tag becomes a new label through addLabel.
            String string = data.getStringExtra("tag");
            if (!TextUtils.isEmpty(string)) {
                MYLabel label = new MYLabel();
                label.title = string;
                this.labelView.addLabel(label);
            }
        }
    }

    @Override
    public void onBackPressed() {
        this.exitOrConfirm();
    }

    @Override
    public void onClick(View v) {
        // Checked before the switch, so with products locked a tap on a product view always opens
        // detail and does nothing else.
        if(this.productLocked && v instanceof PublishRelationProductView){
            ActivityNavigator.openProductDetailById(this, this.itemId);
            return;
        }
        switch(v.getId()){
            case R.id.header_left_btn:
                this.exitOrConfirm();
                break;
            case R.id.publish:
            case R.id.header_right_btn://点击 发表
                // The button is disabled during the checks and each failed check re-enables it;
                // the no-network branch leaves it disabled and attaches PublishDismissListener to
                // the dialog.
                this.publishButton.setEnabled(false);
                if (TextUtils.isEmpty(this.titleEdit.getText())) {
                    AppUtils.showToast("标题不能为空~");
                    this.publishButton.setEnabled(true);
                    return;
                }

                // Body text must have at least 5 characters; for example "abcd" is rejected.
                if (TextUtils.isEmpty(this.contentEdit.getText()) || this.contentEdit.getText().length() < 5) { //内容不能少于5个字
                    AppUtils.showToastRes(R.string.publish_content_commit_tip);
                    this.publishButton.setEnabled(true);
                    return;
                }

                // With an activity joined, text shorter than text_lenth_limit or fewer local
                // photos than image_count_limit blocks publishing; for example a limit of 50 with
                // 30 characters shows the limit hint.
                if(null != this.activeModel && (this.activeModel.text_lenth_limit > 0 &&
                        (TextUtils.isEmpty(this.contentEdit.getText()) || contentEdit.getText().length() < this.activeModel.text_lenth_limit) ||
                        (activeModel.image_count_limit > 0 && localPhotos.size() < activeModel.image_count_limit))){//参与活动内容字数,图片个数
                    Toast.makeText(this, buildLimitHint(activeModel), Toast.LENGTH_LONG).show();
                    this.publishButton.setEnabled(true);
                    return;
                }

                if (!NetworkUtils.isNetworkConnected()){
                    MYAlertDialog alertDialog = new MYAlertDialog(this, this.getString(R.string.publish_no_network_tip_title));
                    alertDialog.setMessage(this.getString(R.string.publish_no_network_tip_content));
                    alertDialog.setSingleButton(this.getString(R.string.publish_no_network_yes), new PublishDialogClickListener(this));
                    alertDialog.show().setOnDismissListener(new PublishDismissListener(this));
                    return;
                }

                // If the init data supplied a confirm tip, the user must choose to continue before
                // submitting.
                if(!TextUtils.isEmpty(this.confirmTip)){
                    MYAlertDialog dialog = new MYAlertDialog(this);
                    dialog.setMessage(this.confirmTip);
                    dialog.setNegativeButton("取消", new EnableButtonClickListener(this));
                    dialog.setPositiveButton("继续发布", new PublishContinueClickListener(this));
                    dialog.show();
                } else
                    this.submitContent();

                break;
            case R.id.publish_content_layout:
                KeyboardUtil.hideKeyboard(this, getCurrentFocus());
                break;
            case R.id.share_to_moments:
            case R.id.share_to_weibo:
            case R.id.share_to_qq:
                // Toggles only the view's selected state; the choice is written to preferences in
                // publish.
                v.setSelected(v.isSelected() ? false : true);
                break;
            case R.id.banner:
                Object object = v.getTag();
                // A view with no tag becomes the string "null", which is why that value is
                // excluded.
                String url = String.valueOf(object);
                if (!TextUtils.isEmpty(url) && !"null".equals(url)){//点击专题banner
                    ActivityNavigator.openUrlOrScheme(this, url);
                }
                break;
            case R.id.publish_add_product_button:
                ActivityNavigator.openBuyHistoryForResult(this ,this.relationProducts);
                break;
        }
    }

    /**
     * Shows a progress dialog and hands it to PublishCommitCallback together with the check.
     */
    final void submitContent() {
        MYProgressDialog dialog = new MYProgressDialog(this, true); //显示加载框
        dialog.setMessage(this.getString(R.string.none));
        dialog.show();

        // Words are ordered as title if present, then body, then each selected label title.
        ArrayList<String> words = new ArrayList<>();
        if(!TextUtils.isEmpty(this.titleEdit.getText())) {
            words.add(this.titleEdit.getText().toString()); //标题
        }

        words.add(this.contentEdit.getText().toString()); //内容
        if(null != this.labelView.getSelectedLabel() && this.labelView.getSelectedLabel().size() > 0){
            for (MYLabel label : this.labelView.getSelectedLabel()) {
                words.add(label.title);
            }
        }

        GroupApi.checkSensitiveWords(words, new PublishCommitCallback(this, dialog));
    }

    /**
     * 限定参与活动
     */
    static String buildLimitHint(MYActive model){
        StringBuilder sb = new StringBuilder();
        if(model.text_lenth_limit != 0 || model.image_count_limit != 0){
            if(model.text_lenth_limit > 0){//发帖内容 必须大于等于多少个字
                sb.append(String.format("文字%d字", model.text_lenth_limit));
            }
            if(model.image_count_limit > 0){//图片数量要求
                if(sb.length() > 0) sb.append(",");
                sb.append(String.format("图片%d张及以上", model.image_count_limit));
            }
            sb.append("才能参与活动呦~");
            return sb.toString();
        }else{
            return null;
        }
    }

    final void publish(){
        // The share toggles are remembered as the defaults that onCreate restores next time.
        GenericPrefs.setShareFriends(this.momentsShareView.isSelected());
        GenericPrefs.setShareWeibo(this.weiboShareView.isSelected());
        GenericPrefs.setShareQZone(this.qqShareView.isSelected());

        PublishDraft draft = new PublishDraft();

        // The adapter's selected media becomes the draft's localVideo.
        LocalMediaFile localVideo = picAdapter.getSelectedMedia();
        if (localVideo != null){
            draft.localVideo = localVideo;
        }
        if (!TextUtils.isEmpty(this.titleEdit.getText())){
            draft.title = this.titleEdit.getText().toString();
        }
        // Validation in onClick guarantees at least 5 characters here.
        draft.subtitle = this.contentEdit.getText().toString();//肯定不为空
        // The joined activity id travels in the description field.
        draft.description = this.activeId;
        if(null != this.labelView.getSelectedLabel() && this.labelView.getSelectedLabel().size() > 0){
            draft.labels = this.labelView.getSelectedLabel();
        }
        if (relationProducts != null && this.relationProducts.size() > 0){
            draft.boughtRecords = this.relationProducts;
        }
        // Every draft gets a new random id and the current time.
        draft.itemId = UUID.randomUUID().toString();
        draft.createTime = System.currentTimeMillis();
        draft.channelId = UserSessionApi.getCurrentUserId();
        // Only the first preview item is used, with its own path as the thumbnail.
        if (!previewPhotos.isEmpty()){
            draft.localPhoto = previewPhotos.get(0);
            draft.localPhoto.mThumb = previewPhotos.get(0).path;
        }
        ArrayList<SharePlatform> platformList = new ArrayList<>();
        if (this.momentsShareView.isSelected()) platformList.add(SharePlatform.friends);
        if (this.weiboShareView.isSelected()) platformList.add(SharePlatform.sinaweibo);
        if (this.qqShareView.isSelected()) platformList.add(SharePlatform.qzone);
        if (platformList.size() > 0){
            draft.sharePlatforms = platformList;
        }
        // Starts empty; compressPhotos appends one compressed path per local photo.
        draft.referIds = new ArrayList<>();
        new PublishCommitTask(this, draft).execute();
    }

    // 按拍摄角度旋转并压缩本地图片，记录压缩后的路径
    static boolean compressPhotos(PublishActivity activity, PublishDraft draft) {
        // Each photo is decoded, rotated by its EXIF angle, compressed to a new file and given the
        // source's image info, so referIds follows the order of localPhotos; the method always
        // returns true.
        for (LocalMediaFile file : activity.localPhotos) {
            String path = file.path;
            String compressedPath = compressBitmapToFile(BitmapUtils.rotateBitmap(BitmapUtils.decodeBitmap(path), (float) ExifUtils.getRotateDegree(path)));
            BitmapUtils.copyImageInfo(path, compressedPath);
            file.compressedPath = compressedPath;
            draft.referIds.add(compressedPath);
        }
        return true;
    }

    //显示 关联产品
    final void updateRelationView(){
        // Width example: a 1080px screen, a 200px button and dp2px(40)=120 give max 760; with
        // 180px items, 3 products take 540, 5 are capped at 760, and 10 or more use MATCH_PARENT.
        this.relationRecyclerView.setVisibility(View.VISIBLE);
        if(maxListWidth == 0 || itemWidth == 0){
            this.maxListWidth = DensityUtil.getScreenWidth() - DensityUtil.getViewWidth(this.addProductButton) - DensityUtil.dp2px(40.0F);
            PublishRelationProductView item = new PublishRelationProductView(this);
            this.itemWidth = DensityUtil.getViewWidth(item);
        }
        int width = this.relationProducts.size() * this.itemWidth;
        if(this.relationProducts.size() < 10){
            if(width > this.maxListWidth){
                width = this.maxListWidth;
            }
        }else {
            width = LinearLayout.LayoutParams.MATCH_PARENT;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.relationRecyclerView.setLayoutParams(params);
        this.relationAdapter.notifyDataSetChanged();
        // Scrolls to the newest product; with an empty list the position is -1.
        this.relationRecyclerView.scrollToPosition(this.relationProducts.size() - 1);
        this.addProductButton.setVisibility(!this.productLocked && this.relationProducts.size() < 10 ? View.VISIBLE : View.GONE);
    }

    private void exitOrConfirm(){
        // Any entered or selected content triggers the confirm dialog; an untouched form closes at
        // once.
        boolean display = !TextUtils.isEmpty(this.titleEdit.getText()) ||
                !TextUtils.isEmpty(this.contentEdit.getText()) ||
                this.localPhotos.size() > 0 ||
                this.labelView.getSelectedLabel().size() > 0 ||
                this.relationProducts.size() > 0 ||
                this.previewPhotos.size() > 0;
        if(display){
            MYAlertDialog dialog = new MYAlertDialog(this, R.string.publish_exit_title);
            dialog.setMessage(R.string.publish_exit_tip);
            dialog.setNegativeButton(this.getString(R.string.publish_no_exit), null);
            dialog.setPositiveButton(this.getString(R.string.publish_exit_button), new PublishFinishClickListener(this));
            dialog.show();
        } else {
            this.finish();
        }
    }

    /**
     * Clears related products, then shows the product layout only while there are no previews.
     */
    private void resetRelationProducts(){//预览图和 relation只能存在其一
        this.relationProducts.clear();
        updateRelationView();
        if(null != previewPhotos && !previewPhotos.isEmpty()){
            this.relationProductLayout.setVisibility(View.GONE);
        }else{
            this.relationProductLayout.setVisibility(View.VISIBLE);
        }
    }

    // 有预览媒体且为移动网络时先提示，否则直接发布
    static void checkNetworkAndPublish(PublishActivity activity) {
        // The mobile-data warning appears only when preview media would be uploaded; otherwise
        // publish runs at once.
        if (!activity.previewPhotos.isEmpty() && NetworkUtils.isMobileNetwork()) {
            MYAlertDialog dialog = new MYAlertDialog(activity, R.string.publish_network_tip_title);
            dialog.setMessage(R.string.publish_network_tip_content);
            dialog.setNegativeButton(activity.getString(R.string.cancel), new EnableButtonClickListener(activity));
            dialog.setPositiveButton(activity.getString(R.string.confirm), new PublishRetryClickListener(activity));
            dialog.show().setOnDismissListener(new PublishDismissListener(activity));
        } else {
            activity.publish();
        }
    }

    /**
     * 选择参与的活动
     */
    @Override
    public void onActiveJoined(MYActive active){
        this.activeModel = active;
        String hint;
        // The hint is assigned inside the condition; a null activity or one without limits
        // restores the default hint and color.
        if(activeModel == null || TextUtils.isEmpty((hint = buildLimitHint(active)))){
            this.contentEdit.setHint(R.string.publish_content_hint);
            this.contentEdit.setHintTextColor(this.defaultHintColor);
        }else{
            this.contentEdit.setHint(hint);
            this.contentEdit.setHintTextColor(0xFFFA4B9B);
        }

        // Deselecting (null) clears activeId.
        if(activeModel != null){//记录选中活动的id
            this.activeId = activeModel.getId();
        } else {
            this.activeId = null;
        }
    }

    @Override
    public void onProductSelected(MYBoughtRecord record){
        if(record != null){
            // Removal goes through List.remove, so matching follows MYBoughtRecord's equals; the
            // list is redrawn before the brand label is removed.
            this.relationProducts.remove(record);
            this.updateRelationView();
            MYLabel label = new MYLabel();
            label.title = record.getBrandName();//移除品牌标签
            this.labelView.removeLabel(label);
        }
    }

}
