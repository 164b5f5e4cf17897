package com.elbevik.pigfin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;
import android.widget.TextView;

import backend.BackendServer;

import com.elbevik.pigfin.TestSupport;
import com.elbevik.pigfin.util.OneKeyConfig;
import com.elbevik.pigfin.widget.LoginLoadingDialog;
import com.gold.ahms.R;
import com.hjq.http.EasyConfig;
import com.laulee.baseframe.utils.SharedPreferencesUtil;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String PHONE = "13800138000";
    private BackendServer server;
    private LoginActivity activity;

    @Before
    public void setUp() {
        // utilcodex's emulator check passes Robolectric's build and carrier, but wants a dialer.
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = dialer.activityInfo.name = "dialer";
        // The dialer is registered before the activity is built, so the check finds it whenever it
        // runs.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:123456")), dialer);
        server = TestSupport.startServer();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Main-thread work still queued runs before the server is stopped.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void requestCode() {
        type(R.id.et_login_phone, PHONE);
        click(R.id.tv_get_auth_code);
        // The code request is asynchronous, so this waits for the success toast; callers then rely
        // on the server having issued a code.
        TestSupport.waitFor(() -> "短信发送成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private void login(String code) {
        type(R.id.et_auth_code, code);
        ((CheckBox) activity.findViewById(R.id.check)).setChecked(true);
        click(R.id.tv_login);
    }

    @Test
    public void codeLoginEndsOnTheMainScreenWithTheTokenStored() {
        requestCode();
        // lastCode returns the code the server issued for this phone, so the login sends the real
        // code.
        login(server.lastCode(PHONE));
        // The loading dialog is already shown when the click returns, before any reply arrives.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginLoadingDialog);
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ToDoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The header is built from the stored token, so this ties the saved token to what later
        // requests carry.
        assertEquals("bearer " + SharedPreferencesUtil.getAccessToken(), EasyConfig.getInstance().getHeaders().get("Authorization"));
        assertEquals(server.user(PHONE).id, SharedPreferencesUtil.getUserId());
    }

    @Test
    public void oneKeyLoginWithAReadySimEndsOnTheMainScreen() {
        ShadowTelephonyManager sim = shadowOf(activity.getSystemService(TelephonyManager.class));
        sim.setSimState(TelephonyManager.SIM_STATE_READY);
        sim.setLine1Number(PHONE);
        // start runs after the SIM is made ready, and again in finally after it is made absent.
        // That way the shared singleton ends the test set up as for a device without a SIM.
        OneKeyConfig.INSTANCE.start();
        try {
            LoginActivity.start(activity);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals(ToDoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertEquals(server.user(PHONE).id, SharedPreferencesUtil.getUserId());
        } finally {
            sim.setSimState(TelephonyManager.SIM_STATE_ABSENT);
            OneKeyConfig.INSTANCE.start();
        }
    }

    @Test
    public void badPhoneNumberGetsTheToastAndNoRequest() {
        type(R.id.et_login_phone, "12012345678"); // the server would take it
        click(R.id.tv_get_auth_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // The awaited good request shows the server is answering when lastCode finds nothing for
        // the bad number.
        requestCode();
        assertNull(server.lastCode("12012345678"));
    }

    @Test
    public void wrongCodeReachesShowError() {
        type(R.id.et_login_phone, PHONE);
        // No code was requested, so any code fails. The error must show as a toast, close the
        // loading dialog and start nothing.
        login("000000");
        TestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loginWithoutConsentAsksForIt() {
        click(R.id.tv_login);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertEquals("您未同意用户注册协议,是否同意", ((TextView) consent.findViewById(R.id.tv_dialog_content)).getText().toString());
        assertFalse(consent.findViewById(R.id.tv_dialog_refuse).isShown());
        consent.findViewById(R.id.tv_dialog_sure).performClick();
        assertFalse(consent.isShowing());
        assertTrue(((CheckBox) activity.findViewById(R.id.check)).isChecked());
        // Only the consent dialog was ever shown; a login call would have added the loading
        // dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size()); // no login call yet
    }

    @Test
    public void countdownLocksAndRestoresTheCodeButton() {
        TextView button = activity.findViewById(R.id.tv_get_auth_code);
        requestCode();
        assertFalse(button.isClickable());
        // The countdown runs on the main looper's clock, so advancing that clock moves the button
        // text.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(button.getText().toString().startsWith("重新获取("));
        // Sixty-one seconds in all is past the countdown's end, which restores the label and
        // clickability.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isClickable());
    }
}
