/*
 * Wraps an AlertDialog.Builder behind a chainable API. Constructors set the optional title, and
 * each setter forwards to the builder and returns this. show builds and displays the dialog, then
 * recolors its buttons. Several methods keep older call sites compiling, and the setSingleButton
 * variants map to the positive button.
 */
package com.mia.miababy.uiwidget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;

public class MYAlertDialog {

    private AlertDialog.Builder mBuilder;

    public MYAlertDialog(Context context) {
        mBuilder = new AlertDialog.Builder(context);
    }

    public MYAlertDialog(Context context, int resId) {
        mBuilder = new AlertDialog.Builder(context);
        mBuilder.setTitle(resId);
    }

    /**
     * An empty or null title is skipped, leaving the dialog without a title.
     */
    public MYAlertDialog(Context context, String title) {
        mBuilder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            mBuilder.setTitle(title);
        }
    }

    //兼容旧的API调用
    public void hideTitle() {
    }

    public void cancel() {
    }

    public void dismiss() {
    }

    public MYAlertDialog setHidePositiveButton() {
        return this;
    }

    public MYAlertDialog setCancelable(boolean flag) {
        mBuilder.setCancelable(flag);
        return this;
    }

    public MYAlertDialog setCanceledOnTouchOutside(boolean cancel) {
        mBuilder.setCancelable(cancel);
        return this;
    }

    public MYAlertDialog setMessage(int resId) {
        mBuilder.setMessage(resId);
        return this;
    }

    public MYAlertDialog setMessage(CharSequence message) {
        mBuilder.setMessage(message);
        return this;
    }

    public MYAlertDialog setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        mBuilder.setNegativeButton(textId, listener);
        return this;
    }

    public MYAlertDialog setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        mBuilder.setNegativeButton(text, listener);
        return this;
    }

    public MYAlertDialog setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        mBuilder.setPositiveButton(textId, listener);
        return this;
    }

    public MYAlertDialog setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        mBuilder.setPositiveButton(text, listener);
        return this;
    }

    //兼容旧API调用
    public MYAlertDialog setSingleButton(int textId, DialogInterface.OnClickListener listener) {
        // The single button is produced through the positive slot, so show gives it the positive
        // button's color.
        mBuilder.setPositiveButton(textId, listener);
        return this;
    }

    //兼容旧API调用
    public MYAlertDialog setSingleButton(CharSequence text, DialogInterface.OnClickListener listener) {
        mBuilder.setPositiveButton(text, listener);
        return this;
    }

    public MYAlertDialog setTitle(int resId) {
        mBuilder.setTitle(resId);
        return this;
    }

    public MYAlertDialog setTitle(CharSequence text) {
        mBuilder.setTitle(text);
        return this;
    }
    
    public MYAlertDialog setView(final int layoutResId) {
		mBuilder.setView(layoutResId);
		return this;
	}
    
    public MYAlertDialog setView(final View view) {
		mBuilder.setView(view);
		return this;
	}

    /**
     * Returns nothing, unlike the other setters, so it cannot be chained.
     */
    public void setItemAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
        mBuilder.setAdapter(adapter, listener);
    }

    /**
     * checkedItem is the index preselected in the list; this setter is also not chainable.
     */
    public void setSingleChoiceItems(ListAdapter adapter, int checkedItem, DialogInterface.OnClickListener listener) {
        mBuilder.setSingleChoiceItems(adapter, checkedItem, listener);
    }

    public MYAlertDialog setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
        mBuilder.setItems(items, listener);
        return this;
    }

    /**
     * The dialog comes back unshown and without the button colors that show applies.
     */
    public AlertDialog create() {
       return mBuilder.create();
    }

    public AlertDialog show() {
    	Context context = mBuilder.getContext();
    	// Showing a dialog for an Activity that is finishing can fail, so show returns null in
    	// that case and callers must handle a null result.
    	if (context instanceof Activity && ((Activity) context).isFinishing()) {
    		return null;
    	}

        AlertDialog dialog = mBuilder.show();
        // Buttons exist only once the dialog has been created, so they are looked up after
        // mBuilder.show; a slot with no button set gives null and is skipped.
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button neutral = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        if (positive != null) {
            // The positive button takes the app color from resources, while the negative and
            // neutral buttons share one fixed color.
            positive.setTextColor(DensityUtil.getColor(R.color.app_color));
        }
        if (negative != null) {
            negative.setTextColor(0xff808080);
        }
        if (neutral != null) {
            neutral.setTextColor(0xff808080);
        }
        return dialog;
    }

}
