/*
 * A footer button that styles itself from a GrouponButtonInfo and forwards clicks to a
 * GrouponButtonListener. bind picks the colors and divider visibility by the info's type, sets the
 * label, and stores the type as the view's tag. onClick reads that tag back to choose which
 * listener method to call. bind must therefore run before the first click, because onClick unboxes
 * the tag. The listener may be set at any time or left null, and while it is null clicks do
 * nothing.
 */
package com.mia.miababy.module.groupon.detail;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponButtonInfo;

public final class GrouponBottomButton extends FrameLayout implements View.OnClickListener {

    private TextView buttonText;
    private View divider;
    private GrouponButtonListener buttonListener;

    public GrouponBottomButton(Context context) {
        super(context);
        // Inflates the button layout into this frame, so the label and divider lookups below find
        // children of this view.
        inflate(getContext(), R.layout.groupon_detail_bottom_button, this);
        buttonText = (TextView) findViewById(R.id.button);
        divider = findViewById(R.id.line);
        buttonText.setTextSize(15);
        setOnClickListener(this);
    }

    /**
     * Types 1 and 5 have their own styling, and every other type, including 2 to 4, takes the
     * default branch; the divider shows only for type 1.
     */
    public final void bind(GrouponButtonInfo buttonInfo) {
        switch (buttonInfo.type) {
            case 1:
                divider.setVisibility(VISIBLE);
                setBackgroundColor(0xffffffff);
                buttonText.setTextColor(0xffff4a4a);
                break;
            case 5:
                divider.setVisibility(GONE);
                setBackgroundColor(0xffb5b5b5);
                buttonText.setTextColor(0xffffffff);
                break;
            default:
                setBackgroundColor(0xffff4a4a);
                buttonText.setTextColor(0xfffffefe);
                divider.setVisibility(GONE);
                break;
        }
        buttonText.setText(buttonInfo.display_text);
        // The type is kept as an Integer tag, which onClick uses as its dispatch key.
        setTag(buttonInfo.type);
    }

    @Override
    public final void onClick(View v) {
        final int type = (int) getTag();
        // Types 1 to 4 map to the four listener methods in order; type 5 or any other value
        // matches no case, so the click is ignored.
        switch (type) {
            case 1:
                if (buttonListener != null) {
                    buttonListener.onFirstAction();
                }
                break;
            case 2:
                if (buttonListener != null) {
                    buttonListener.onSecondAction();
                }
                break;
            case 3:
                if (buttonListener != null) {
                    buttonListener.onThirdAction();
                }
                break;
            case 4:
                if (buttonListener != null) {
                    buttonListener.onFourthAction();
                }
                break;
        }
    }

    public final void setOnButtonClickListener(GrouponButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }
}
