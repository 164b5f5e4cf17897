/*
 * Runs ApplyWithdrawalActivity against a BackendServer started for each test. setUp signs a user
 * in over real HTTP and puts the token where the app's client reads it. Each test then sets the
 * server's product and user fields, and start opens the screen and waits for the limits to load.
 * Pickers are driven through the latest PopupWindow. Every click idles the main looper so the work
 * it posts runs before the next assertion.
 */
package com.elbevik.pigfin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.elbevik.pigfin.TestSupport;
import com.gold.ahms.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.http.EasyConfig;
import com.laulee.baseframe.utils.SharedPreferencesUtil;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApplyWithdrawalActivityTest {
  private static final String PHONE = "13800000007";
  private BackendServer server;
  private ApplyWithdrawalActivity activity;

  @Before
  public void setUp() throws Exception {
    server = TestSupport.startServer();
    // Two SMS codes are requested. The first is for the app login, which returns the userId. The
    // second is a fresh code used as the password in the OAuth password grant, with username api_
    // plus the phone.
    String userId = post("/api/user/login", "phone=" + PHONE + "&code=" + code() + "&imei=").get("userId").getAsString();
    String token = post("/oauth/token", "client_id=pigfin-app&client_secret=pigfin-secret&grant_type=password"
        + "&scope=all&username=api_" + PHONE + "&password=" + code()).get("access_token").getAsString();
    // The user id and token go to preferences and the bearer header goes to EasyConfig, so the
    // activity's own requests are made as this user.
    SharedPreferencesUtil.saveUserId(userId);
    SharedPreferencesUtil.saveAccessToken(token);
    EasyConfig.getInstance().addHeader("Authorization", "bearer " + token);
  }

  @After
  public void tearDown() {
    // Runs any callbacks still queued before the server stops.
    shadowOf(Looper.getMainLooper()).idle();
    server.stop();
  }

  /** Asks the server for an SMS code, as the login screen does. */
  private String code() throws Exception {
    post("/api/sms/send", "phone=" + PHONE);
    // Every call sends a new SMS request before reading the code back from the server.
    return server.lastCode(PHONE);
  }

  private JsonObject post(String path, String form) throws Exception {
    Request request = new Request.Builder().url(server.baseUrl() + path)
        .post(RequestBody.create(MediaType.get("application/x-www-form-urlencoded"), form)).build();
    String body = new OkHttpClient().newCall(request).execute().body().string();
    JsonElement data = JsonParser.parseString(body).getAsJsonObject().get("data");
    // A data field that is not an object, such as null, gives null.
    return data.isJsonObject() ? data.getAsJsonObject() : null;
  }

  private void start() {
    activity = Robolectric.setupActivity(ApplyWithdrawalActivity.class);
    // The amount shows 5,000 only once the server's limits have reached the screen, so every test
    // starts from a loaded state.
    TestSupport.waitFor(() -> amount().equals("5,000"));
  }

  private String amount() {
    return text(R.id.apply_loan_txt_money);
  }

  private String text(int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  private void click(int id) {
    activity.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Opens a picker and takes its row at index. */
  private void pick(int id, int index) {
    click(id);
    ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    // performItemClick runs DataPopupWindow's item listener, which dismisses the popup and hands
    // the row's text to the screen.
    list.performItemClick(null, index, index);
  }

  private Intent submitted() {
    // Row 1 of the purpose picker and row 0 of the cycle picker together make a complete
    // application.
    pick(R.id.ll_apply_borrow_way, 1);
    pick(R.id.ll_apply_borrow_cycle, 0);
    click(R.id.btn_apply_withdraw);
    return started();
  }

  private Intent started() {
    // The start may follow a server reply, so the looper is pumped until one appears; the intent
    // is then consumed.
    TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
    return shadowOf(activity).getNextStartedActivity();
  }

  @Test
  public void limitsArriveAndStepsStopAtThem() {
    // Set before start, because the screen reads the limits when it opens.
    server.loanMinAmount = 4000;
    server.stages = Arrays.asList("7", "14");
    start();
    assertEquals("5035.00", text(R.id.apply_loan_txt_repay_num));
    View lessen = activity.findViewById(R.id.apply_loan_img_lessen_limit);
    View add = activity.findViewById(R.id.apply_loan_img_add_limit);
    assertFalse(add.isEnabled());
    // Traced with steps of 500 between 4000 and 5000: add at 5000 stays 5000, and two lessens give
    // 4000 and disable lessen. A further lessen stays at 4000, and one add gives 4500 with both
    // buttons enabled.
    click(R.id.apply_loan_txt_add_limit);
    assertEquals("5,000", amount());
    click(R.id.apply_loan_txt_lessen_limit);
    click(R.id.apply_loan_txt_lessen_limit);
    assertEquals("4,000", amount());
    assertFalse(lessen.isEnabled());
    click(R.id.apply_loan_txt_lessen_limit);
    assertEquals("4,000", amount());
    click(R.id.apply_loan_txt_add_limit);
    assertEquals("4,500", amount());
    assertTrue(lessen.isEnabled() && add.isEnabled());
    // one cycle per stage the product offers, then the premium customers' one
    click(R.id.ll_apply_borrow_cycle);
    ListView cycles = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    assertEquals(3, cycles.getCount());
    assertEquals(Arrays.asList("7天", "14天", "15天"),
        Arrays.asList(cycles.getItemAtPosition(0), cycles.getItemAtPosition(1), cycles.getItemAtPosition(2)));
  }

  @Test
  public void typedAmountIsClampedToTheLimits() {
    start();
    TextView money = activity.findViewById(R.id.apply_loan_txt_money);
    money.requestFocus();
    money.setText("99999");
    // Tapping the top group ends editing, and the typed value is then clamped. 99999 becomes the
    // 5000 maximum and an empty field becomes the 1000 minimum, each with a toast.
    click(R.id.apply_loan_topgroup);
    assertEquals("金额不能超过5000元", ShadowToast.getTextOfLatestToast());
    assertEquals("5,000", amount());
    money.requestFocus();
    money.setText("");
    click(R.id.apply_loan_topgroup);
    assertEquals("金额不能低于1000元", ShadowToast.getTextOfLatestToast());
    assertEquals("1,000", amount());
  }

  @Test
  public void submitWithoutPurposeIsRefused() {
    start();
    // No purpose has been picked, so the screen refuses locally with a toast.
    click(R.id.btn_apply_withdraw);
    assertEquals("请选择借款用途", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void serverRefusalIsShown() {
    start();
    // Lowered only after start, so the screen still offers 5000 and the refusal comes from the
    // server at submit. Its message arrives by toast after the reply.
    server.loanMaxAmount = 4000;
    pick(R.id.ll_apply_borrow_way, 1);
    pick(R.id.ll_apply_borrow_cycle, 0);
    click(R.id.btn_apply_withdraw);
    TestSupport.waitFor(() -> "借款金额不符合产品要求".equals(ShadowToast.getTextOfLatestToast()));
  }

  @Test
  public void letterOfAuthorizationOpensServersPage() {
    start();
    click(R.id.tv_delegation_authorization);
    Intent page = started();
    assertEquals(DownloadWebViewActivity.class.getName(), page.getComponent().getClassName());
    // The page URL is built on the H5 host that TestSupport pointed at this server.
    assertEquals(server.baseUrl() + "/h5/protocol/loanAgreement", page.getStringExtra("url"));
    assertEquals("委托授权书", page.getStringExtra("title"));
  }

  @Test
  public void newUserGoesToCertification() {
    start();
    // The default user is not certified, so submitting leads to the authentication list, and the
    // purpose row shows the picked row's text.
    Intent next = submitted();
    assertEquals(TheAuthenticationListActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("装修", text(R.id.tv_apply_borrow_way));
    // submitted under the order id the screen was given at its start
    assertEquals("[PF1]", server.user(PHONE).orders.toString());
  }

  @Test
  public void certifiedUserGoesToBankCardStep() {
    server.user(PHONE).isCertificate = 1;
    server.user(PHONE).isPersenInfo = 1;
    start();
    // A user who is certified and has personal info but no card is sent to AddBankCardActivity.
    // Once the server has a card, a second submit with the same picks opens ChooseBankCardActivity
    // with bank=submit.
    assertEquals(AddBankCardActivity.class.getName(), submitted().getComponent().getClassName());
    server.user(PHONE).hasBankCard = true;
    click(R.id.btn_apply_withdraw);
    Intent next = started();
    assertEquals(ChooseBankCardActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("submit", next.getStringExtra("bank"));
  }
}
