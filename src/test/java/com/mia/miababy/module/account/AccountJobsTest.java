package com.mia.miababy.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendStandIn;

import com.google.gson.Gson;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.BabyInfo;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.ResetMethods;
import com.mia.miababy.model.ThreeLoginParameters;
import com.mia.miababy.module.account.baby.AddBabyInfoActivity;
import com.mia.miababy.module.account.bind.BindAliAccountActivity;
import com.mia.miababy.module.account.edit.ModifyPasswordActivity;
import com.mia.miababy.module.account.login.LoginActivity;
import com.mia.miababy.module.account.quicklogin.QuickLoginActivity;
import com.mia.miababy.module.account.quicklogin.VerifyImageDialog;
import com.mia.miababy.module.account.reset.InputPasswordActivity;
import com.mia.miababy.module.account.reset.ResetPasswordActivity;
import com.mia.miababy.module.account.reset.ResetPasswordMethodsActivity;
import com.mia.miababy.module.account.reset.ResetPasswordMobileEmail;
import com.mia.miababy.module.setting.SettingActivity;
import com.mia.miababy.preferences.GenericPrefs;
import com.mia.miababy.preferences.UserPrefs;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.SecurityUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends BackendTest {

    /**
     * The login payload most tests answer with: user 7, session s7, nickname Ann; later checks
     * compare against s7 and 7.
     */
    static final String USER = "{\"user_id\":\"7\",\"auth_session\":\"s7\",\"nickname\":\"Ann\"}";

    @Before
    public void setUp() {
        LoginActivity.targetClass = null; // as a fresh process has it; another test's screen may have asked for a login
    }

    /** The simple names of the screens the app started since the last call. */
    static List<String> started() {
        // Drains the queue of started intents, so a later call sees only screens started after
        // this one.
        List<String> names = new ArrayList<>();
        for (Intent intent = Host.nextStarted(); intent != null; intent = Host.nextStarted()) {
            String name = intent.getComponent().getClassName();
            // Each name goes to the front, so the list is the reverse of the order nextStarted
            // hands them out; the substring after the last dot turns com.x.LoginActivity into
            // LoginActivity.
            names.add(0, name.substring(name.lastIndexOf('.') + 1));
        }
        return names;
    }

    /**
     * The id must belong to a MYDeleteEditText, whose inner EditText takes the text; the tests set
     * plain EditText fields directly instead.
     */
    static void type(Activity activity, int id, String text) {
        ((MYDeleteEditText) activity.findViewById(id)).getEditText().setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Settles so the request, dialog or screen the click posted is in place before the caller
        // asserts.
        Host.settle();
    }

    /** The alert dialog showing on top, if any. */
    static AlertDialog alert() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks back from the last shown dialog, skipping dismissed ones and other dialog types;
        // returns null when no alert is showing.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog && shown.get(i).isShowing()) {
                return (AlertDialog) shown.get(i);
            }
        }
        return null;
    }

    static void confirm() {
        // Throws if no alert is showing, so each call also checks that the step raised one.
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown is false for a view inside a hidden parent, so hidden branches are visited but
        // add nothing.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    static <T extends View> T find(View view, Class<T> type) {
        T found = type.isInstance(view) ? type.cast(view) : null;
        // Depth-first, parent before children; the loop stops at the first match, which is
        // returned.
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), type);
        }
        return found;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Resolves a string resource, so checks compare against the app's own wording.
     */
    static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    Activity openLogin(String query) {
        // The query sets up the screen: account= presets the number and focus=reg opens on
        // registering, as the tests below rely on.
        return Host.open(new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://login" + query)));
    }

    /** The login link fills the account; logging in sends the salted credentials and keeps the session. */
    @Test
    public void passwordLoginSendsSaltedCredentialsAndKeepsTheSession() throws Exception {
        answer("/account/login/", USER);
        Activity login = openLogin("?account=13800000000");

        type(login, R.id.password, "secret");
        login.findViewById(R.id.btn_login).performClick();
        Host.settle();

        BackendStandIn.Recorded request = sent("/account/login/").get(0);
        // The account and the password both go out salted, not as typed.
        assertEquals(SecurityUtils.encodeWithSalt("13800000000"), request.params.get("name"));
        assertEquals(SecurityUtils.encodeWithSalt("secret"), request.params.get("password"));
        // The session and the saved user both come from the reply: s7 and 7.
        assertEquals("s7", UserSessionApi.getAuthSession());
        assertEquals("7", UserPrefs.getUser().id);
        // The login screen from the link, then the success screen, in that order.
        assertEquals("[LoginActivity, LoginSuccessActivity]", started().toString());
    }

    /** A 407 answer asks for an SMS code; the code is requested for the number and sent with the next login. */
    @Test
    public void loginAnswered407AsksForAnSmsCodeThatTheNextLoginSends() throws Exception {
        // Host.answer is given a whole reply with its own code and alert, where answer is given
        // only the content.
        Host.answer(data.getRoot(), "/account/login/", "{\"code\":407,\"alert\":\"Verify your phone\"}");
        answer("/account/sendVerifyCode/", "{}");
        Activity login = openLogin("?account=13800000000");
        type(login, R.id.password, "secret");
        click(login, R.id.btn_login);

        // The 407 reply reveals the verification-code field on the same screen.
        assertEquals(View.VISIBLE, login.findViewById(R.id.input_login_verify_code).getVisibility());
        // The 407 also clears the typed password, so it is typed again below.
        assertEquals("", ((MYDeleteEditText) login.findViewById(R.id.password)).getContent());
        // Dismisses the alert showing the 407 message before asking for the code.
        confirm();
        click(login, R.id.account_login_get_verify_code);
        assertEquals("13800000000", sent("/account/sendVerifyCode/").get(0).params.get("mobile"));
        // The code button is disabled once a code has been requested.
        assertFalse(login.findViewById(R.id.account_login_get_verify_code).isEnabled());

        // The next login succeeds; its request is the second one recorded for the path, index 1.
        answer("/account/login/", USER);
        // Dismisses the alert the code request raised.
        confirm();
        type(login, R.id.input_login_verify_code, "1234");
        type(login, R.id.password, "secret");
        click(login, R.id.btn_login);
        assertEquals("1234", sent("/account/login/").get(1).params.get("verify_code"));
        assertTrue(UserSessionApi.isLoggedIn());
    }

    /** Quick login from the login page: an SMS code for the number, then the code logs in. */
    @Test
    public void quickLoginSendsTheSmsCodeAndLogsIn() throws Exception {
        answer("/account/getLoginVerifyCode/", "{}");
        answer("/account/smsLogin/", USER);
        click(openLogin(""), R.id.quick_login);
        // openNext opens the screen the previous click started.
        Activity quick = Host.openNext();

        type(quick, R.id.user_number, "13800000000");
        click(quick, R.id.quick_login_get_message_code_btn);
        assertEquals("13800000000", sent("/account/getLoginVerifyCode/").get(0).params.get("mobile"));
        confirm();
        type(quick, R.id.quick_login_verify_code, "5678");
        click(quick, R.id.btn_next_step);

        BackendStandIn.Recorded login = sent("/account/smsLogin/").get(0);
        assertEquals("13800000000", login.params.get("mobile"));
        assertEquals("5678", login.params.get("verify_code"));
        assertEquals("s7", UserSessionApi.getAuthSession());
        // The number that logged in is kept as the latest login account.
        assertEquals("13800000000", GenericPrefs.getLatestLoginAccount());
        assertTrue(started().contains("LoginSuccessActivity"));
    }

    /** 412 asks for the picture code first, whose acceptance sends the SMS code again; 411 goes on to set a password. */
    @Test
    public void quickLoginPictureCodeAndNewNumberBranches() throws Exception {
        // A 412 on the code request brings up the picture-code dialog instead of sending an SMS.
        Host.answer(data.getRoot(), "/account/getLoginVerifyCode/", "{\"code\":412,\"alert\":\"\"}");
        answer("/account/getVerifyImg/", "{\"img\":\"\"}");
        answer("/account/checkVerifyImg/", "{}");
        // Opened by intent here, straight on the quick-login screen.
        Activity quick = Host.open(new Intent(RuntimeEnvironment.getApplication(), QuickLoginActivity.class));
        type(quick, R.id.user_number, "13800000000");
        click(quick, R.id.quick_login_get_message_code_btn);

        Dialog picture = ShadowDialog.getLatestDialog();
        assertTrue(picture instanceof VerifyImageDialog);
        assertEquals("13800000000", sent("/account/getVerifyImg/").get(0).params.get("mobile"));
        // The code request will now succeed, so the resend after the picture check goes through.
        answer("/account/getLoginVerifyCode/", "{}");
        ((MYDeleteEditText) picture.findViewById(R.id.verify_user_input)).getEditText().setText("ab12");
        picture.findViewById(R.id.btn_confirm).performClick();
        Host.settle();
        assertEquals("ab12", sent("/account/checkVerifyImg/").get(0).params.get("verify_code"));
        assertFalse(picture.isShowing());
        // Two requests: the first refused with 412, and the resend after checkVerifyImg.
        assertEquals(2, sent("/account/getLoginVerifyCode/").size());

        Host.answer(data.getRoot(), "/account/smsLogin/", "{\"code\":411,\"alert\":\"Set a password\"}");
        confirm();
        type(quick, R.id.quick_login_verify_code, "5678");
        click(quick, R.id.btn_next_step);
        Intent next = Host.nextStarted();
        assertEquals(InputPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5678", next.getStringExtra("verifyCode"));
        // The password screen gets the SMS code and a type of 2; no session exists yet.
        assertEquals(2, next.getIntExtra("type", 0));
        assertFalse(UserSessionApi.isLoggedIn());
    }

    /** Register: the number gets a code, the code is checked, the password registers and the success page shows the new-user coupon. */
    @Test
    public void registerSendsTheCodeChecksItAndRegistersWithThePassword() throws Exception {
        answer("/account/verifyCode/", "{}");
        answer("/account/checkVerifyCode/", "{}");
        // Register nests the user under user_info, beside the new-customer coupon text.
        answer("/account/register/", "{\"user_info\":" + USER + ",\"new_customer\":{\"money\":\"20\",\"popups_title\":\"Welcome\",\"popups_content\":\" off your first order\"}}");
        Activity login = openLogin("?focus=reg&account=13800000000");
        // Lets the focus=reg link switch the login screen to its register panel before clicking.
        Host.settle();
        // No typing: the number comes from the link's account value.
        click(login, R.id.reg_next);
        assertEquals("13800000000", sent("/account/verifyCode/").get(0).params.get("mobile"));
        // Dismisses the alert the code request raised, after which the code screen opens.
        confirm();

        Activity verify = Host.openNext();
        type(verify, R.id.verify_code, "1234");
        click(verify, R.id.btn_reg_next);
        assertEquals("1234", sent("/account/checkVerifyCode/").get(0).params.get("verify_code"));

        Activity password = Host.openNext();
        type(password, R.id.password, "12345");
        click(password, R.id.btn_reg_next);
        // 12345 has five characters and is refused with the length tip; no register request is
        // sent, so the later one is index 0.
        assertEquals(text(R.string.password_length_tip_e), toast());
        type(password, R.id.password, "secret1");
        click(password, R.id.btn_reg_next);
        BackendStandIn.Recorded register = sent("/account/register/").get(0);
        assertEquals("13800000000", register.params.get("mobile"));
        assertEquals(SecurityUtils.encodeWithSalt("secret1"), register.params.get("password"));
        // A phone registration goes out with register_type 1.
        assertEquals("1", register.params.get("register_type"));
        assertEquals("s7", UserSessionApi.getAuthSession());

        Activity success = Host.openNext();
        // The coupon line joins money and content: 20 plus ' off your first order' gives '20 off
        // your first order'.
        assertTrue(Host.texts(success).toString(), Host.texts(success).containsAll(Arrays.asList("Welcome", "20 off your first order")));
    }

    /** Back on the code screen asks before leaving; only confirming leaves. */
    @Test
    public void backOnTheCodeScreenAsksBeforeLeaving() throws Exception {
        answer("/account/verifyCode/", "{}");
        Activity login = openLogin("?focus=reg&account=13800000000");
        Host.settle();
        click(login, R.id.reg_next);
        confirm();
        Activity verify = Host.openNext();

        verify.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Down and up together make one full back press.
        verify.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Host.settle();
        // Back only raised an alert; the screen stays until the alert is confirmed.
        assertFalse(verify.isFinishing());
        confirm();
        assertTrue(verify.isFinishing());
    }

    /** A number already registered offers to log in with it. */
    @Test
    public void registeredNumberSwitchesToLoginWithTheNumber() throws Exception {
        Host.answer(data.getRoot(), "/account/verifyCode/", "{\"code\":424,\"alert\":\"Registered\"}");
        Activity login = openLogin("?focus=reg&account=13800000000");
        Host.settle();
        click(login, R.id.reg_next);
        // Confirming the 424 alert switches back to login instead of opening the code screen.
        confirm();
        Host.settle();

        assertEquals(View.VISIBLE, login.findViewById(R.id.mLogin_Layout).getVisibility());
        assertEquals("13800000000", ((MYDeleteEditText) login.findViewById(R.id.user_number)).getContent());
        assertNull(Host.nextStarted());
    }

    /** Forgot password from the login page: the account's mobile gets a code, which sets the new password. */
    @Test
    public void resetPasswordByMobileSubmitsTheCodeAndNewPassword() throws Exception {
        // The reset lookup returns the account's mobile and e-mail; which one is used depends on
        // what was typed.
        answer("/account/resetPassword", "{\"mobile\":\"13812345678\",\"email\":\"ann@mail.example\"}");
        answer("/account/submitResetPassword", "{}");
        // wjpwd is the forgot-password button on the login screen.
        click(openLogin(""), R.id.wjpwd);
        Activity reset = Host.openNext();
        type(reset, R.id.account, "13812345678");
        click(reset, R.id.btn_reg_next);
        assertEquals("13812345678", sent("/account/resetPassword").get(0).params.get("name"));

        Activity code = Host.openNext();
        // A mobile-number account goes straight to the code and new-password screen.
        assertEquals(ResetPasswordMobileEmail.class, code.getClass());
        type(code, R.id.verify_code, "4321");
        type(code, R.id.newpassword, "newpass1");
        click(code, R.id.btn_reg_next);
        BackendStandIn.Recorded submit = sent("/account/submitResetPassword").get(0);
        // The submit repeats the account as name and salts only the new password.
        assertEquals("13812345678", submit.params.get("name"));
        assertEquals("4321", submit.params.get("code"));
        assertEquals(SecurityUtils.encodeWithSalt("newpass1"), submit.params.get("password"));
        confirm();
        // Confirming the success alert starts login and closes the code screen.
        assertEquals("[LoginActivity]", started().toString());
        assertTrue(code.isFinishing());
    }

    /** An e-mail account is pointed to its mailbox, masked, whose site opens from the button. */
    @Test
    public void resetByEmailOpensTheMailSite() throws Exception {
        answer("/account/resetPassword", "{\"mobile\":\"13812345678\",\"email\":\"ann@mail.example\"}");
        Activity reset = Host.open(new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class));
        type(reset, R.id.account, "ann@mail.example");
        click(reset, R.id.btn_reg_next);

        Activity email = Host.openNext();
        // The mask hides the whole local part behind stars; here the three letters of ann become
        // six.
        assertTrue(Host.texts(email).contains(email.getString(R.string.email_reset_content, "******@mail.example")));
        // The e-mail path hides the new-password field.
        assertEquals(View.GONE, email.findViewById(R.id.resetNewPwd).getVisibility());
        click(email, R.id.btn_reg_next);
        assertEquals(Uri.parse("http://mail.mail.example"), Host.nextStarted().getData());
    }

    /** A user name lists the methods, masked; the e-mail one sends the mail and opens the mail site, with none the hotline shows. */
    @Test
    public void resetMethodsMaskTheMobileAndEmailAndSendTheMail() throws Exception {
        answer("/account/resetPassword", "{\"mobile\":\"13812345678\",\"email\":\"ann@mail.example\"}");
        answer("/account/resetPasswordSendEmail", "{}");
        Activity reset = Host.open(new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class));
        // ann is neither a mobile number nor an e-mail, so the methods screen opens.
        type(reset, R.id.account, "ann");
        click(reset, R.id.btn_reg_next);

        Activity methods = Host.openNext();
        List<String> texts = Host.texts(methods);
        // The mobile keeps its first three and last four digits: 13812345678 shows as 138****5678.
        assertTrue(texts.toString(), texts.contains(methods.getString(R.string.mobile_reset, "138****5678")));
        assertTrue(texts.contains(methods.getString(R.string.email_reset, "******@mail.example")));
        // The hotline stays hidden while a method exists.
        assertEquals(View.GONE, methods.findViewById(R.id.hotline).getVisibility());
        click(methods, R.id.email);
        // Choosing e-mail sends the mail to the full address and opens its site.
        assertEquals("ann@mail.example", sent("/account/resetPasswordSendEmail").get(0).params.get("email"));
        assertEquals(Uri.parse("http://mail.mail.example"), Host.nextStarted().getData());

        Intent none = new Intent(RuntimeEnvironment.getApplication(), ResetPasswordMethodsActivity.class);
        // An empty ResetMethods, with neither mobile nor e-mail, shows the hotline instead.
        none.putExtra("ResetMethods", new ResetMethods());
        assertEquals(View.VISIBLE, Host.open(none).findViewById(R.id.hotline).getVisibility());
    }

    /**
     * Builds WeChat login parameters and opens the bind-account screen from a fresh login screen;
     * open_id u1 is checked later.
     */
    Activity openBindAccount() {
        ThreeLoginParameters params = new ThreeLoginParameters();
        params.type = UserApi.ThreeLoginType.weixin;
        params.open_id = "u1";
        params.nickName = "Ann";
        params.access_token = "t1";
        ActivityNavigator.openBindAccount(openLogin(""), params);
        return Host.openNext();
    }

    /** A WeChat login binds to a new account: a code for the number, then registering with it logs in and opens Home. */
    @Test
    public void bindNewAccountRegistersWithTheWeChatIdentity() throws Exception {
        answer("/account/verifyCode/", "{}");
        answer("/thruserlogin/quickRegister/", "{\"user_info\":" + USER + "}");
        click(openBindAccount(), R.id.btn_bindNewaccount);
        Activity bindNew = Host.openNext();
        ((EditText) bindNew.findViewById(R.id.et_phone)).setText("13800000000");
        click(bindNew, R.id.request_verifyCode);
        assertEquals("13800000000", sent("/account/verifyCode/").get(0).params.get("mobile"));
        confirm();
        type(bindNew, R.id.input_verifyCode, "1234");
        type(bindNew, R.id.input_password, "secret1");
        click(bindNew, R.id.btn_reg_bind);

        BackendStandIn.Recorded register = sent("/thruserlogin/quickRegister/").get(0);
        assertEquals("u1", register.params.get("open_id"));
        // The enum value goes out by its name, weixin.
        assertEquals("weixin", register.params.get("type"));
        assertEquals("1234", register.params.get("verify_code"));
        assertEquals(SecurityUtils.encodeWithSalt("secret1"), register.params.get("password"));
        // Registering alone does not log in; the session is set when the success alert is
        // confirmed.
        assertFalse(UserSessionApi.isLoggedIn());
        confirm();
        assertEquals("s7", UserSessionApi.getAuthSession());
        assertEquals("[HomeActivity]", started().toString());
    }

    /** A number that has an account offers to bind to it; the old account's code binds and logs in. */
    @Test
    public void takenNumberGoesOnToBindTheExistingAccount() throws Exception {
        // A 424 on quickRegister means the number already has an account.
        Host.answer(data.getRoot(), "/thruserlogin/quickRegister/", "{\"code\":424,\"alert\":\"Taken\"}");
        answer("/thruserlogin/BindExistAccount/", USER);
        click(openBindAccount(), R.id.btn_bindNewaccount);
        Activity bindNew = Host.openNext();
        ((EditText) bindNew.findViewById(R.id.et_phone)).setText("13800000000");
        type(bindNew, R.id.input_verifyCode, "1234");
        type(bindNew, R.id.input_password, "secret1");
        click(bindNew, R.id.btn_reg_bind);
        confirm();
        // Confirming closes this screen and opens the bind-existing screen with the same number.
        assertTrue(bindNew.isFinishing());

        Activity bindOld = Host.openNext();
        assertEquals("13800000000", ((EditText) bindOld.findViewById(R.id.et_phone)).getText().toString());
        type(bindOld, R.id.input_verifyCode, "9876");
        click(bindOld, R.id.btn_bindOldaccount);
        BackendStandIn.Recorded bind = sent("/thruserlogin/BindExistAccount/").get(0);
        assertEquals("u1", bind.params.get("open_id"));
        assertEquals("13800000000", bind.params.get("mobile"));
        assertEquals("9876", bind.params.get("verify_code"));
        confirm();
        assertEquals("s7", UserSessionApi.getAuthSession());
        assertEquals("[HomeActivity]", started().toString());
    }

    /** Logs the user in and opens the settings, which load the user and whether a password is set. */
    Activity openSetting(String user) throws Exception {
        // The session is set directly with plain Gson, skipping the login screen.
        UserSessionApi.login(new Gson().fromJson(user, MYUser.class));
        answer("/account/userinfo/", user);
        answer("/account/havePassword/", "{\"havePassword\":1}");
        return Host.open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
    }

    /** A WeChat user with no mobile binds one from the settings, with a password, and the session takes the answered user. */
    @Test
    public void bindMobileFromSettingsSendsCodeAndPasswordAndKeepsTheNewUser() throws Exception {
        answer("/account/verifyCode/", "{}");
        answer("/account/bindUserCell/", "{\"user_id\":\"7\",\"cell_phone\":\"13800000000\",\"is_cell_verified\":1}");
        // A weixin user with no cell phone gets the bind screen, which asks for a password too.
        click(openSetting("{\"user_id\":\"7\",\"auth_session\":\"s7\",\"login_platform\":\"weixin\"}"), R.id.bindMobile);
        Activity bind = Host.openNext();
        assertEquals(View.VISIBLE, bind.findViewById(R.id.input_password).getVisibility());
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13800000000");
        click(bind, R.id.request_verifyCode);
        assertEquals("13800000000", sent("/account/verifyCode/").get(0).params.get("mobile"));
        confirm();
        type(bind, R.id.input_verifyCode, "1234");
        View submit = bind.findViewById(R.id.header_right_btn);
        // Submit stays disabled until the password is typed as well.
        assertFalse(submit.isEnabled());
        type(bind, R.id.input_password, "secret1");
        click(bind, R.id.header_right_btn);

        BackendStandIn.Recorded request = sent("/account/bindUserCell/").get(0);
        assertEquals("1234", request.params.get("verify_code"));
        assertEquals(SecurityUtils.encodeWithSalt("secret1"), request.params.get("password"));
        // The bind request carries the session as auth_session.
        assertEquals("s7", request.params.get("auth_session"));
        // The reply has no auth_session, yet s7 remains while the cell phone comes from the reply.
        assertEquals("13800000000", UserSessionApi.getCurrentUser().cell_phone);
        assertEquals("s7", UserSessionApi.getAuthSession());
        confirm();
        // Confirming the success alert sets RESULT_OK as the screen's result.
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
    }

    /** A bound mobile is changed: the same number only closes, a new one gets a code and, confirmed, logs out to the personal tab. */
    @Test
    public void changeBoundMobileRefusesTheSameNumberAndLogsOutAfterTheChange() throws Exception {
        answer("/account/verifyCode/", "{}");
        answer("/account/bindUserCell/", "{}");
        // A user with a verified cell phone gets the change-mobile screen instead.
        click(openSetting("{\"user_id\":\"7\",\"auth_session\":\"s7\",\"cell_phone\":\"13800000000\",\"is_cell_verified\":1}"), R.id.bindMobile);
        Activity modify = Host.openNext();
        // The current number is shown as the mobile label, a space and the number.
        assertTrue(Host.texts(modify).toString(), Host.texts(modify).contains(text(R.string.mobile) + " 13800000000"));
        type(modify, R.id.new_mobile, "13800000000");
        click(modify, R.id.verification_code_button);
        // Typing the already bound number raises the already-bound alert and sends no code
        // request.
        assertTrue(texts(alert().getWindow().getDecorView()).contains(text(R.string.mobile_yi_bind)));
        assertTrue(sent("/account/verifyCode/").isEmpty());

        type(modify, R.id.new_mobile, "13900000000");
        click(modify, R.id.verification_code_button);
        assertEquals("13900000000", sent("/account/verifyCode/").get(0).params.get("mobile"));
        confirm();
        type(modify, R.id.verification_code_edit_text, "4321");
        click(modify, R.id.submit_btn);
        // Confirming the alert raised by submit completes the change: the user is logged out, the
        // screen closes and HomeActivity starts.
        confirm();
        BackendStandIn.Recorded change = sent("/account/bindUserCell/").get(0);
        assertEquals("13900000000", change.params.get("mobile"));
        assertEquals("4321", change.params.get("verify_code"));
        assertFalse(UserSessionApi.isLoggedIn());
        assertTrue(modify.isFinishing());
        assertEquals("[HomeActivity]", started().toString());
    }

    /** Binding Alipay from the settings: a code to the user's mobile, checked, then Alipay's authorisation is saved and the success page shows. */
    @Test
    public void bindAlipaySendsTheCodeChecksItAndSavesTheAuthorisation() throws Exception {
        answer("/account/getBindAlipayVerifyCode", "{}");
        answer("/account/checkBindAlipayVerifyCode", "\"\"");
        answer("/account/saveAlipayAuthInfo", "{}");
        click(openSetting("{\"user_id\":\"7\",\"auth_session\":\"s7\",\"cell_phone\":\"13812345678\"}"), R.id.bindAliAccount);
        BindAliAccountActivity bind = (BindAliAccountActivity) Host.openNext();
        // The prompt names the last four digits, 5678 of 13812345678.
        assertTrue(Host.texts(bind).contains(bind.getString(R.string.account_bind_ali_content, "5678")));
        click(bind, R.id.verification_code_button);
        assertEquals("13812345678", sent("/account/getBindAlipayVerifyCode").get(0).params.get("mobile"));
        // The code button is disabled once the code was requested.
        assertFalse(bind.findViewById(R.id.verification_code_button).isEnabled());
        type(bind, R.id.verification_code_edit_text, "123456");
        // Submit enables once a code is typed.
        assertTrue(bind.findViewById(R.id.submit_btn).isEnabled());
        click(bind, R.id.submit_btn);
        assertEquals("1234", sent("/account/checkBindAlipayVerifyCode").get(0).params.get("verify_code"));

        // Alipay's answer comes to the screen's handler (the authorisation itself is Alipay's app).
        Field field = BindAliAccountActivity.class.getDeclaredField("handler");
        field.setAccessible(true);
        Handler handler = (Handler) field.get(bind);
        Map<String, String> refused = new HashMap<>();
        // resultStatus 6001 ends in the authorisation-failed toast.
        refused.put("resultStatus", "6001");
        handler.obtainMessage(0, refused).sendToTarget();
        Host.settle();
        assertEquals(text(R.string.authorizationfailed), toast());
        Map<String, String> granted = new HashMap<>();
        granted.put("resultStatus", "9000");
        // The result string's fields are split out: auth_code A1 and alipay_open_id O1 are what
        // the save sends.
        granted.put("result", "success=true&result_code=200&auth_code=A1&alipay_open_id=O1&user_id=2088");
        handler.obtainMessage(0, granted).sendToTarget();
        Host.settle();
        BackendStandIn.Recorded save = sent("/account/saveAlipayAuthInfo").get(0);
        assertEquals("A1", save.params.get("auth_code"));
        assertEquals("O1", save.params.get("alipay_open_id"));
        Activity success = Host.openNext();
        // The second visible text ends with the full mobile number.
        assertTrue(Host.texts(success).toString(), Host.texts(success).get(1).endsWith("13812345678"));
    }

    /** Changing the password from the settings: the length and same-password rules, then both salted passwords; after it, log in again. */
    @Test
    public void modifyPasswordChecksTheRulesAndLogsInAgain() throws Exception {
        answer("/account/updatepassword/", "{}");
        click(openSetting(USER), R.id.modifyPassword);
        Activity modify = Host.openNext();
        type(modify, R.id.oldpassword, "secret1");
        type(modify, R.id.newpassword, "short");
        click(modify, R.id.header_right_btn);
        // short has five characters, so the length tip shows.
        assertEquals(text(R.string.password_length_tip), toast());
        type(modify, R.id.newpassword, " secret1 ");
        click(modify, R.id.header_right_btn);
        // Padding the old password with spaces still counts as the same password.
        assertEquals(text(R.string.password_yy), toast());
        // Neither refusal sends a request.
        assertTrue(sent("/account/updatepassword/").isEmpty());

        type(modify, R.id.newpassword, "secret2");
        click(modify, R.id.header_right_btn);
        BackendStandIn.Recorded request = sent("/account/updatepassword/").get(0);
        // The old and new passwords both go out salted.
        assertEquals(SecurityUtils.encodeWithSalt("secret1"), request.params.get("password"));
        assertEquals(SecurityUtils.encodeWithSalt("secret2"), request.params.get("newpassword"));
        confirm();
        assertFalse(UserSessionApi.isLoggedIn());
        // After confirming, the session ends and the login screen opens.
        assertEquals("[LoginActivity]", started().toString());
    }

    /** A user without a password sets one with the new field alone, and the screen closes. */
    @Test
    public void setPasswordSendsTheNewPasswordAndCloses() throws Exception {
        answer("/account/setPassword/", "{}");
        UserSessionApi.login(new Gson().fromJson(USER, MYUser.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyPasswordActivity.class);
        // user_set_pwd false hides the old-password field and sends to setPassword.
        intent.putExtra("user_set_pwd", false);
        Activity set = Host.open(intent);
        assertEquals(View.GONE, set.findViewById(R.id.oldpassword).getVisibility());
        type(set, R.id.newpassword, "secret2");
        click(set, R.id.header_right_btn);
        assertEquals(SecurityUtils.encodeWithSalt("secret2"), sent("/account/setPassword/").get(0).params.get("password"));
        assertTrue(set.isFinishing());
        // Unlike a change, setting a password keeps the user logged in.
        assertTrue(UserSessionApi.isLoggedIn());
    }

    /**
     * user_status 1 with one baby, b1 Bo, which the profile tests list and save.
     */
    static final String PROFILE = "{\"user_id\":\"7\",\"auth_session\":\"s7\",\"nickname\":\"Ann\",\"user_status\":1,"
            + "\"group_user_info\":{\"baby_list\":[{\"id\":\"b1\",\"baby_nickname\":\"Bo\"}]}}";

    /** Opens the profile editor from the settings, loaded with PROFILE. */
    Activity openProfile() throws Exception {
        // The profile editor loads from /home/userinfo/, separate from the settings'
        // /account/userinfo/.
        answer("/home/userinfo/", PROFILE);
        click(openSetting(PROFILE), R.id.Modify_userinfo);
        return Host.openNext();
    }

    /** The profile loads for the user; a new avatar is uploaded and saved with the changed nickname, and the screen closes. */
    @Test
    public void editProfileUploadsTheAvatarAndSavesTheChangedFields() throws Exception {
        // The upload answers with the image URL as a bare JSON string.
        answer("/upload/pic/", "\"http://img/ann.jpg\"");
        answer("/home/update_user_info/", "{}");
        Activity profile = openProfile();
        assertEquals("7", sent("/home/userinfo/").get(0).params.get("user_id"));
        List<String> texts = Host.texts(profile);
        // user_status 1 shows as the own-baby status text.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Ann", text(R.string.user_state_own_baby), "Bo")));

        // Storage is reported as mounted before the avatar tap, which then starts the picker
        // answered below.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(profile, R.id.user_icon_container);
        LocalMediaFile picked = new LocalMediaFile();
        picked.path = data.newFile("picked.jpg").getPath();
        // The first result answers the picker with the chosen file; the second answers the next
        // started screen with the cropped file's path.
        shadowOf(profile).receiveResult(Host.nextStarted(), Activity.RESULT_OK,
                new Intent().putExtra("output", new ArrayList<>(Arrays.asList(picked))));
        File cropped = data.newFile("cropped.jpg");
        shadowOf(profile).receiveResult(Host.nextStarted(), Activity.RESULT_OK, new Intent().putExtra("output", cropped.getPath()));
        ((EditText) profile.findViewById(R.id.user_name_view)).setText("Annie");
        click(profile, R.id.header_right_btn);

        BackendStandIn.Recorded upload = sent("/upload/pic/").get(0);
        assertEquals("user_icon", upload.params.get("type"));
        assertEquals("7", upload.params.get("user_id"));
        BackendStandIn.Recorded save = sent("/home/update_user_info/").get(0);
        assertEquals("Annie", save.params.get("user_nickname"));
        // The saved icon is the URL the upload answered with.
        assertEquals("http://img/ann.jpg", save.params.get("icon"));
        // Unchanged fields such as user_status 1 go out with the save.
        assertEquals("1", save.params.get("user_status"));
        assertTrue(profile.isFinishing());
    }

    /** A baby is deleted by a long press once the server agrees; "own baby" then needs a baby to save, and "no plan" hides the list. */
    @Test
    public void deletingTheLastBabyLeavesOwnBabyUnsaveable() throws Exception {
        answer("/home/del_baby/", "{}");
        Activity profile = openProfile();
        ViewGroup babies = (ViewGroup) profile.findViewById(R.id.my_baby_list_container);
        babies.getChildAt(0).performLongClick();
        // Confirms the delete, which sends b1 with user 7 and removes the row.
        confirm();
        BackendStandIn.Recorded delete = sent("/home/del_baby/").get(0);
        assertEquals("b1", delete.params.get("id"));
        assertEquals("7", delete.params.get("user_id"));
        assertEquals(0, babies.getChildCount());

        click(profile, R.id.user_state_container);
        // Item 0 is the own-baby status; with no baby left, saving is refused.
        alert().getListView().performItemClick(null, 0, 0);
        click(profile, R.id.header_right_btn);
        assertEquals(text(R.string.modify_user_info_baby_info_empty), toast());
        assertTrue(sent("/home/update_user_info/").isEmpty());
        click(profile, R.id.user_state_container);
        // Item 3 hides the baby list and its add button.
        alert().getListView().performItemClick(null, 3, 3);
        assertEquals(View.GONE, profile.findViewById(R.id.my_baby_container).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.my_baby_add_button).getVisibility());
    }

    /**
     * Calendar months start at 0, hence the + 1: March is 2 and prints as 3.
     */
    static String day(Activity activity, Calendar date) {
        return activity.getString(R.string.account_edit_due_date_value,
                date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH));
    }

    /** "pregnant" asks for the due date: picked directly or from the pregnancy's start (+280 days), it comes back to the profile and is saved. */
    @Test
    public void dueDateIsPickedOrCalculatedAndSavedWithThePregnantStatus() throws Exception {
        answer("/home/update_user_info/", "{}");
        Activity profile = openProfile();
        click(profile, R.id.user_state_container);
        alert().getListView().performItemClick(null, 1, 1);
        // After choosing pregnant, the date row shows the setting-button text until a due date
        // exists.
        assertEquals(text(R.string.modify_user_info_setting_button), ((TextView) profile.findViewById(R.id.user_birth_date_view)).getText().toString());
        click(profile, R.id.user_birth_date_container);
        Intent open = Host.nextStarted();
        // No due date exists yet, so none is passed to the picker screen.
        assertNull(open.getStringExtra("due_date"));
        Activity due = Host.open(open);
        DatePicker picker = (DatePicker) due.findViewById(R.id.date_picker);
        TextView label = (TextView) due.findViewById(R.id.due_date);

        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_YEAR, 70);
        // Picking a date 70 days ahead in the picker updates the label directly.
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        assertEquals(day(due, date), label.getText().toString());
        // A due date 70 days away means 280 - 70 = 210 days along, 30 weeks, shown in the text
        // after the date.
        assertEquals(due.getString(R.string.account_edit_due_date_pregnant_week, 30), Host.texts(due).get(Host.texts(due).indexOf(day(due, date)) + 1));

        click(due, R.id.calculate_due_date);
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_YEAR, -100);
        picker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        // Calculating from a start 100 days ago: adding 280 days gives a due date 180 days ahead.
        start.add(Calendar.DAY_OF_YEAR, 280);
        assertEquals(day(due, start), label.getText().toString());
        click(due, R.id.due_date_save);
        // Hands the due-date screen's result back to the profile by hand.
        shadowOf(profile).receiveResult(open, shadowOf(due).getResultCode(), shadowOf(due).getResultIntent());

        click(profile, R.id.header_right_btn);
        BackendStandIn.Recorded save = sent("/home/update_user_info/").get(0);
        assertEquals(day(due, start), save.params.get("due_date"));
        // Pregnant goes out as user_status 2.
        assertEquals("2", save.params.get("user_status"));
    }

    /** Adding a baby from the profile: name, sex and birthday are asked for in turn, then saved and listed. */
    @Test
    public void addBabyChecksNameSexBirthdayThenSavesAndListsIt() throws Exception {
        answer("/home/add_baby/", "{\"baby_info\":{\"id\":\"b2\",\"baby_nickname\":\"Cy\",\"baby_sex\":2,\"baby_birthday\":\"2024-03-05\"}}");
        Activity profile = openProfile();
        click(profile, R.id.my_baby_add_button);
        Intent open = Host.nextStarted();
        Activity add = Host.open(open);
        click(add, R.id.save_baby_info_view);
        // Save checks name, then sex, then birthday, each with its own toast.
        assertEquals(text(R.string.account_baby_info_baby_name_empty), toast());
        ((EditText) add.findViewById(R.id.baby_name)).setText("Cy");
        click(add, R.id.save_baby_info_view);
        assertEquals(text(R.string.account_baby_info_baby_sex_empty), toast());
        click(add, R.id.boy_baby_view);
        click(add, R.id.save_baby_info_view);
        assertEquals(text(R.string.account_baby_info_baby_birthday_empty), toast());
        // Save stays enabled after each refusal.
        assertTrue(add.findViewById(R.id.save_baby_info_view).isEnabled());

        click(add, R.id.baby_birthday_view);
        // Month 2 is March, so 2024, 2, 5 is sent as 2024-03-05.
        find(alert().getWindow().getDecorView(), DatePicker.class).updateDate(2024, 2, 5);
        confirm();
        click(add, R.id.save_baby_info_view);
        BackendStandIn.Recorded save = sent("/home/add_baby/").get(0);
        assertEquals("Cy", save.params.get("baby_nickname"));
        assertEquals("2", save.params.get("baby_sex"));
        assertEquals("2024-03-05", save.params.get("baby_birthday"));
        // A new baby goes out with no baby_id.
        assertNull(save.params.get("baby_id"));
        shadowOf(profile).receiveResult(open, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // Two rows: b1 from PROFILE and the new one.
        assertEquals(2, ((ViewGroup) profile.findViewById(R.id.my_baby_list_container)).getChildCount());
    }

    /** From the growth record a saved baby under five goes on to its first record; an older one is told it is too old. */
    @Test
    public void growthRecordBabyGoesOnToItsRecordOnlyUnderFive() throws Exception {
        UserSessionApi.login(new Gson().fromJson(USER, MYUser.class));
        BabyInfo baby = new BabyInfo();
        baby.id = "b1";
        baby.baby_nickname = "Bo";
        baby.baby_sex = 1;
        baby.baby_birthday = "2010-01-01";
        answer("/home/add_baby/", "{\"baby_info\":" + new Gson().toJson(baby) + "}");
        // source_type 1 opens the screen for the growth record, with b1 to save.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddBabyInfoActivity.class)
                .putExtra("baby_info", baby).putExtra("source_type", 1);
        Activity add = Host.open(intent);
        click(add, R.id.save_baby_info_view);
        assertEquals("b1", sent("/home/add_baby/").get(0).params.get("baby_id"));
        assertEquals("2010-01-01", sent("/home/add_baby/").get(0).params.get("baby_birthday"));
        // A 2010 birthday is too old, so the alert shows and no screen is started.
        assertTrue(texts(alert().getWindow().getDecorView()).contains(text(R.string.account_baby_info_growth_record_error_tip)));
        assertNull(Host.nextStarted());

        baby.baby_birthday = "2024-03-05";
        answer("/home/add_baby/", "{\"baby_info\":" + new Gson().toJson(baby) + "}");
        click(Host.open(intent), R.id.save_baby_info_view);
        // A 2024 birthday goes on to the first growth record screen.
        assertEquals("[YuerGrowthAddRecordInfoActivity]", started().toString());
    }

    /** The session goes with each request, survives a profile refresh without one, and logging out ends it and its saved copy. */
    @Test
    public void sessionGoesWithRequestsUntilLogout() throws Exception {
        answer("/account/logout/", "{}");
        answer("/account/getLoginVerifyCode/", "{}");
        Activity setting = openSetting(USER);
        // The refreshed user carries no auth_session.
        answer("/account/userinfo/", "{\"user_id\":\"7\",\"nickname\":\"Annie\"}");
        // Asks for the user to be reloaded, which sends /account/userinfo/ again.
        UserSessionApi.notifyUserChanged();
        Host.settle();
        // The refresh is the second userinfo request, index 1, after the one made when the
        // settings opened; it still sends s7.
        assertEquals("s7", sent("/account/userinfo/").get(1).params.get("auth_session"));
        assertEquals("Annie", UserSessionApi.getCurrentUser().nickname);
        // The saved user keeps s7 too.
        assertEquals("s7", UserPrefs.getUser().auth_session);

        click(setting, R.id.btn_loginOut);
        confirm();
        // Logout itself still sends the session.
        assertEquals("s7", sent("/account/logout/").get(0).params.get("auth_session"));
        assertFalse(UserSessionApi.isLoggedIn());
        assertNull(UserPrefs.getUser());
        assertEquals("", UserSessionApi.getAuthSession());
        // After logout, quick login is opened from the settings screen to see what a new request
        // carries.
        Activity quick = Host.open(new Intent(setting, QuickLoginActivity.class));
        type(quick, R.id.user_number, "13800000000");
        click(quick, R.id.quick_login_get_message_code_btn);
        // After logout no auth_session goes out at all.
        assertFalse(sent("/account/getLoginVerifyCode/").get(0).params.containsKey("auth_session"));
    }
}
