/*
 * A settings row view that inflates its layout into itself and exposes a label TextView and a
 * value TextView, with setters for text, size, padding and the label's side drawables. Every
 * constructor runs the same initView, so rows built in code and rows built from XML get the same
 * children.
 */
package com.mia.miababy.module.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;

public class MYTextViewUserCenter extends RelativeLayout {

    private RelativeLayout container;
    private TextView labelView;
    private TextView valueView;

    public MYTextViewUserCenter(Context context) {
        super(context);
        this.initView(context);
    }

    public MYTextViewUserCenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public MYTextViewUserCenter(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs,defStyle);
        this.initView(context);
    }

    private void initView(Context context){

        // Attaching to this makes the returned view this layout itself, so the lookups below
        // search the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.textview_usercenter,this,true);

        container = (RelativeLayout) view.findViewById(R.id.rl_tv);
        labelView = (TextView)view.findViewById(R.id.laberName);
        valueView = (TextView)view.findViewById(R.id.mValue);
    }

    /**
     * 清除文字四周的所有Drawable
     */
    public final void clearDrawables() {
        // Zero resource ids remove every compound drawable, including the right arrow that
        // setDrawableLeft adds.
        this.labelView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
    }

    public TextView getMvalue() {
        return this.valueView;
    }

    public RelativeLayout getRelativeLayout() {
        return this.container;
    }

    public void setDrawableLeft(int drawable) {
        // Puts the given resource on the left and always the arrow on the right; passing 0 leaves
        // only the arrow.
        this.labelView.setCompoundDrawablesWithIntrinsicBounds(drawable,0,R.drawable.me_jiantou,0);
    }

    public void setLaberName(int value){
        labelView.setText(value);
    }

    public void setLaberName(String name){
        this.labelView.setText(name);
    }

    public void setMvalue(String value){
        valueView.setText(value);
    }

    public void setMvalueMargins(int marginsValue){
        // The value becomes the right padding of the value text, in pixels, and the other three
        // sides are set to 0.
        this.valueView.setPadding(0,0,marginsValue,0);
    }

    public void setMvalueSize(int size) {
        // The int is passed to setTextSize(float), which reads it as scaled pixels.
        this.valueView.setTextSize(size);
    }

}
