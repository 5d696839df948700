/*
 * Screen for entering a baby's avatar, nickname, sex and birthday and saving them to the server.
 * onCreate reads an optional BabyInfo and a source_type from the intent; the type changes the
 * layout and what happens after saving. onClick collects the input and, on save, checks the fields
 * in order. Saving either posts the form through addBaby at once or first uploads the cropped
 * avatar, whose callback then calls addBaby. The helper classes in this package read and write
 * babyInfo, sourceType, saveBabyInfoView and babyBirthdayView directly, so those fields must stay
 * visible to them.
 */
package com.mia.miababy.module.account.baby;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.api.ImageUploader;
import com.mia.miababy.api.UserProfileApi;
import com.mia.miababy.dto.BabyInfoDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.files.StorageUtils;
import com.mia.miababy.model.BabyInfo;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.UploadPicType;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.sns.publish.media.MediaPickerConfig;
import com.mia.miababy.uiwidget.MYDatePickerDialog;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.DateTimeUtils;
import com.mia.miababy.utils.analytics.EventTracker;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 新增宝宝信息
 */
public class AddBabyInfoActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Package-private because the upload and save callbacks re-enable this button.
	 */
	TextView saveBabyInfoView;
	private SimpleDraweeView babyIconView;
	private EditText babyNameEdit;
	private TextView boyBabyView;
	private TextView girlBabyView;
	TextView babyBirthdayView;
	private View babyIconContainer;

	/**
	 * Path of the cropped avatar file; a non-empty path means save must upload it before calling
	 * addBaby.
	 */
	private String localIconPath;
	/**
	 * Selected sex: 0 means none chosen and blocks saving, 2 goes with the boy view and 1 with the
	 * girl view.
	 */
	private int babySex;
	BabyInfo babyInfo;
	/**
	 * Taken from the source_type extra, default 0. Type 1 selects the next-step layout and the
	 * growth-record flow after saving; type 2 only hides the avatar picker.
	 */
	int sourceType;
	private View babyGrowthRecordContainer;

	@Override
	public void initTitleBar() {
		super.initTitleBar();
		this.mHeader.getTitleTextView().setText(R.string.account_baby_info_add_baby_title);
		// Depends on sourceType, which onCreate reads before calling this. For type 1 the header
		// takes the same color value the status bar uses and loses its bottom line.
		if (this.sourceType == 1){
			this.mHeader.setBackgroundColor(0xffffeb77);
			this.mHeader.setBottomLineVisible(false);
		}
	}

	@Override
	public int preferredStatusBarBackgroundColor() {
		return this.sourceType == 1 ? 0xffffeb77 : super.preferredStatusBarBackgroundColor();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Canceled results are ignored, so the previous avatar stays in place.
		if (resultCode == Activity.RESULT_OK){
			switch (requestCode){
				case 1001:
					// 选好图片后进入裁剪
					List<LocalMediaFile> images = (List<LocalMediaFile>) data.getSerializableExtra("output");
					// The crop is written to a new unique .jpg; if no file can be created, the
					// crop step is skipped without notice.
					File cropFile = StorageUtils.createUniqueFile(".jpg");
					if (cropFile != null){
						// Only the first picked image is cropped, and the crop result returns
						// under request code 1002.
						ActivityNavigator.openCropForResult(this, 1002, images.get(0).path, cropFile.getAbsolutePath());
					}
					break;
				case 1002:
					// 裁剪完成
	                   this.localIconPath = data.getStringExtra("output");
	                   this.babyIconView.setImageURI(Uri.parse("file://" + this.localIconPath));
	                   break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_baby_add_info);

		// Both extras are optional: without baby_info the form starts empty, and a missing
		// source_type gives 0.
		this.babyInfo = (BabyInfo) this.getIntent().getSerializableExtra("baby_info");
		this.sourceType = this.getIntent().getIntExtra("source_type", 0);

		mHeader = (CommonHeader) findViewById(R.id.commonHeader);
		this.babyGrowthRecordContainer = this.findViewById(R.id.baby_growth_record_container);
		this.babyIconContainer = findViewById(R.id.baby_icon_container);
		this.babyIconView = (SimpleDraweeView) findViewById(R.id.baby_icon_view);
		this.babyNameEdit = (EditText) findViewById(R.id.baby_name);
		this.boyBabyView = (TextView) findViewById(R.id.boy_baby_view);
		this.girlBabyView = (TextView) findViewById(R.id.girl_baby_view);
		this.babyBirthdayView = (TextView) findViewById(R.id.baby_birthday_view);
		this.saveBabyInfoView = (TextView) findViewById(R.id.save_baby_info_view);

		initTitleBar();

		this.babyIconContainer.setOnClickListener(this);
		this.babyBirthdayView.setOnClickListener(this);
		this.saveBabyInfoView.setOnClickListener(this);
		this.boyBabyView.setOnClickListener(this);
		this.girlBabyView.setOnClickListener(this);

		// Type 1 replaces the title that initTitleBar set, hides the avatar picker, shows the
		// growth-record container and restyles the save button as a next step.
		switch (this.sourceType){
			case 1:
				this.mHeader.getTitleTextView().setText(R.string.account_baby_info_add_baby);
				this.babyIconContainer.setVisibility(View.GONE);
				this.babyGrowthRecordContainer.setVisibility(View.VISIBLE);
				this.saveBabyInfoView.setTextColor(0xff333333);
				this.saveBabyInfoView.setBackgroundResource(R.drawable.yuer_growth_finish_record_yellow_bg);
				this.saveBabyInfoView.setText(R.string.next_up);
				break;
			case 2:
				this.babyIconContainer.setVisibility(View.GONE);
				break;
		}

		if (this.babyInfo != null){
			// Without an avatar URL a bundled image is shown, chosen by baby_sex: 2 shows the boy
			// image and any other value shows the girl image.
			if (TextUtils.isEmpty(this.babyInfo.baby_avatar)){
				ImageLoader.display("res:///" + (this.babyInfo.baby_sex == 2 ? R.drawable.add_baby_info_boy_avatar : R.drawable.add_baby_info_girl_avatar), this.babyIconView);
			} else {
				ImageLoader.display(this.babyInfo.baby_avatar, this.babyIconView);
			}
			this.babyNameEdit.append(this.babyInfo.baby_nickname);
			this.boyBabyView.setSelected(this.babyInfo.baby_sex == 2);
			this.girlBabyView.setSelected(this.babyInfo.baby_sex == 1);
            // Copying the stored sex lets an existing baby pass the sex check without a new tap.
            this.babySex = this.babyInfo.baby_sex;
            this.babyBirthdayView.setText(this.babyInfo.getBabyBirthday());
		} else {
			this.boyBabyView.setSelected(false);
			this.girlBabyView.setSelected(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.baby_icon_container:
			ActivityNavigator.openCameraForResult(this, 1001, new MediaPickerConfig());
			break;
		case R.id.boy_baby_view:
            this.babySex = 2;
			this.boyBabyView.setSelected(true);
			this.girlBabyView.setSelected(false);
			break;
		case R.id.girl_baby_view:
            this.babySex = 1;
			this.girlBabyView.setSelected(true);
			this.boyBabyView.setSelected(false);
			break;
		case R.id.baby_birthday_view:
            MYDatePickerDialog dialog = new MYDatePickerDialog(this);
            DatePicker datePicker = dialog.getDatePicker();
            datePicker.setMaxDate(System.currentTimeMillis());

            String currentTimeContent = this.babyBirthdayView.getText().toString();
            // Only the text before a full-width comma is parsed as the date; save stores the same
            // part.
            if (currentTimeContent.contains("，")) {
                currentTimeContent = currentTimeContent.split("，")[0];
            }

            if (!TextUtils.isEmpty(currentTimeContent)) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(DateTimeUtils.parseDate(currentTimeContent));
                datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            }

            dialog.setTitle(R.string.account_baby_info_date_picker_title);
            dialog.setNegativeButton(R.string.cancel, null);
            dialog.setPositiveButton(R.string.finish, new BabyBirthdayDateListener(this, datePicker));
            dialog.show();
			break;
		case R.id.save_baby_info_view:
			EventTracker.onEventBabyRecordNameNextClick();
			// Disabled at once to block repeat taps. Each failed check below re-enables it, and
			// later the upload or save callback does.
			this.saveBabyInfoView.setEnabled(false);
			if (this.babyInfo == null){
				this.babyInfo = new BabyInfo();
			}

			// 依次校验名字、性别、生日，遇到第一个未填项即停止
			boolean isLegal = false;

			if (TextUtils.isEmpty(this.babyNameEdit.getText().toString())){
				AppUtils.showToastRes(R.string.account_baby_info_baby_name_empty);
			} else {
                // The nickname is written to babyInfo before the sex check, so it stays updated
                // there even if a later check fails.
                babyInfo.baby_nickname = this.babyNameEdit.getText().toString();
                if (this.babySex == 0){
                    AppUtils.showToastRes(R.string.account_baby_info_baby_sex_empty);
                } else {
                    babyInfo.baby_sex = this.babySex;
                    if (TextUtils.isEmpty(this.babyBirthdayView.getText().toString())){
                        AppUtils.showToastRes(R.string.account_baby_info_baby_birthday_empty);
                    } else {
                        babyInfo.baby_birthday = this.babyBirthdayView.getText().toString().split("，")[0];
                        isLegal = true;
                    }
                }
            }

			if (!isLegal){
				this.saveBabyInfoView.setEnabled(true);
				return;
			}

			this.mHeader.getRightButton().setEnabled(false);
			this.showProgressLoading();
			// Without a cropped image the form is posted directly. Otherwise the avatar is
			// uploaded first, and AvatarUploadCallback calls addBaby with the new image id.
			if (TextUtils.isEmpty(this.localIconPath)){
				this.addBaby();
			} else {
				ImageUploader.uploadPic(this.localIconPath, new AvatarUploadCallback(this), UploadPicType.user_icon, this.babyInfo.id);
			}
			break;
		}
	}

    /**
     * Builds the request from babyInfo and leaves out empty strings and a zero sex, so a new baby
     * without an id sends no baby_id. It posts to /home/add_baby/, and BabyInfoSaveCallback
     * handles the BabyInfoDTO reply. Called from save and after a successful avatar upload.
     */
    final void addBaby() {
        BabyInfo babyInfo = this.babyInfo;
        BabyInfoSaveCallback callback = new BabyInfoSaveCallback(this);
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(babyInfo.id)) {
            params.put("baby_id", babyInfo.id);
        }
        if (!TextUtils.isEmpty(babyInfo.baby_avatar)) {
            params.put("baby_avatar", babyInfo.baby_avatar);
        }
        if (!TextUtils.isEmpty(babyInfo.baby_nickname)) {
            params.put("baby_nickname", babyInfo.baby_nickname);
        }
        if (babyInfo.baby_sex != 0) {
            params.put("baby_sex", babyInfo.baby_sex);
        }
        if (!TextUtils.isEmpty(babyInfo.baby_birthday)) {
            params.put("baby_birthday", babyInfo.baby_birthday);
        }
        UserProfileApi.requestGroupWithParams("/home/add_baby/", BabyInfoDTO.class, callback, params);
    }

}
