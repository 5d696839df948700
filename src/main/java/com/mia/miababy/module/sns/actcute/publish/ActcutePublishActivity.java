/*
 * Publishes a "卖萌" post: the user picks and crops one image, chooses a preset price or types one,
 * and may add up to 30 characters of text. onCreate wires the views and asks the server for
 * publish settings, and PublishInitCallback then fills in priceLimit. A publish tap validates the
 * input, shows progressDialog, may run a sensitive-word check, then compresses the image and calls
 * uploadImage. UploadCallback posts the subject once the upload succeeds, and SubjectPostCallback
 * handles the reply. The callbacks read and write this activity's package-private fields
 * (priceLimit, priceEdit, imagePath, price, content, progressDialog), so those fields are the
 * state the whole chain shares.
 */
package com.mia.miababy.module.sns.actcute.publish;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.BitmapUtils;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.image.ImageRotationUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.api.ApiClient;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.ImageUploader;
import com.mia.miababy.dto.PublishInitInfoDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.files.StorageUtils;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.UploadPicType;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.sns.publish.media.ImagePreviewActivity;
import com.mia.miababy.module.sns.publish.media.MediaPickerConfig;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * 发布卖萌
 */
public class ActcutePublishActivity extends BaseActivity implements TextWatcher, View.OnClickListener{

	/**
	 * Created and shown in onClick before any network step. It is dismissed by UploadCallback on
	 * failure, by SubjectPostCallback when the post request starts, and by saveBitmap on a write
	 * error.
	 */
	MYProgressDialog progressDialog;
	/**
	 * Set by PublishInitCallback from the init reply. It stays 0 until then, and 0 means onClick
	 * applies no upper bound.
	 */
	float priceLimit;
	private TextView money1View;
	private TextView money2View;
	private TextView money3View;
	private EditText contentEdit;
	private SimpleDraweeView imageView;
	private View publishButton;

	/**
	 * Path of the chosen local image. When it is null or empty, tapping imageView opens the picker
	 * instead of the preview, and publishing is blocked.
	 */
	String imagePath;
	EditText priceEdit;
	/**
	 * Written only by a publish tap that passes validation, then read by UploadCallback when it
	 * builds the post.
	 */
	float price;
	String content;

	@Override
	public void initTitleBar(){
		super.initTitleBar();
		this.mHeader.getTitleTextView().setText(R.string.sna_actcute_publish_title);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request codes form a chain: the picker result (1) goes on to crop (2), whose output
		// becomes imagePath, and 10020 comes back from the image preview.
		if(resultCode == RESULT_OK){
			if (requestCode == 1) {
				List<LocalMediaFile> fileList = (List<LocalMediaFile>) data.getSerializableExtra("output");
				File tempFile = StorageUtils.createUniqueFile(".jpg");
				if (tempFile == null || fileList == null){
					return;
				}
				// Only the first picked file is cropped, which matches maxCount = 1 in the picker
				// config. The crop writes into a fresh unique .jpg file.
				ActivityNavigator.openCropForResult(this, 2, fileList .get(0).path, tempFile.getAbsolutePath());
			}else if(requestCode == 2){
				this.imagePath = data.getStringExtra("output");
				if (TextUtils.isEmpty(this.imagePath)) { // 裁剪图片
					ImageLoader.display("res:///2130840972", this.imageView);
				} else {
					ImageLoader.displayFile("file://" + this.imagePath, this.imageView);
				}
			}else if(requestCode == 10020){
				ImagePreviewActivity.PreviewType type = (ImagePreviewActivity.PreviewType)data.getSerializableExtra("PreviewType");
				ArrayList<LocalMediaFile> localMediaFiles = (ArrayList<LocalMediaFile>)data.getSerializableExtra("mediaPathList");
				// An empty list from the preview means the image was removed, so imagePath is
				// cleared. Otherwise the first file's path is adopted.
				if(type == ImagePreviewActivity.PreviewType.LocalPhotoPreview) {
					if (localMediaFiles == null || localMediaFiles.isEmpty()) {
						imagePath = "";
						ImageLoader.display("res:///2130840972", this.imageView);
					} else {
						imagePath = localMediaFiles.get(0).path;
						ImageLoader.displayFile("file://" + imagePath, this.imageView);
					}
				}
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actcute_publish_money1:
			// Clearing the field and then appending leaves the cursor after the preset amount.
			// Each change also passes through onTextChanged.
			this.priceEdit.setText("");
			this.priceEdit.append("1.88");
			break;
		case R.id.actcute_publish_money2:
			this.priceEdit.setText("");
			this.priceEdit.append("6.66");
			break;
		case R.id.actcute_publish_money3:
			this.priceEdit.setText("");
			this.priceEdit.append("8.88");
			break;
		case R.id.actcute_publish_image:
			if (TextUtils.isEmpty(this.imagePath)) {
				MediaPickerConfig config = new MediaPickerConfig();
				config.showVideo = true;
				config.maxCount = 1;
				ActivityNavigator.openCameraForResult(this, 1, config);
			} else {
				ArrayList<LocalMediaFile> mediaFiles = new ArrayList<LocalMediaFile>();
				LocalMediaFile localMediaFile = new LocalMediaFile();
				localMediaFile.path = this.imagePath;
				mediaFiles.add(localMediaFile);
				ActivityNavigator.openImagePreview(this, mediaFiles, 0, ImagePreviewActivity.PreviewType.LocalPhotoPreview);
			}
			break;
        case R.id.publish_button_view:
            // The checks run in this order: empty or non-numeric price, price not above zero,
            // price above a known limit, content longer than 30 characters, no image. The first
            // check that fails shows a toast and returns before the dialog is shown.
            String priceStr = this.priceEdit.getText().toString();
            if(TextUtils.isEmpty(priceStr)){
                AppUtils.showToastRes(R.string.sns_actcute_publish_price_empty);
                return;
            }
            try {
                this.price = Float.parseFloat(priceStr);
            } catch (NumberFormatException e) {
                AppUtils.showToastRes(R.string.sns_actcute_publish_price_empty);
                return;
            }
            if(this.price <= 0){
                AppUtils.showToastRes(R.string.sns_actcute_publish_price_zero);
                return;
            }
            // For example, with a limit of 10 an input of 12.5 is rejected, but while the limit is
            // still 0 any positive price passes.
            if(this.priceLimit != 0 && this.price > this.priceLimit){
                AppUtils.showToast(this.getString(R.string.sns_actcute_publish_price_limit,this.priceLimit));
                return;
            }
            this.content = this.contentEdit.getText().toString();
            if(this.content.length() > 30){
                AppUtils.showToastRes(R.string.sns_actcute_publish_content_limit);
                return;
            }
            if(TextUtils.isEmpty(this.imagePath)){
                AppUtils.showToast("卖萌图片不能为空");
                return;
            }
			this.progressDialog = new MYProgressDialog(this, true);
			this.progressDialog.setCancelable(false);
			this.progressDialog.setMessage(getString(R.string.sns_actcute_publishing));
			this.progressDialog.show();

			// Empty content skips the sensitive-word check and uploads at once. Otherwise
			// ContentCheckCallback starts the upload only after the check succeeds.
			if (TextUtils.isEmpty(this.content)) {
				uploadImage(this.compressImage());
			} else {
				ArrayList<String> check = new ArrayList<String>();
				check.add(this.content);
				GroupApi.checkSensitiveWords(check, new ContentCheckCallback(this));
			}
			break;
        default:
            break;
		}
	}
	/**
	 * Decodes imagePath, rotates it by the file's rotation degree so the pixels stand upright,
	 * re-encodes it through saveBitmap and copies the EXIF data onto the new file. All of this
	 * runs on the calling thread.
	 */
	final String compressImage() {
		final Bitmap compressedBitmap = BitmapUtils.rotate(BitmapUtils.decodeFile(ActcutePublishActivity.this.imagePath),
				(float) ImageRotationUtils.getRotationDegree(ActcutePublishActivity.this.imagePath));
		final String compressedPath = saveBitmap(compressedBitmap);
		BitmapUtils.copyExif(ActcutePublishActivity.this.imagePath, compressedPath);
		return compressedPath;
	}
    private String saveBitmap(Bitmap bitmap) {
        // Writes a JPEG at quality 80 to an image file with a random UUID name. If an exception
        // occurs, it dismisses the progress dialog but still returns the path.
        File sdfDir = StorageUtils.getImageFile(UUID.randomUUID().toString());
        try {
            FileOutputStream out = new FileOutputStream(sdfDir);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
        } catch (Exception e) {
			this.progressDialog.dismiss();
            e.printStackTrace();

        }
        return sdfDir.getPath();
    }
	/**
	 * The uploader reports to UploadCallback, which continues with posting the subject.
	 */
	void uploadImage(String compresssedFilePath){
		ImageUploader.uploadPic(compresssedFilePath, new UploadCallback(this), UploadPicType.app_group);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actcute_publish_activity);
		this.mHeader = (CommonHeader)findViewById(R.id.commonHeader);
		this.priceEdit = (EditText) findViewById(R.id.actcute_publish_money_edit_text);
		this.priceEdit.addTextChangedListener(this);
		this.money1View = (TextView) findViewById(R.id.actcute_publish_money1);
		this.money2View = (TextView) findViewById(R.id.actcute_publish_money2);
		this.money3View = (TextView) findViewById(R.id.actcute_publish_money3);
		this.contentEdit = (EditText) findViewById(R.id.actcute_publish_content);
		this.imageView = (SimpleDraweeView) findViewById(R.id.actcute_publish_image);
        this.publishButton = findViewById(R.id.publish_button_view);

		initTitleBar();
		this.money1View.setOnClickListener(this);
		this.money2View.setOnClickListener(this);
		this.money3View.setOnClickListener(this);
		this.imageView.setOnClickListener(this);
        this.publishButton.setOnClickListener(this);

		PublishInitCallback callback = new PublishInitCallback(this);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("issue_type", "actcute");
		// Asks the server for the actcute publish settings; PublishInitCallback uses the reply to
		// set priceLimit and the price hint.
		ApiClient.request("/koubei/issueinit", PublishInitInfoDTO.class, callback, params);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String text = s.toString();
		if(text.contains(".")){
			int i = text.indexOf(".");
			if(i + 3 < text.length())
			{
				String ns = text.substring(0, i+3);
				this.priceEdit.setText(ns);
				this.priceEdit.setSelection(ns.length());
			}
		}
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}
	@Override
	public void afterTextChanged(Editable s) {

	}
}
