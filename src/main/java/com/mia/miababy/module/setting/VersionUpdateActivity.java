package com.mia.miababy.module.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.commons.utils.AppInfo;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.developer.EasterEggTouchListener;

import java.util.Calendar;

/**
 * 功    能：当前版本类
 */
public class VersionUpdateActivity extends BaseActivity{
	private CommonHeader header;

    private TextView versionText;
    private ImageView iconView;
    TextView updateButton;
    private TextView copyrightText;

	private final int clickLimit = 3;
	long lastClickTime = 0;
	int clickCount = 0;

	@Override
	protected boolean allowMultiTouch() {
		return true;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_version_update);
		this.header = (CommonHeader) this.findViewById(R.id.commonHeader);
        this.versionText = (TextView) this.findViewById(R.id.version);
        this.updateButton = (TextView) this.findViewById(R.id.version_update_btn);

        copyrightText = (TextView)findViewById(R.id.setting_version_copyright);
        iconView = (ImageView)findViewById(R.id.icon);

        // Non-main packages get the alternative icon.
        iconView.setImageResource(AppInitializer.isNotMainPackage() ? R.drawable.icon_exp : R.drawable.icon);

		header.getTitleTextView().setText(R.string.version);
		header.getRightButton().setVisibility(View.GONE);
		header.getLeftButton().setOnClickListener(new FinishClickListener(this));

        String versionLabel = getString(R.string.version_code,AppInfo.getVersionName());
		String buildNo = String.valueOf(AppInfo.getVersionCode());


        // For example, build code 250 is appended to the formatted label as （250）, using
        // full-width parentheses.
        this.versionText.setText(versionLabel + "（" + buildNo + "）");

		// The year comes from the device clock at the moment the screen is created.
		String copyLine = getString(R.string.version_copyright_content, Calendar.getInstance().get(Calendar.YEAR));
        copyrightText.setText(copyLine);

		this.findViewById(R.id.about_big_bg).setOnTouchListener(new EasterEggTouchListener());

        updateButton.setOnClickListener(new VersionCheckClickListener(this));
		iconView.setOnClickListener(new VersionClickCounter(this));
    }
}
