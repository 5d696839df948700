/*
 * Screen where the user sets a wechat code and a QR image, prefilled with saved values for plus
 * members. Tapping the image opens the media picker, and onActivityResult previews the picked
 * file. On submit, a picked file is uploaded first, and UploadCallback then calls submitWechatInfo
 * with the uploaded url. Without a picked file, submitWechatInfo runs directly. The
 * progressDialog, wechatCode and qrCodeUrl fields are package-visible so these callbacks can read
 * and set them.
 */
package com.mia.miababy.module.plus.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.api.ImageUploader;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.MYUserPlusInfo;
import com.mia.miababy.model.UploadPicType;
import com.mia.miababy.module.plus.PlusBaseActivity;
import com.mia.miababy.module.sns.publish.media.MediaPickerConfig;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.List;

/**
 * 上传微信二维码的地方;
 */
public class WeChatQRCodeUpLoadActivity extends PlusBaseActivity implements View.OnClickListener {
	
	private SimpleDraweeView qrCodeImage;
	private EditText wechatInput;
	private View submitButton;
	/**
	 * Used both to launch the picker and to match its result in onActivityResult.
	 */
	private int requestCode = 10028;
	/**
	 * Local path of the newly picked image. It is null until a pick succeeds, and it decides
	 * whether submit uploads first.
	 */
	private String qrCodePath;
	private static String helpUrl = "https://m.store.example/help/wx_intro";
	private MediaPickerConfig mediaOptions;
	String wechatCode;
	/**
	 * Set by UploadCallback after a successful upload and null otherwise. A submit without a new
	 * pick therefore passes null as the image.
	 */
	String qrCodeUrl;
	MYProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_qrcode_upload);
	    
	    this.wechatInput = (EditText) this.findViewById(R.id.wechat_code);
	    this.qrCodeImage = (SimpleDraweeView) this.findViewById(R.id.qrCode_image);
	    this.submitButton = this.findViewById(R.id.submit_button);
	    
	    // Only plus members get the saved code and QR image prefilled; everyone else starts with
	    // empty fields.
	    if(UserSessionApi.isPlusMember()){
		    MYUser loggedInUser = UserSessionApi.getLoggedInUser();
		    MYUserPlusInfo userPlusInfo = loggedInUser.user_plus_info;
		    if(userPlusInfo.wechat_code != null){
			    this.wechatInput.append(userPlusInfo.wechat_code);
		    }
		    // The saved image is loaded from its stored url; a newly picked file replaces it later
		    // in onActivityResult.
		    ImageLoader.loadImage(userPlusInfo.wechat_qr_code, this.qrCodeImage);
	    }
	    
	    this.initTitleBar();
	    this.qrCodeImage.setOnClickListener(this);
	    this.submitButton.setOnClickListener(this);
	    // The header's right button goes to onClick, where its id opens the help page.
	    this.mHeader.getRightButton().setOnClickListener(this);
    }
    
	@Override
	public void initTitleBar() {
		super.initTitleBar();
		this.mHeader.switchToWhiteStyle();
		this.mHeader.setBackgroundColorAlpha(R.color.color22, 0xFF);
		this.mHeader.getTitleTextView().setText(R.string.mymia_plus_wechat);
        this.mHeader.getTitleTextView().setTextColor(Color.WHITE);
		this.mHeader.getRightButton().setText(R.string.mymia_help);
	}
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results for other request codes, or a cancelled pick, are ignored, and the earlier image
		// stays in place.
		if(resultCode == Activity.RESULT_OK && requestCode == this.requestCode){
			// The picker returns a serializable list under the output key; only the first file is
			// used.
			List<LocalMediaFile> result = (List<LocalMediaFile>) data.getSerializableExtra("output");
			if (result != null && !result.isEmpty()) {
				this.qrCodePath = result.get(0).path;
				ImageLoader.loadImage("file://" + this.qrCodePath, this.qrCodeImage);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.header_right_btn:
				ActivityNavigator.openUrlOrScheme(this, helpUrl);
				break;
			case R.id.qrCode_image:
				// The picker options are created once and reused on later taps.
				if(this.mediaOptions == null){
					this.mediaOptions = new MediaPickerConfig();
				}
				this.mediaOptions.showFolder = true;
				ActivityNavigator.openCameraForResult(WeChatQRCodeUpLoadActivity.this, this.requestCode, mediaOptions);
				break;
			case R.id.submit_button:
				// Created lazily here so that submitWechatInfo, which shows it, finds it set on
				// both the direct path and the upload path.
				if(this.progressDialog == null){
					this.progressDialog = new MYProgressDialog(this);
				}
				// With a picked file the upload runs first, and its callback then calls
				// submitWechatInfo.
				if(!TextUtils.isEmpty(this.qrCodePath)){
					this.progressDialog.show();
					ImageUploader.uploadPic(this.qrCodePath, new UploadCallback(this), UploadPicType.user_verify);
				}else{
					this.submitWechatInfo();
				}
				break;
		}
	}
	
	/**
	 * Reads the trimmed wechat code and submits it with qrCodeUrl when at least one of them is
	 * non-empty. Example: an input of two spaces with no upload gives an empty code and a null
	 * url, so nothing is sent and no message is shown.
	 */
	final void submitWechatInfo(){
		this.wechatCode = this.wechatInput.getText().toString().trim();
		boolean hasValidParams = TextUtils.isEmpty(this.wechatCode) == false || TextUtils.isEmpty(this.qrCodeUrl) == false;
		if(hasValidParams){
			this.progressDialog.show();
			// The condition argument is sent empty; SaveSuccessCallback handles the reply.
			PlusApi.submitPlusInfo(this.wechatCode, "" , this.qrCodeUrl, new SaveSuccessCallback(this));
		}
	}
}
