/*
 * Builds a one-row input from an inflated layout: a label, an auto-complete text box, a clear
 * button, a show/hide-password toggle, an arrow, an edit icon and a second clear icon. Callers
 * style and label the row through the setters. They call setTextWatcher to make the clear and
 * toggle buttons follow the text and the focus. Clicks on either clear control or on the toggle
 * all arrive at onClick, which empties the text or flips the masking. The isHidden flag keeps the
 * toggle state between clicks.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;

/**
 * +ImageView.
 * 用途：输入框，当检测到有内容时并且焦点在文本框，显示清除按钮，可隐藏imageview。
 * +监听焦点，内容。背景文字，hind可以修改
 */
public class MYDeleteEditText extends TableRow implements View.OnClickListener{
	private TextView label_name;// 文本标签
	EmailAutoCompleteTextView et_context;// 输入文本框，控制输入总行
	Button btn_clear;// 除去按钮控件
	private View mJianTou;// 箭头控件
	Button btn_ishide;// 是否隐藏
	/**
	 * Starts false, so the first toggle click masks the text; onClick flips it after applying the
	 * matching input type.
	 */
	private boolean isHidden = false;
	private ImageView mEditButton;

	/**
	 * Written only by the focus listener that setTextWatcher installs; true while the box has
	 * focus and holds text.
	 */
	boolean  isFocus=false;
	private ImageView mNewClearButton;

	public MYDeleteEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public MYDeleteEditText(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * 初始化
	 */
	private void initView(Context context) {
		// With attachToRoot true the returned view is this row itself, so the white background is
		// set on the row. A subclass layout must hold every id looked up below, since each result
		// is cast and used directly.
		View view = LayoutInflater.from(context).inflate(this.getLayoutId(), this, true);
		view.setBackgroundColor(context.getResources().getColor(R.color.white));
		label_name = (TextView) view.findViewById(R.id.label_name);
		et_context = (EmailAutoCompleteTextView) view.findViewById(R.id.et_context);
		btn_clear = (Button) view.findViewById(R.id.button_clear);
		mJianTou = view.findViewById(R.id.button_jiantou);
		btn_clear.setOnClickListener(this);

		btn_ishide = (Button) view.findViewById(R.id.button_ishide);
		btn_ishide.setOnClickListener(this);
		// Reads the row's id at construction time, so an id assigned later is not picked up here.
		et_context.setDropDownAnchor( this.getId());

		this.mEditButton = (ImageView)findViewById(R.id.button_edit);
		this.mNewClearButton = (ImageView) findViewById(R.id.newClear);
		this.mNewClearButton.setOnClickListener(this);
	}

	/**
	 * 获取hide控件
	 */
	public Button getBtn_Hide(){
		return btn_ishide;
	}

	/**
	 * 获取清除按钮
	 */
	public Button getBtn_clear(){
		return btn_clear;
	}

	/**
	 * 获取内容控件
	 */
	public String getContent() {
		// Trimmed, so input of only spaces reads as an empty string.
		return et_context.getText().toString().trim();
	}

	public ImageView getEditButton() {
		return this.mEditButton;
	}

	public EditText getEditText() {
		return et_context;
	}

	/**
	 * 取箭头控件
	 */
	public View getJianTou() {
		return mJianTou;
	}

	/**
	 * 获取文本框标签
	 */
	public TextView getLabeName() {
		return label_name;
	}

	/**
	 * Overridable so a subclass can inflate another layout; initView calls it from the
	 * constructor, before any subclass fields are set.
	 */
	protected int getLayoutId(){
		return R.layout.delete_editext;
	}

	public ImageView getNewClearButton() {
		return mNewClearButton;
	}

	/**
	 * 隐藏EditButton
	 */
	public void hideEditButton() {
		this.mEditButton.setVisibility(View.GONE);
	}

	public void hideNewClearButton() {
		this.mNewClearButton.setVisibility(View.GONE);
	}
	@Override
	public void onClick(View v) {
		// Both clear controls share one branch; any other id does nothing.
		switch (v.getId()) {
			case R.id.button_clear:
			case R.id.newClear:
			    et_context.setText("");

				break;
			case R.id.button_ishide:
				// isHidden true means the text is masked now, so this branch unmasks it with a
				// visible-password input type.
				if (isHidden) {
					et_context.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				    btn_ishide.setBackgroundResource(R.drawable.pwd_show_icon);
				}else{
					// Masks by setting both the transformation method and a password input type.
					et_context.setTransformationMethod(PasswordTransformationMethod.getInstance());
					et_context.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					btn_ishide.setBackgroundResource(R.drawable.pwd_hide_icon);
				}
				this.isHidden = !this.isHidden;
				et_context.postInvalidate();

				// Moves the cursor to the end after the type change, e.g. to position 5 for a
				// 5-character entry; only a Spannable can carry a selection, hence the check.
				CharSequence charSequence = et_context.getText();
				if (charSequence instanceof Spannable) {
					Spannable spanText = (Spannable) charSequence;
					Selection.setSelection(spanText, charSequence.length());
				}

				break;
		}
	}

	public void setAutoComplete(boolean b) {
		et_context.setisAuto(b);
	}

	/**
	 * 设置焦点
	 */
	public void setEditFocusable(Boolean foucs) {
		et_context.setFocusable(foucs);
	}

	/**
	 * 设置文本框内容
	 */
	public void setEditTextContent(String s) {
		et_context.setText(s);
	}

	public void setHideText(int resId) {
		et_context.setHint(resId);
	}

	/**
	 * @param textSizeSP 设置HintText的字体大小，单位为dip
	 */
	public void setHideText(int resId, int textSizeSP) {
		// The span covers the whole hint and has dip=true, so textSizeSP is read as dp: 14 gives a
		// 14dp hint while typed text keeps its own size.
		SpannableString ss = new SpannableString(getResources().getString(resId));
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(textSizeSP,true);
		ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		et_context.setHint(new SpannedString(ss));
	}

	/**
	 * 设置文本框提示图标
	 */
	public void setLabeImage(int id) {
		// Puts the drawable left of the label at its intrinsic size; 0 on the other sides means
		// none.
		label_name.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);// 设置图标
	}

	/**
	 * 设置文本宽度
	 */
	public void setLabeNameWidth(int i) {
		getContext();
		// setWidth takes pixels, so the value first goes through DensityUtil.dip2px.
		i = DensityUtil.dip2px(i);
		label_name.setWidth(i);
		label_name.refreshDrawableState();
	}

	/**
	 * 设置标签的距离
	 */
	public void setLabelMaring(int left, int top, int right, int bottom) {
		// Builds fresh wrap-content params on each call; the margins go to setMargins as given, in
		// pixels.
		LinearLayout.LayoutParams ll =new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		ll.setMargins(left, top, right, bottom);
		label_name.setLayoutParams(ll);
	}

	/**
	 * 设置文本框标签文字
	 */
	public void setLabelName(int id) {
		label_name.setText(id);
	}

	public void setShowBtnHide(){
		this.btn_ishide.setVisibility(VISIBLE);
	}

	public void setShowJianTou(boolean b) {
		mJianTou.setVisibility(b?VISIBLE:GONE);
	}

	/**
	 * 监听是否输入隐藏
	 */
	public void setTextWatcher(final boolean isClear,final boolean isHide) {
		// Each call adds another TextWatcher but replaces the focus listener, so calling this
		// twice leaves two watchers acting on every change.
		et_context.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Before and during a change only the toggle is set, from isHide; the clear button
				// is handled in afterTextChanged.
				if (isHide) {
					btn_ishide.setVisibility(View.VISIBLE);
				}else{
					btn_ishide.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				if (isHide) {
					btn_ishide.setVisibility(View.VISIBLE);
				}else{
					btn_ishide.setVisibility(View.GONE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Empty text hides the clear button. Non-empty text shows it when isClear is set;
				// e.g. isClear true and isHide false gives clear visible and toggle gone.
				if (et_context.getText().toString() == null || et_context.getText().toString().equals("")) {
					btn_clear.setVisibility(View.GONE);

				}else{
					if (isClear) {
						btn_clear.setVisibility(View.VISIBLE);
						btn_ishide.setVisibility(View.GONE);
					}
					if (isHide && isClear) {
						btn_ishide.setVisibility(View.VISIBLE);
						btn_clear.setVisibility(View.VISIBLE);
					}

				}
				// Runs last on every change, so the toggle always ends up matching isHide whatever
				// the branch above did.
				if (isHide) {
					btn_ishide.setVisibility(View.VISIBLE);
				}else{
					btn_ishide.setVisibility(View.GONE);
				}
			}
		});

		et_context.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Losing focus, or having no text, hides the clear button while the toggle still
				// follows isHide.
				if (!hasFocus ||  (et_context.getText().toString() == null || et_context.getText().toString().equals(""))) {
					btn_clear.setVisibility(View.GONE);
					if (isHide) {
						btn_ishide.setVisibility(View.VISIBLE);
					}else{
						btn_ishide.setVisibility(View.GONE);
					}
					isFocus=false;
				}else{
					isFocus=true;
					// With focus and text the three checks run in order and later ones win:
					// isClear alone shows clear, isHide alone shows the toggle and hides clear,
					// both show both.
					if (isClear) {
						btn_clear.setVisibility(View.VISIBLE);
						btn_ishide.setVisibility(View.GONE);
					}
					if (isHide) {
						btn_ishide.setVisibility(View.VISIBLE);
						btn_clear.setVisibility(View.GONE);
					}
					if (isHide && isClear) {
						btn_ishide.setVisibility(View.VISIBLE);
						btn_clear.setVisibility(View.VISIBLE);
					}
				}
			}
		});

	}

	/**
	 * 设置文本字体样式
	 * @param labe_textSize 标签字体大小
	 * @param labe_textColor 标签字体颜色
	 * @param context_textSize 内容字体大小
	 * @param context_textColot 内容字体颜色
	 */
	public void setTextviewStyle(int labe_textSize,int labe_textColor,int context_textSize,int context_textColot) {
		// Sizes are taken in dip; the colours are colour resource ids resolved here, not raw
		// colour values.
		label_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, labe_textSize);
		label_name.setTextColor(MYDeleteEditText.this.getResources().getColor(labe_textColor));
		et_context.setTextSize(TypedValue.COMPLEX_UNIT_DIP, context_textSize);
		et_context.setTextColor(MYDeleteEditText.this.getResources().getColor(context_textColot));
	}

	public void showEditButton() {
		this.mEditButton.setVisibility(View.VISIBLE);
	}

	public void showNewClearButton() {
		this.mNewClearButton.setVisibility(View.VISIBLE);
	}

}
