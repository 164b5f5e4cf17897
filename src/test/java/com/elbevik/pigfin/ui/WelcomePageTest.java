package com.elbevik.pigfin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import backend.BackendServer;

import com.blankj.utilcode.util.SPUtils;
import com.elbevik.pigfin.TestSupport;
import com.elbevik.pigfin.base.Common;
import com.gold.ahms.R;
import com.google.gson.JsonParser;
import com.hjq.http.EasyConfig;
import com.laulee.baseframe.utils.SharedPreferencesUtil;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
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

@RunWith(RobolectricTestRunner.class)
public class WelcomePageTest {
    private BackendServer server;
    private final SPUtils welcomePrefs = SPUtils.getInstance("WELCOME");

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        welcomePrefs.clear(); // SPUtils keeps its store between tests
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Activity launch() {
        return Robolectric.buildActivity(WelcomePage.class).setup().get();
    }

    /** Runs the looper, clock included, until the screen starts another. */
    private static String nextScreen(Activity activity) {
        TestSupport.waitFor(() -> {
            // Advancing the clock, not just draining the queue, lets delayed posts fire; each poll
            // moves it 100 ms.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void agreeingStoresConsentAndEndsOnTheLoginScreen() {
        Activity welcome = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.tv_dialog_sure).performClick();
        assertFalse(consent.isShowing());
        assertTrue(welcomePrefs.getBoolean("isApply"));
        assertEquals(LoginActivity.class.getName(), nextScreen(welcome));
        // With no stored token the header is built from null, giving that literal text.
        assertEquals("bearer null", EasyConfig.getInstance().getHeaders().get("Authorization"));
    }

    @Test
    public void refusingConsentClosesTheScreenAndStoresNothing() {
        Activity welcome = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_refuse).performClick();
        assertTrue(welcome.isFinishing());
        // Refusing writes no isApply key at all, not even false.
        assertFalse(welcomePrefs.contains("isApply"));
    }

    @Test
    public void serverDownTakesTheNoUpdatePath() {
        // The update check here cannot reach a server, so start-up goes on to login as if there
        // were no update.
        Common.BASE_URL = "http://127.0.0.1:1";
        welcomePrefs.put("isApply", true);
        assertEquals(LoginActivity.class.getName(), nextScreen(launch()));
    }

    /**
     * updateDialog sets this so tests can follow the screen that showed the dialog.
     */
    private Activity welcome;

    /** The update dialog for a 1.0.0 client. */
    private Dialog updateDialog(String lowest, String newest) {
        server.lowestVersion = lowest;
        server.newestVersion = newest;
        welcomePrefs.put("isApply", true);
        // The dialog shown before this launch is kept, so the wait detects the new one even when
        // an earlier launch in the same test left a dialog behind.
        Dialog earlier = ShadowDialog.getLatestDialog();
        welcome = launch();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != earlier);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void forcedUpdateCannotBeCancelledAndGoesToTheInstaller() {
        // A lowest version above the client's 1.0.0 forces the update, so the dialog cannot be
        // cancelled.
        Dialog update = updateDialog("2.0.0", "2.0.0");
        assertFalse(shadowOf(update).isCancelable());
        update.findViewById(R.id.tv_dialog_sure).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertFalse(update.isShowing());
        assertFalse(shadowOf(progress).isCancelable());
        // The progress dialog hides its confirm button, so the download cannot be sent to the
        // background.
        assertEquals(View.GONE, progress.findViewById(R.id.tv_dialog_sure).getVisibility());
        // The forced path starts the installer from the application context, so the intent is
        // looked for there.
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("application/vnd.android.package-archive",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getType());
    }

    @Test
    public void optionalUpdateCanBeCancelledOrLeftToDownloadAndStartUpGoesOn() {
        // A lowest version equal to the client's makes the update optional.
        Dialog update = updateDialog("1.0.0", "2.0.0");
        assertTrue(update.isShowing() && shadowOf(update).isCancelable());
        update.cancel();
        assertEquals(LoginActivity.class.getName(), nextScreen(welcome));

        update = updateDialog("1.0.0", "2.0.0");
        update.findViewById(R.id.tv_dialog_sure).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure).performClick(); // 后台下载
        TestSupport.waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        // On this path the installer intent comes from the welcome activity, and start-up still
        // goes on to login.
        assertEquals("application/vnd.android.package-archive", shadowOf(welcome).getNextStartedActivity().getType());
        assertEquals(LoginActivity.class.getName(), nextScreen(welcome));
    }

    private String post(String path, String form, String field) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        // Writing a body makes HttpURLConnection send a POST; the reply's data object is then read
        // for the named field.
        c.getOutputStream().write(form.getBytes());
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream())).getAsJsonObject()
                .getAsJsonObject("data").get(field).getAsString();
    }

    @Test
    public void storedTokenOpensTheMainScreenWhenTheServerKnowsIt() throws Exception {
        // A one-key token for the phone is exchanged for an access token that the server accepts
        // at launch.
        String oneKey = post("/api/onekey/token", "phone=13800138000", "token");
        SharedPreferencesUtil.saveAccessToken(post("/api/user/oneKeyLogin", "token=" + oneKey, "access_token"));
        welcomePrefs.put("isApply", true);
        assertEquals(ToDoActivity.class.getName(), nextScreen(launch()));
        assertEquals(server.user("13800138000").id, SharedPreferencesUtil.getUserId());

        // A token the server does not know sends start-up to the login screen.
        SharedPreferencesUtil.saveAccessToken("unknown");
        assertEquals(LoginActivity.class.getName(), nextScreen(launch()));
    }
}
