/*
 * Collects a material post, made up of text, pictures and one bought product, and starts
 * publishing it. Pictures live in selectedPics, which is cleared and refilled in place rather than
 * reassigned, so the list given to the grid adapter in onCreate stays the same object; it survives
 * recreation through saved instance state. The product comes from the buy-history picker or, when
 * a productID extra is set, is fixed and fetched first by loadInitInfo. The publish button
 * validates the form and starts PlusMaterialLoadImagesTask. compressImages, uploadImages and
 * createMaterial are package-visible steps that are not called from this class.
 */
package com.mia.miababy.module.plus.material;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.image.BitmapUtils;
import com.mia.commons.image.ExifUtils;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.GridCellView;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.ApiClient;
import com.mia.miababy.api.KoubeiPublishParams;
import com.mia.miababy.dto.PostSubject;
import com.mia.miababy.dto.PublishInitInfoDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYBoughtRecord;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.model.UploadPicType;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.sns.publish.main.PublishMediaGridAdapter;
import com.mia.miababy.files.StorageUtils;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.ImageUploader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class PlusMaterialPublishActivity extends BaseActivity implements View.OnClickListener {
    private CommonHeader header;
    PageLoadingView pageLoading;
    private NestedScrollView scrollView;
    private LinearLayout contentLayout;
    EditText contentEdit;
    private GridCellView picGridView;
    FrameLayout productLayout;
    TextView shareOrderTitle;
    Button addProductButton;
    private FrameLayout publishButton;

    PublishMediaGridAdapter picAdapter;
    ArrayList<LocalMediaFile> selectedPics = new ArrayList<>();

    MYUserBoughtRecord boughtRecord;
    private String productId;

    @Override
    protected boolean allowMultiTouch() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. The adapter is refreshed after any of the three
        // cases, including a product pick.
        if (resultCode == RESULT_OK) {
            if (requestCode == 20001) {
                // For request code 20001 the output extra, and for 10020 the mediaPathList extra,
                // replaces the whole picture selection rather than adding to it.
                List<LocalMediaFile> output = (List<LocalMediaFile>) data.getSerializableExtra("output");
                selectedPics.clear();
                selectedPics.addAll(output);
            } else if(requestCode == 10020) {
                ArrayList<LocalMediaFile> uploadFiles = (ArrayList<LocalMediaFile>) data.getSerializableExtra("mediaPathList");
                selectedPics.clear();
                selectedPics.addAll(uploadFiles);
            } else if (requestCode == ActivityNavigator.REQUEST_BUY_HISTORY) {
                MYBoughtRecord boughtRecord = (MYBoughtRecord) data.getSerializableExtra("Brand");
                // The picked record is converted to the bought-record form that showProduct and
                // createMaterial use.
                this.boughtRecord = boughtRecord.convert();
                this.showProduct(this.boughtRecord);
            }

            this.picAdapter.clearStaleSelection();
            this.picAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.plus_material_publish);

        this.header = (CommonHeader) this.findViewById(R.id.commonHeader);
        this.pageLoading = (PageLoadingView) this.findViewById(R.id.pageLoading);
        this.pageLoading.setContentView(this.findViewById(R.id.contentLayout));
        this.pageLoading.subscribeRefreshEvent(this);
        this.scrollView = (NestedScrollView) this.findViewById(R.id.scroll_view);
        this.contentLayout = (LinearLayout) this.findViewById(R.id.publish_content_layout);
        android.view.ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        // The content area is made one screen tall by changing its existing layout params before
        // the first layout pass.
        layoutParams.height = DensityUtil.getScreenHeight();
        this.contentEdit = (EditText) this.findViewById(R.id.publish_content);
        this.picGridView = (GridCellView) this.findViewById(R.id.picGridView);
        this.productLayout = (FrameLayout) this.findViewById(R.id.relationProduct);
        this.shareOrderTitle = (TextView) this.findViewById(R.id.share_order_title);
        this.addProductButton = (Button) this.findViewById(R.id.publish_add_product_button);
        this.publishButton = (FrameLayout) this.findViewById(R.id.publish);
        this.publishButton.setOnClickListener(this);
        this.addProductButton.setOnClickListener(this);
        this.picAdapter = new PublishMediaGridAdapter(this);
        // Video is turned off for this form, and the second media list passed to the adapter
        // starts empty.
        this.picAdapter.disableVideo();
        this.picAdapter.setMedia(this.selectedPics, new ArrayList<LocalMediaFile>());
        this.picGridView.setAdapter(this.picAdapter);

        this.loadInitInfo();
    }

    private void loadInitInfo() {
        Intent intent = this.getIntent();
        if (intent != null) {
            this.productId = intent.getStringExtra("productID");
            // Without a productID the form is usable at once. With one, the loading view stays up
            // while the issueinit request asks for that product with issue_type material, and
            // PlusMaterialPublishInitCallback receives the result.
            if (TextUtils.isEmpty(this.productId)) {
                this.pageLoading.showContent();
            } else {
                this.pageLoading.showLoading();
                PlusMaterialPublishInitCallback callback = new PlusMaterialPublishInitCallback(this);
                HashMap<String, Object> params = new HashMap<>();
                params.put("item_id", this.productId);
                params.put("issue_type", "material");
                ApiClient.get("/koubei/issueinit", PublishInitInfoDTO.class, callback, params);
            }
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.publish_add_product_button:
                // The picker's result comes back through onActivityResult under
                // REQUEST_BUY_HISTORY.
                ActivityNavigator.openBuyHistoryForResult(this, null);
                break;
            case R.id.publish: {
                // The button is disabled first so repeated taps cannot start a second publish.
                // Each failed check below re-enables it, while a passing form leaves it disabled.
                publishButton.setEnabled(false);
                // The text must have at least 10 characters: five characters show the text-limit
                // toast, while ten pass.
                if (TextUtils.isEmpty(contentEdit.getText()) || contentEdit.getText().length() < 10) {
                    AppUtils.showToastRes(R.string.plus_material_text_limit);
                    publishButton.setEnabled(true);
                    return;
                }
                // At least one picture and a chosen product are also required, checked in that
                // order.
                if (selectedPics == null || selectedPics.size() <= 0) {
                    AppUtils.showToastRes(R.string.plus_material_img_limit);
                    publishButton.setEnabled(true);
                    return;
                }
                if (boughtRecord == null) {
                    AppUtils.showToastRes(R.string.plus_material_product_limit);
                    publishButton.setEnabled(true);
                    return;
                }
                this.showProgressLoading(this.getString(R.string.plus_material_publish_message), false);
                new PlusMaterialLoadImagesTask(this).execute();
                break;
            }
            // Id 100 is the product card set in showProduct. It only gets this listener when no
            // productID was given, so a fixed product cannot be removed. The dialog's confirm and
            // cancel buttons go to their own listener classes.
            case 100:
                if (TextUtils.isEmpty(this.productId)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(R.string.plus_material_delete_product);
                    builder.setPositiveButton(R.string.confirm, new PlusMaterialDeleteProductListener(this));
                    builder.setNegativeButton(R.string.cancel, new PlusMaterialDismissListener(this));
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
                break;
        }
    }

    /**
     * Retrying after an error repeats the product info request, or just shows the form when there
     * is no productID.
     */
    public void onEventErrorRefresh() {
        this.loadInitInfo();
    }

    final void showProduct(MYUserBoughtRecord boughtRecord) {
        // Any previous product card is removed so only one is shown, and the share-order title is
        // hidden once a product is set.
        this.productLayout.removeAllViews();
        PlusMaterialPublishProductView productView = new PlusMaterialPublishProductView(this);
        productView.setId(100);
        productView.bindRecord(boughtRecord);
        if (TextUtils.isEmpty(this.productId)) {
            productView.setOnClickListener(this);
        }
        this.productLayout.addView(productView);
        this.shareOrderTitle.setVisibility(View.GONE);
    }

    final void createMaterial(String text, ArrayList imageInfos, MYImage coverImage) {
        // The item list always holds exactly the current boughtRecord, so items is always sent.
        // image_infos and cover_image are left out when they are empty or null.
        ArrayList items = new ArrayList<>();
        items.add(this.boughtRecord);
        PlusMaterialPublishSubmitCallback callback = new PlusMaterialPublishSubmitCallback(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("text", text);
        if (imageInfos != null && !imageInfos.isEmpty()) {
            params.put("image_infos", imageInfos);
        }
        if (coverImage != null) {
            params.put("cover_image", coverImage);
        }
        if (!items.isEmpty()) {
            params.put("items", items);
        }
        ApiClient.post("/memberplus/creatematerial/", PostSubject.class, callback, params);
    }

    final void uploadImages(ArrayList imagePaths) {
        // Nothing happens for a null or empty path list. A selected media file from the adapter,
        // if there is one, rides along on the request, and the same request object is handed to
        // PlusMaterialUploadCallback.
        if (imagePaths != null && !imagePaths.isEmpty()) {
            KoubeiPublishParams request = new KoubeiPublishParams();
            LocalMediaFile videoFile = this.picAdapter.getSelectedMedia();
            if (videoFile != null) {
                request.localMedia = videoFile;
            }
            new ImageUploader().setRequest(request).upload(imagePaths, new PlusMaterialUploadCallback(this, request), UploadPicType.app_group);
        }
    }

    // 按拍摄方向旋转后重新保存图片，返回新图片路径
    final ArrayList compressImages() {
        ArrayList compressedPaths = new ArrayList<>();
        // Runs on the calling thread. The returned paths follow the order of selectedPics, and
        // each entry's compressedPath is overwritten so the entry keeps both its source path and
        // its new path.
        for (LocalMediaFile file : this.selectedPics) {
            String path = file.path;
            String compressedPath = saveBitmap(BitmapUtils.rotateBitmap(BitmapUtils.decodeFile(path), (float) ExifUtils.getRotationDegree(path)));
            BitmapUtils.copyExif(path, compressedPath);
            file.compressedPath = compressedPath;
            compressedPaths.add(compressedPath);
        }
        return compressedPaths;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The picture list is saved under PicUrls only when non-empty. It is restored only when
        // the saved list exists and is non-empty, so an empty saved state leaves the current list
        // alone.
        ArrayList<LocalMediaFile> picUrls = (ArrayList<LocalMediaFile>) savedInstanceState.getSerializable("PicUrls");
        if (picUrls != null && picUrls.size() > 0) {
            this.selectedPics.clear();
            this.selectedPics.addAll(picUrls);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (selectedPics.size() > 0) {
            outState.putSerializable("PicUrls", selectedPics);
        }
    }

    private static String saveBitmap(Bitmap bitmap) {
        // Each call writes a new JPEG at quality 80 under a random UUID name. An exception while
        // writing is printed and the path is returned anyway.
        File tempFile = StorageUtils.getImageFile(UUID.randomUUID().toString());
        try {
            FileOutputStream fos = new FileOutputStream(tempFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tempFile.getPath();
    }
}
