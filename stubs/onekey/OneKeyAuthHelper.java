/*
 * Stand-in for the carrier one-key sign-in SDK behind OneKeyConfig (not served). It says whether
 * the device can sign in in one step (a ready SIM with a number), shows its sign-in page, and hands
 * back a token for that number or the user's choice of another way. The carrier gateway that
 * issues the token is played by the server stand-in's /api/onekey/token.
 */
package onekey;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.elbevik.pigfin.base.ApiClient;
import com.google.gson.JsonObject;

import java.util.Collections;

public class OneKeyAuthHelper {
    public interface AuthListener {
        void onToken(String token);

        void onOtherWay();
    }

    private Dialog loginPage;

    private static String number(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return tm.getSimState() == TelephonyManager.SIM_STATE_READY ? tm.getLine1Number() : null;
        } catch (SecurityException e) {
            return null;
        }
    }

    public boolean checkEnvAvailable(Context context) {
        return !TextUtils.isEmpty(number(context));
    }

    public void getLoginToken(Activity activity, boolean showOtherWay, final AuthListener listener) {
        final String phone = number(activity);
        AlertDialog.Builder page = new AlertDialog.Builder(activity).setTitle("一键登录").setMessage(phone)
                .setOnCancelListener(d -> listener.onOtherWay())
                .setPositiveButton("本机号码一键登录", (d, w) -> ApiClient.post("/api/onekey/token",
                        Collections.singletonMap("phone", phone), JsonObject.class, new ApiClient.Callback<JsonObject>() {
                            @Override
                            public void onSuccess(JsonObject data) {
                                listener.onToken(data.get("token").getAsString());
                            }

                            @Override
                            public void onError(String msg) {
                                listener.onOtherWay();
                            }
                        }));
        if (showOtherWay) page.setNegativeButton("其他方式登录", (d, w) -> listener.onOtherWay());
        loginPage = page.show();
    }

    public void quitLoginPage() {
        if (loginPage != null) loginPage.dismiss();
    }
}
