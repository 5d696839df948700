/*
 * Screen for adding or editing one growth record; the baby, an optional existing record, the
 * saved-record count and a born flag arrive as intent extras. Each date change reruns refreshView,
 * which hides head circumference from the second birthday on and requests growth-standard hints
 * for that day. Tapping save validates the three values, may ask to confirm a partial record, and
 * blocks dates from the fifth birthday on. saveRecord then either saves with the existing server
 * picture or uploads photoPath first. The package-private fields are state shared with the
 * listener and callback classes, and back presses go through confirmExit.
 */
package com.mia.miababy.module.yuer.growthrecord.editrecord;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.api.BabyApi;
import com.mia.miababy.api.ImageUploader;
import com.mia.miababy.dto.GrowthStandardDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.files.StorageUtils;
import com.mia.miababy.model.BabyInfo;
import com.mia.miababy.model.BabyRecord;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.UploadPicType;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.sns.publish.media.ImagePreviewActivity.PreviewType;
import com.mia.miababy.module.sns.publish.media.MediaPickerConfig;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYDatePickerDialog;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.DateTimeUtils;
import com.mia.miababy.utils.analytics.EventTracker;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles clicks for its own picture, date, guide and save views; the title-bar back button uses
 * BackClickListener instead.
 */
public class YuerGrowthAddRecordInfoActivity extends BaseActivity implements View.OnClickListener{

	private LinearLayout heightItem;
	private LinearLayout weightItem;
	private LinearLayout headlineItem;
	private LinearLayout step2Des;
    /**
     * Height, weight and head-circumference inputs: GrowthStandardCallback sets their hints and
     * refreshView fills them from babyRecord.
     */
    YuerUnitEditView heightEdit, weightEdit, headlineEdit;
    TextView dateView;
    private SimpleDraweeView babyPicView;
    TextView headCircumferenceGuide;
    /**
     * Set by GrowthStandardCallback; the guide row opens it only when it is non-empty.
     */
    String guideUrl;
    TextView startRecordButton;
    /**
     * Local cropped file path set in onActivityResult, replaced by the uploaded url once
     * PicUploadCallback succeeds; saveRecord uploads it when the record has no server picture.
     */
    String photoPath;
    /**
     * These three values are captured from the inputs on save or exit, and PicUploadCallback reads
     * them later for the save request.
     */
    String heightValue;
    String weightValue;
    String headlineValue;
    /**
     * Starts empty so refreshView substitutes today; otherwise it holds a yyyy-MM-dd date taken
     * from the existing record, the birthday or the picker.
     */
    String recordDate = "";
    /**
     * refreshView and checkRecordDate read its birthday, so the screen expects the baby_info
     * extra.
     */
    BabyInfo babyInfo;
    private BabyRecord babyRecord;
    //已经记录的宝宝生长记录的数量
    private int recordCount;

    /**
     * True when the passed record already has a server picture; saveRecord then skips the upload
     * and reuses record_pic.
     */
    private boolean hasRecordPic;
    private String defaultCode = "108";
    private boolean showStep = false;
    /**
     * Set from the isBorn extra; when true, the record count resets to zero and the date starts at
     * the birthday.
     */
    private boolean isBorn = false;
    //记录日期不早于出生后type年时返回true
    boolean checkRecordDate(int type, boolean isMustUnDate){
    	boolean result = true;
		SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date selectDate = simpleFormat.parse(recordDate);


			//获取出生日期
			String targetDate;
			// The birthday may carry a time part; its first ten characters hold the yyyy-MM-dd
			// date.
			if(babyInfo.baby_birthday.length() > 10){
				targetDate = babyInfo.baby_birthday.substring(0, 10);
			}else{
				targetDate = babyInfo.baby_birthday;
			}
			
			String splitDate[] = targetDate.split("-");
			// Only the year part is shifted: year Y with type 5 becomes Y+5, and the month and day
			// parts are rejoined unchanged.
			String tDate = String.valueOf(Integer.parseInt(splitDate[0]) + type); //比对日期为出生后type年
			splitDate[0] = tDate;
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < splitDate.length; i++) {
				sb.append(splitDate[i]);
				if(i != splitDate.length-1){
					sb.append("-");
				}
			}
			
			targetDate = sb.toString();
			Date birthDate = simpleFormat.parse(targetDate);
		
			// A record date equal to the shifted birthday is not before it, so that day already
			// counts as reaching the limit.
			if(selectDate.before(birthDate)){
				result = false;
			}else{
				if(isMustUnDate){
					new MYAlertDialog(this)
						.setMessage(getString(R.string.yuer_growth_addrecord_info_tips))
						.setSingleButton(getString(R.string.yuer_growth_close), new RecordLimitDismissListener(this))
						.show();
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
			// An unparsable date counts as within the limit, so head circumference stays visible
			// and saving goes ahead.
			result = false;
		}
		return result;
    }
    
    final void saveRecord(){
    	// Stays disabled until the onStart of DirectSaveCallback or UploadSaveCallback re-enables
    	// it.
    	startRecordButton.setEnabled(false);
    	MYProgressDialog progressDialog = new MYProgressDialog(this);
    	progressDialog.show();
    	// A record with a server picture is saved directly with that picture; otherwise photoPath
    	// is uploaded first and PicUploadCallback sends the save.
    	if(hasRecordPic){
    		BabyApi.setBabyRecord(babyInfo.id, recordDate.replace(" ", ""), heightValue, weightValue, headlineValue, babyRecord.record_pic, new DirectSaveCallback(this, progressDialog));
    	}else{
	    	ImageUploader.uploadPic(photoPath, new PicUploadCallback(this, progressDialog), UploadPicType.app_group);
    	}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yuer_growth_add_recordinfo_activity);
        Serializable info = this.getIntent().getSerializableExtra("baby_info");
        // Without baby_info none of the other extras are read, so every flag keeps its default.
        if(null != info) {
            babyInfo = (BabyInfo) info;
            showStep = this.getIntent().getBooleanExtra("show_step", false);
            Serializable record = this.getIntent().getSerializableExtra("baby_record");
            recordCount = this.getIntent().getIntExtra("size", 0);
            isBorn = this.getIntent().getBooleanExtra("isBorn", false);
            // A born record is labelled as the first one: a count of 0 makes the button show
            // record number 1.
            if (isBorn) {
                recordCount = 0;
            }
            if(null != record) {
                babyRecord = (BabyRecord) record;
                if(!TextUtils.isEmpty(babyRecord.record_pic)) {
                    hasRecordPic = true;
                }
            }
        }
        babyPicView = (SimpleDraweeView) findViewById(R.id.yuer_selected_bady_pic);
        if (hasRecordPic) {
            ImageLoader.display(babyRecord.record_pic, babyPicView);
        }
		heightItem = (LinearLayout) findViewById(R.id.yuer_height_item);
		weightItem = (LinearLayout) findViewById(R.id.yuer_weight_item);
		headlineItem = (LinearLayout) findViewById(R.id.yuer_headline_item);
		step2Des = (LinearLayout) findViewById(R.id.yuer_growth_add_record_step2_des);
		if(showStep){
			step2Des.setVisibility(View.VISIBLE);
		}
        dateView = (TextView) findViewById(R.id.yuer_edit_date_tv);
        heightEdit = findUnitEdit(heightItem, getString(R.string.yuer_growth_baby_height));
        weightEdit = findUnitEdit(weightItem, getString(R.string.yuer_growth_baby_weight));
        headlineEdit = findUnitEdit(headlineItem, getString(R.string.yuer_growth_baby_headline));
        headCircumferenceGuide = (TextView) findViewById(R.id.yuer_growth_des_head_circumference);
        startRecordButton = (TextView) findViewById(R.id.yuer_growth_start_record);
        if (null == babyRecord) {
            // A new record gets a numbered label from recordCount + 1, so 3 saved records give
            // number 4; an edit shows finish instead.
            startRecordButton.setText(String.format(getString(R.string.yuer_growth_finish_number_record),recordCount+1));
        } else {
            startRecordButton.setText(R.string.finish);
        }
        initTitleBar();
        findViewById(R.id.yuer_pick_pic_tv).setOnClickListener(this);
        babyPicView.setOnClickListener(this);
        startRecordButton.setOnClickListener(this);
        dateView.setOnClickListener(this);
        headCircumferenceGuide.setOnClickListener(this);
        // Height and head circumference keep the view's default cm unit.
        weightEdit.setUnit("kg");
        // On first create recordDate is still empty, so an edited record shows its stored date.
        if (null != babyRecord && TextUtils.isEmpty(recordDate)) {
            recordDate = babyRecord.date;
            dateView.setText(recordDate);
        }
        // Runs after the record-date step, so for a born record the birthday date overrides a
        // stored one.
        if (isBorn) {
            recordDate = babyInfo.baby_birthday.length() > 10 ? babyInfo.baby_birthday.substring(0, 10) : babyInfo.baby_birthday;
            dateView.setText(recordDate);
        }
        // Fills in today when no date is set yet, then loads the standards and any existing
        // values.
        refreshView();
    }

    /**
     * Each item layout holds a header label and a unit edit under the same ids, so searching from
     * the item parent picks the right pair.
     */
    private static YuerUnitEditView findUnitEdit(View parent, String headerText) {
    	TextView textView = (TextView) parent.findViewById(R.id.yuer_info_header);
    	textView.setText(headerText);
    	return (YuerUnitEditView) parent.findViewById(R.id.yuer_info_value);
    }
    
    /**
     * Returns null when parsing fails. DateFormat.parse ignores text after the date, so a birthday
     * that includes a time part still parses.
     */
    private static Date parseDate(String dateString){
    	SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		try {
			date = simpleFormat.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
    }
    
    final void refreshView() {
    	// An empty date means no date has been chosen yet, so today's date is used and shown.
    	if(TextUtils.isEmpty(recordDate)){
        	SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd");
        	recordDate =  simpleFormat.format(new Date(System.currentTimeMillis()));
        	dateView.setText(recordDate);
    	}
    	
        // From the second birthday on, head circumference and its guide row are hidden.
        boolean tooLong = checkRecordDate(2, false);
        if(tooLong){
            headlineItem.setVisibility(View.GONE);
            headCircumferenceGuide.setVisibility(View.GONE);
        }else{
            headlineItem.setVisibility(View.VISIBLE);
            headCircumferenceGuide.setVisibility(View.VISIBLE);
        }

        // Standards are requested on every refresh, so each date change fetches hints for that
        // day.
        String date = recordDate.replace(" ", "");
        String birthday = babyInfo.baby_birthday;
        int sex = babyInfo.baby_sex;
        GrowthStandardCallback callback = new GrowthStandardCallback(this);
        String birthdayDate = birthday.length() > 10 ? birthday.substring(0, 10) : birthday;
        Map<String, Object> params = new HashMap<>();
        params.put("record_date", date);
        params.put("baby_birthday", birthdayDate);
        params.put("baby_sex", sex);
        BabyApi.request("/home/growth_standard", GrowthStandardDto.class, callback, params);
		if(babyRecord != null){
			if(!TextUtils.isEmpty(""+babyRecord.height)){
				// A zero value is treated as unrecorded and leaves the field empty so the hint
				// shows; the same rule applies to weight and head below.
				if(babyRecord.height != 0){ 
					heightEdit.setText(String.format("%s", babyRecord.height));
				}
			}
			if(!TextUtils.isEmpty(""+babyRecord.weight)){
				if(babyRecord.weight != 0){ 
					weightEdit.setText(String.format("%s", babyRecord.weight));
				}
			}
			if(!TextUtils.isEmpty(""+babyRecord.head_circumference)){
				if(babyRecord.head_circumference != 0){ 
					headlineEdit.setText(String.format("%s", babyRecord.head_circumference));
				}
			}
		}
	}

	/**
	 * Set when a newly cropped picture arrives and cleared by PicUploadCallback.
	 */
	boolean picChanged = false;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            // Picker result: the first chosen image is cropped into a new unique jpg, and the crop
            // returns under request 1004.
            case 1003:
                @SuppressWarnings("unchecked")
                List<LocalMediaFile> images = (List<LocalMediaFile>) data.getSerializableExtra("output");
                File outputFile = StorageUtils.createUniqueFile(".jpg");
                // If no output file can be created, the crop is skipped and the picture stays
                // unchanged.
                if (outputFile != null) {
                    ActivityNavigator.openCropForResult(this, 1004, images.get(0).path, outputFile.getAbsolutePath());
                }
                break;
            case 1004:
                photoPath = data.getStringExtra("output");
                // The cropped file is shown through a file scheme and is uploaded later when
                // saving.
                ImageLoader.display("file://" + photoPath, babyPicView);
                picChanged = true;
                break;
                case 10020:
                    @SuppressWarnings("unchecked")
                    ArrayList<LocalMediaFile> imagesPattern = (ArrayList<LocalMediaFile>) data.getSerializableExtra("mediaPathList");
                    // An empty or missing list clears the path, the shown image and the
                    // server-picture flag, so saveRecord then takes the upload path.
                    if(imagesPattern == null || imagesPattern.isEmpty()){
                        photoPath = "";
                        babyPicView.setImageURI("");
                        hasRecordPic = false;
                    }
                    break;
            }
        }
    }
    
    void confirmExit(){
		// Values are captured here as well, so any typed value brings up the exit prompt; with all
		// three empty the screen closes at once.
		heightValue = heightEdit.getText().toString();
		weightValue = weightEdit.getText().toString();
		headlineValue = headlineEdit.getText().toString();
		if(!TextUtils.isEmpty(heightValue)
				|| !TextUtils.isEmpty(weightValue)
				|| !TextUtils.isEmpty(headlineValue)){
			
			new MYAlertDialog(YuerGrowthAddRecordInfoActivity.this, "退出此次记录?")
			.setNegativeButton("取消", new CancelExitListener(this))
			.setPositiveButton("退出", new ConfirmExitListener(this)).show();
		}else{
		    finish();
		}
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back is consumed so the exit prompt replaces the default finish.
    	if(keyCode == KeyEvent.KEYCODE_BACK){
    		confirmExit();
    		return true;
    	}
    	
    	return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.yuer_selected_bady_pic:
			// A server picture is previewed first, then a local crop; with neither, the media
			// picker opens under request 1003.
			if(hasRecordPic){
                ArrayList<LocalMediaFile> images = new ArrayList<LocalMediaFile>();
                LocalMediaFile image = new LocalMediaFile();
                image.path = babyRecord.record_pic;
                images.add(image);
                ActivityNavigator.openImagePreviewFull(
                        YuerGrowthAddRecordInfoActivity.this, images, 0,
                        PreviewType.LocalPhotoPreview, 0, false);
            }else if (!TextUtils.isEmpty(photoPath)) {
				ArrayList<LocalMediaFile> images = new ArrayList<LocalMediaFile>();
				LocalMediaFile image = new LocalMediaFile();
				image.path = photoPath;
				images.add(image);
				ActivityNavigator.openImagePreviewFull(
						YuerGrowthAddRecordInfoActivity.this, images, 0,
						PreviewType.LocalPhotoPreview, 0, false);
			}
            else {
				ActivityNavigator.openCameraForResult(this,
						1003,
						new MediaPickerConfig());
			}
			break;

        case R.id.yuer_edit_date_tv:

        	final MYDatePickerDialog dialog = new MYDatePickerDialog(this);
        	final DatePicker picker = dialog.getDatePicker();
        	// The selectable range runs from the birthday to today.
        	picker.setMaxDate(System.currentTimeMillis());
        	Date birthDate = parseDate(babyInfo.baby_birthday);
        	picker.setMinDate(birthDate.getTime());
        	String selectDate = dateView.getText().toString();
        	// Both this block and the next run only for a born record, and the second one wins, so
        	// the picker opens on the birthday; otherwise the dialog's own initial date stands.
        	if (!TextUtils.isEmpty(selectDate) && isBorn) {
            	Date date = DateTimeUtils.parseDate(selectDate);
            	Calendar calendar = Calendar.getInstance();
            	calendar.setTime(date);
				picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        	}
        	
        	if(isBorn){
            	Calendar calendar = Calendar.getInstance();
            	calendar.setTime(birthDate);
				picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        	}
        	
        	dialog.setTitle(getString(R.string.yuer_growth_only_supported));
        	// Cancel has no listener, so recordDate is left unchanged.
        	dialog.setNegativeButton(R.string.cancel, null);
        	dialog.setPositiveButton(R.string.finish, new DatePickerConfirmListener(this, picker));
        	
        	dialog.show();
        	
            break;
        case R.id.yuer_growth_des_head_circumference:
            if (!TextUtils.isEmpty(guideUrl)) {
                ActivityNavigator.openUrlOrScheme(v.getContext(),guideUrl);
            }
            break;
        case R.id.yuer_growth_start_record:
        	// Values are read fresh on each tap, both for validation and for the upload callback
        	// that runs later.
        	heightValue = heightEdit.getText().toString();
    		weightValue = weightEdit.getText().toString();
    		headlineValue = headlineEdit.getText().toString();
    		try {
    			// A value above 200 or one that is not a number shows the format error; for
    			// example a weight of 250 is rejected and 3.5 passes. Each break leaves the
    			// switch, so nothing is saved.
    			if (!TextUtils.isEmpty(heightValue) && Float.parseFloat(heightValue) > 200) {
    				AppUtils.showToastRes(R.string.yuer_growth_format_error);
    				break;
    			}
    			if (!TextUtils.isEmpty(weightValue) && Float.parseFloat(weightValue) > 200) {
    				AppUtils.showToastRes(R.string.yuer_growth_format_error);
    				break;
    			}
    			if (!TextUtils.isEmpty(headlineValue) && Float.parseFloat(headlineValue) > 200) {
    				AppUtils.showToastRes(R.string.yuer_growth_format_error);
    				break;
    			}
    		}catch (Exception e){
    			AppUtils.showToastRes(R.string.yuer_growth_format_error);
    			break;
    		}
    		// With height and weight both empty, saving is refused. With one of them empty, the
    		// dialog asks whether to continue through ContinueRecordListener. Head circumference
    		// is optional.
    		if (TextUtils.isEmpty(heightValue) && TextUtils.isEmpty(weightValue)) {
                new MYAlertDialog(this).setMessage(getString(R.string.yuer_growth_record_info_limit))
                        .setSingleButton(getString(R.string.yuer_growth_close), new RecordLimitDismissListener(this)).show();
            } else if (TextUtils.isEmpty(heightValue) || TextUtils.isEmpty(weightValue)) {
                new MYAlertDialog(this).setMessage(getString(R.string.yuer_growth_record_info_completion))
                        .setPositiveButton(getString(R.string.yuer_growth_continue), new ContinueRecordListener(this))
                        .setNegativeButton(getString(R.string.yuer_growth_cancel), new IncompleteCancelListener(this))
                        .show();
            } else {
                // Saves only when the date is before the fifth birthday; otherwise checkRecordDate
                // has already shown the limit alert. The click event is tracked only on this path.
                if(!checkRecordDate(5, true)){
                    EventTracker.onEventBabyRecordDataNextClick();
                    saveRecord();
                }
            }
            break;

        default:
            break;
        }
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText(R.string.yuer_growth_add_baby_record);
        mHeader.setBackgroundColor(getResources().getColor(R.color.yuer_primary_color));
        // The title back button takes the same confirmExit route as the back key.
        mHeader.getLeftButton().setOnClickListener(new BackClickListener(this));
    }

    @Override
    public int preferredStatusBarBackgroundColor() {
        return Color.parseColor("#ffeb77");
    }
}
