/*
 * Runs the identity-verification form: real name, ID number and, depending on the launch mode,
 * front and back ID photos. On resume it fetches any saved details through CertifyApi, and
 * CertifyInfoCallback passes them to showCertifyInfo, which masks the ID number and picks which
 * photo layout to show. Each photo goes through a picker (request 1001 for the front, 1002 for the
 * back) and then a CertificatePhotoActivity preview (1003, 1004), whose result stores the path.
 * The helper listeners and callbacks read and write the package-private fields directly, and
 * HeaderSaveClickListener validates them and submits.
 */
package com.mia.miababy.module.personal.certify;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.CertifyApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYCertifyInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.sns.publish.media.MediaPickerConfig;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.List;

public class CertifyActivity extends BaseActivity implements View.OnClickListener {
    MYDeleteEditText realNameInput;

    MYDeleteEditText idNumberInput;

    private View positivePhotoButton;

    private View negativePhotoButton;

    private View reUploadButton;

    private SimpleDraweeView positivePhotoView;

    private SimpleDraweeView negativePhotoView;

    TextView hintText;

    PageLoadingView loadingView;

    /**
     * showPhoto and needPhoto come from the launch URI's type parameter or from the show_photo and
     * need_photo extras. Either flag makes the photo area appear, and only needPhoto makes photos
     * mandatory on save.
     */
    boolean showPhoto;

    boolean needPhoto;

    String positivePhotoPath = null; // 身份证正面照本地地址

    String negativePhotoPath = null; // 身份证反面照本地地址

    boolean photoUploaded;  // 服务端是否已有上传的照片

    /**
     * Unmasked ID number from the server. It is sent instead of the field text when that text
     * still holds the asterisk mask.
     */
    String originalIdNumber;

    /**
     * Login state at the last onPause; it stays null until the first pause, and onResume treats
     * null as never loaded.
     */
    private Boolean lastCertifyLoggedIn;

    View addPhotoTitle;

    View addPhotoLayout;

    View reUploadLayout;


    /**
     * Shows the spinner and requests the saved details; CertifyInfoCallback then shows either the
     * content or a network error.
     */
    private void loadCertifyInfo() {
        this.loadingView.showLoading();
        CertifyApi.getVerifyInfo(new CertifyInfoCallback(this));
    }

    /**
     * Turns off long-press and the text-selection action bar on a field, so the name and ID number
     * cannot be copied or pasted. The action-mode callback exists only from Honeycomb on, hence
     * the version check.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void disableLongClickAndMenu(EditText editText) {
        editText.setLongClickable(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            editText.setCustomSelectionActionModeCallback(new SelectionBlockCallback(this));
        }
    }

    /**
     * Fills the form from server data; certifyInfo is dereferenced without a check, so it must be
     * non-null here.
     */
    void showCertifyInfo(MYCertifyInfo certifyInfo) {
        if (!TextUtils.isEmpty(certifyInfo.username)) {
            this.realNameInput.getEditText().append(certifyInfo.username);
            this.realNameInput.setTextWatcher(true, false);
        }

        if (!TextUtils.isEmpty(certifyInfo.idNumber)) {
            this.originalIdNumber = certifyInfo.idNumber;
            Editable id = this.idNumberInput.getEditText().getText();
            String idNumber = certifyInfo.idNumber;
            // 身份证号只显示前三位和后四位
            StringBuilder newId = new StringBuilder(idNumber.substring(0, 3));
            int i;
            // Example: an 18-character number gives its first 3 characters, 11 asterisks and its
            // last 4, which keeps the length at 18 so the save length check still passes. A
            // 15-character number gets 8 asterisks.
            for (i = 0; i < idNumber.length() - 7; ++i) {
                newId.append("*");
            }

            newId.append(idNumber.substring(idNumber.length() - 4));
            id.append(newId.toString());
            this.idNumberInput.setTextWatcher(true, false);
        }

        // With no photo mode requested, the whole photo section is hidden, including the reupload
        // layout.
        if (this.needPhoto || this.showPhoto) {
            this.updatePhotoVisibility(certifyInfo.is_upload_pic == 1);
        } else {
            this.reUploadLayout.setVisibility(View.GONE);
            this.addPhotoTitle.setVisibility(View.GONE);
            this.addPhotoLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(certifyInfo.msg)) {
            this.hintText.setText(certifyInfo.msg.trim());
        }
    }

    /**
     * true shows the reupload layout for photos already on the server; false shows the add-photo
     * layout with the two picker buttons.
     */
    private void updatePhotoVisibility(boolean uploadPhotos) {
        if (uploadPhotos) {
            this.reUploadLayout.setVisibility(View.VISIBLE);
            this.addPhotoLayout.setVisibility(View.GONE);
        } else {
            this.reUploadLayout.setVisibility(View.GONE);
            this.addPhotoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the gallery picker without the camera, titled for the chosen side. Request code 1001
     * (front) or 1002 (back) tells onActivityResult which side came back.
     */
    private void launchPhotoPicker(boolean front) {
        MediaPickerConfig config = new MediaPickerConfig();
        config.showCamera = false;
        config.title = ResourceUtils.getString(front ? R.string.certify_photo_frontside_tips : R.string.certify_photo_backside_tips);
        ActivityNavigator.openCameraForResult(this, front ? 1001 : 1002, config);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        this.mHeader.getTitleTextView().setText(R.string.certify);
        this.mHeader.getRightButton().setText(R.string.save);
        this.mHeader.getRightButton().setOnClickListener(new HeaderSaveClickListener(this));
    }

    /**
     * Chains the photo flow. A picker result opens the preview with usePhoto true, and the
     * preview's out.action then decides between picking again and storing the path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves all photo state unchanged.
        if(resultCode == RESULT_OK){
            switch (requestCode) {
                case 1001:
                case 1002:
                    // Maps picker codes to preview codes: 1001 becomes 1003 for the front, and
                    // 1002 becomes 1004 for the back.
                    int nextRequestCode = requestCode == 1001 ? 1003 : 1004;
                    List<LocalMediaFile> selected = (List<LocalMediaFile>) data.getSerializableExtra("output");
                    // Only the first selected file is used.
                    ActivityNavigator.openCertificatePhotoForResult(this, nextRequestCode, selected.get(0).path, true);
                    break;
                case 1003:
                case 1004:
                    boolean front = requestCode == 1003;
                    // 1：重新选择照片，0：使用当前照片
                    int actionCode = data.getIntExtra("out.action", 0);
                    // Action 1 comes from the discard button and reopens the picker for the same
                    // side. Action 0 comes from the save button and carries the chosen path.
                    if (actionCode == 1) {
                        this.launchPhotoPicker(front);
                    } else if (actionCode == 0) {
                        String photoPath = data.getStringExtra("out.photo.path");
                        if (!TextUtils.isEmpty(photoPath)) {
                            if (front) {
                                this.positivePhotoPath = photoPath;
                            } else {
                                this.negativePhotoPath = photoPath;
                            }
                            SimpleDraweeView certificateView = front ? positivePhotoView : negativePhotoView;
                            certificateView.setVisibility(View.VISIBLE);
                            if (!photoPath.startsWith("http")) {
                                photoPath = "file://" + photoPath;
                            }
                            ImageLoader.loadImage(photoPath, certificateView);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Photo taps act only while the add-photo layout is on screen. The tapped button stays
     * disabled until onResume, so quick repeated taps cannot launch twice. With no stored photo
     * the picker opens; with one, the preview opens in view-only mode (usePhoto false), which
     * returns no result and so changes nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.certify_positive:
                if (this.addPhotoLayout.isShown()) {
                    this.positivePhotoButton.setEnabled(false);
                    if (this.positivePhotoPath == null) {
                        this.launchPhotoPicker(true);
                    }else {
                        ActivityNavigator.openCertificatePhotoForResult(this, 1003, this.positivePhotoPath, false);
                    }
                }
                break;
            case R.id.certify_negative:
                if (this.addPhotoLayout.isShown()) {
                    this.negativePhotoButton.setEnabled(false);
                    if (this.negativePhotoPath == null) {
                        this.launchPhotoPicker(false);
                    } else {
                        ActivityNavigator.openCertificatePhotoForResult(this, 1004, this.negativePhotoPath, false);
                    }
                }
                break;
            // Reupload swaps the reupload layout for the add-photo layout so new photos can be
            // chosen.
            case R.id.reUploadButton:
                if (this.reUploadLayout.isShown()) {
                    this.updatePhotoVisibility(false);
                }
                break;
        }
    }

    /**
     * Builds the form, wires the listeners and reads the launch mode; loading the saved details is
     * left to onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certify);
        this.realNameInput = (MYDeleteEditText) findViewById(R.id.real_name);
        this.realNameInput.setLabelName(R.string.certify_real_name);
        this.realNameInput.setHideText(R.string.certify_hide);
        this.realNameInput.setTextviewStyle(14, R.color.black, 14, R.color.m99999);

        this.idNumberInput = (MYDeleteEditText) findViewById(R.id.id_no);
        this.idNumberInput.setLabelName(R.string.certify_id_number);
        this.idNumberInput.setHideText(R.string.certify_hide_shen);
        this.idNumberInput.setTextviewStyle(14, R.color.black, 14, R.color.m99999);

        this.addPhotoTitle = this.findViewById(R.id.addCertifyImageTitle);
        this.addPhotoLayout = this.findViewById(R.id.addCertifyImageLayout);

        this.reUploadLayout = this.findViewById(R.id.reUploadLayout);

        this.positivePhotoButton = this.findViewById(R.id.certify_positive);
        this.positivePhotoView = (SimpleDraweeView) findViewById(R.id.certify_positive_photo);
        this.negativePhotoButton = this.findViewById(R.id.certify_negative);
        this.negativePhotoView = (SimpleDraweeView) findViewById(R.id.certify_negative_photo);
        this.reUploadButton = this.findViewById(R.id.reUploadButton);

        this.hintText = (TextView) findViewById(R.id.certify_hint);

        this.loadingView = (PageLoadingView) findViewById(R.id.page_view);
        View content = this.findViewById(R.id.content);
        this.loadingView.setContentView(content);

        this.positivePhotoButton.setOnClickListener(this);
        this.negativePhotoButton.setOnClickListener(this);
        this.reUploadButton.setOnClickListener(this);
        this.loadingView.subscribeRefreshEvent(this);
        // Lets the ID field accept only digits, '*' and X/x, up to 18 characters; see
        // PatternLengthFilter.
        this.idNumberInput.getEditText().setFilters(new InputFilter[]{new PatternLengthFilter("[\\d\\*Xx]+")});
        this.initTitleBar();
        this.disableLongClickAndMenu(this.realNameInput.getEditText());
        this.disableLongClickAndMenu(this.idNumberInput.getEditText());

        // A launch URI takes precedence over the intent extras. Type 0 shows optional photos, 1
        // requires them and 2 hides them; any other value leaves both flags false. A source of
        // member_birthday also fetches a prompt, which MemberToastCallback handles.
        Uri uri = this.getIntent().getData();
        if(uri != null){
            String type = uri.getQueryParameter("type");
            String source = uri.getQueryParameter("source");
            if("0".equals(type)){ //仅实名
                needPhoto = false;
                showPhoto = true;
            }else if("1".equals(type)){//实名加照片
                needPhoto = true;
                showPhoto = true;
            }else if("2".equals(type)) {
                needPhoto = false;
                showPhoto = false;
            }
            if("member_birthday".equals(source)){
                CertifyApi.getVerifyToast(new MemberToastCallback(this));
            }
        }else {
            this.needPhoto = this.getIntent().getBooleanExtra("need_photo", false);
            this.showPhoto = this.getIntent().getBooleanExtra("show_photo", false);
        }
    }


    /**
     * Retry hook for the loading view's error state, registered through subscribeRefreshEvent.
     */
    public void onEventErrorRefresh() {
        this.loadCertifyInfo();
    }

    /**
     * Another way to receive a photo: an intent carrying PhotoPath and FrontSide (default front)
     * updates the same field and preview as a 1003/1004 result. An empty path changes nothing.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if(intent == null) return;
        String photoPath = intent.getStringExtra("PhotoPath");
        boolean front  = intent.getBooleanExtra("FrontSide", true);
        if (!TextUtils.isEmpty(photoPath)) {
            if (front) {
                this.positivePhotoPath = photoPath;
            } else {
                this.negativePhotoPath = photoPath;
            }
            SimpleDraweeView certificateView = front ? positivePhotoView : negativePhotoView;
            certificateView.setVisibility(View.VISIBLE);
            if (!photoPath.startsWith("http")) {
                photoPath = "file://" + photoPath;
            }
            ImageLoader.loadImage(photoPath, certificateView);
        }
    }


    /**
     * Remembers the login state so onResume can tell whether the user logged in while away.
     */
    @Override
    protected void onPause() {
        super.onPause();
        this.lastCertifyLoggedIn = UserSessionApi.isLoggedIn();
    }

    /**
     * Re-enables the photo buttons that onClick disabled. Details are fetched on the first resume
     * (lastCertifyLoggedIn still null) whatever the login state. They are fetched again whenever
     * the user is now logged in but was not at the last pause. Otherwise the form is left as it
     * is.
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.positivePhotoButton.setEnabled(true);
        this.negativePhotoButton.setEnabled(true);

        if (UserSessionApi.isLoggedIn() && (this.lastCertifyLoggedIn == null || !this.lastCertifyLoggedIn)) {
            this.loadCertifyInfo();
        } else if (!UserSessionApi.isLoggedIn() && this.lastCertifyLoggedIn == null) {
            this.loadCertifyInfo();
        }
    }
}
