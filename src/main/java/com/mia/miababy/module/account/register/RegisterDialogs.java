/*
 * Static builders for the alert dialogs of the registration flow. Each method creates an
 * MYAlertDialog with a title resource or string, an optional message, and one or two buttons, then
 * shows it. Negative buttons get a null listener. The other button gets a listener class from this
 * package, which holds the activity, the dialog or the number it needs. In the code shown here,
 * the API callbacks and InputVerifyActivity call these methods.
 */
package com.mia.miababy.module.account.register;

import android.app.Activity;
import android.content.Context;

import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.ThreeLoginParameters;
import com.mia.miababy.uiwidget.MYAlertDialog;

/**
 * 注册过程中各种用户提示
 */
public final class RegisterDialogs {

    /**
     * Shortcut for action 0, so the host stays open after the button is pressed.
     */
    public static void showOutFiveDialog(Activity activity) {
        showOutFiveDialog(activity, 0);
    }

    /**
     * Shown for server code 425. The action is handed to OutFiveClickListener, where 1 also
     * finishes the activity.
     */
    public static void showOutFiveDialog(Activity activity, int action) {
        final MYAlertDialog dialog = new MYAlertDialog(activity, R.string.outfive);
        dialog.setMessage(activity.getString(R.string.outfive_text));
        dialog.setSingleButton(activity.getString(R.string.I_get_it), new OutFiveClickListener(action, activity, dialog));
        dialog.show();
    }

    /**
     * The message is detiverify, then the number, then zhuyi. The button goes through
     * VerifyErrorClickListener, which opens the code input screen only when the host is
     * LoginActivity.
     */
    public static void showVerifyErrorDialog(Activity activity, String mobile) {
        MYAlertDialog dialog = new MYAlertDialog(activity, R.string.faverify);
        dialog.setMessage(activity.getString(R.string.detiverify) + mobile + activity.getString(R.string.zhuyi));
        dialog.setSingleButton(activity.getString(R.string.I_get_it), new VerifyErrorClickListener(activity, mobile, dialog));
        dialog.show();
    }

    /**
     * Cancel only closes the dialog. The positive button hands the number and the third-party
     * parameters to BindConfirmClickListener, which opens the bind screen and finishes the host.
     */
    public static void showBindDialog(Activity activity, String mobileNumber, ThreeLoginParameters parameters) {
        MYAlertDialog dialog = new MYAlertDialog(activity, R.string.bind_tip);
        dialog.setNegativeButton(activity.getString(R.string.cancel), null);
        dialog.setPositiveButton(activity.getString(R.string.go_bind), new BindConfirmClickListener(dialog, activity, parameters, mobileNumber));
        dialog.show();
    }

    /**
     * The number is both the dialog message and the argument given to the call button's listener.
     */
    public static void showPhoneLineDialog(Context context, String phoneNumber) {
        MYAlertDialog dialog = new MYAlertDialog(context, R.string.phone_line);
        dialog.setMessage(phoneNumber);
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.setPositiveButton(R.string.call, new CallPhoneClickListener(phoneNumber, context));
        dialog.show();
    }

    public static void showAlertDialog(Context context, String title, String content) {
        MYAlertDialog alertDialog = new MYAlertDialog(context, title);
        alertDialog.setMessage(content);
        alertDialog.setSingleButton(ResourceUtils.getString(R.string.I_get_it), new AlertDismissClickListener(alertDialog));
        alertDialog.show();
    }

    /**
     * InputVerifyActivity shows this for both back and the title-bar left button; confirm goes to
     * RetryClickListener.
     */
    public static void showRetryDialog(Activity activity) {
        MYAlertDialog dialog = new MYAlertDialog(activity, R.string.chongxin);
        dialog.setNegativeButton(activity.getString(R.string.cancel), null);
        dialog.setPositiveButton(activity.getString(R.string.confirm), new RetryClickListener(activity));
        dialog.show();
    }

    /**
     * Same title and message as showVerifyErrorDialog. Only the button listener differs:
     * VerifyTipClickListener, which receives just the dialog.
     */
    public static void showVerifyTipDialog(Activity activity, String mobile) {
        MYAlertDialog dialog = new MYAlertDialog(activity, R.string.faverify);
        dialog.setMessage(activity.getString(R.string.detiverify) + mobile + activity.getString(R.string.zhuyi));
        dialog.setSingleButton(activity.getString(R.string.I_get_it), new VerifyTipClickListener(dialog));
        dialog.show();
    }

    public static void showCancelBindDialog(Activity activity) {
        MYAlertDialog dialog = new MYAlertDialog(activity, R.string.cancel_bind_account);
        dialog.setMessage(R.string.cancel_bind_title);
        dialog.setNegativeButton(activity.getString(R.string.cancel), null);
        dialog.setPositiveButton(activity.getString(R.string.confirm), new CancelBindClickListener(activity));
        dialog.show();
    }

    /**
     * The number is kept in the listener for LoginActivity hosts; callers on the code screen pass
     * null.
     */
    public static void showPhoneNoUseDialog(Activity activity, String moblieNumber) {
        MYAlertDialog dialog = new MYAlertDialog(activity, R.string.phone_nouse_tip);
        dialog.setNegativeButton(activity.getString(R.string.cancel), null);
        dialog.setPositiveButton(activity.getString(R.string.confirm), new PhoneNoUseClickListener(dialog, activity, moblieNumber));
        dialog.show();
    }

    public static void showLeavePasswordDialog(Activity activity) {
        MYAlertDialog dialog = new MYAlertDialog(activity, R.string.cha);
        dialog.setNegativeButton(activity.getString(R.string.cancel), null);
        dialog.setPositiveButton(activity.getString(R.string.confirm), new LeavePasswordClickListener(activity));
        dialog.show();
    }

    /**
     * Neither back nor a touch outside closes this dialog, so its single button is the only way
     * out.
     */
    public static void showReloginDialog(Activity activity) {
        MYAlertDialog dialog = new MYAlertDialog(activity, R.string.Againlogin);
        dialog.setSingleButton(activity.getString(R.string.aLogin), new ReloginClickListener(activity));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }
}
