package com.elbevik.pigfin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elbevik.pigfin.base.Common;
import com.elbevik.pigfin.ui.WelcomePage;
import com.gold.ahms.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start (not run by default): launches WelcomePage as Android does, against the server at
 * Common.BASE_URL, agrees to the consent dialog and prints each screen and dialog it shows until
 * the next screen opens or an update dialog waits for the user.
 * mvn -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void launch() {
        System.out.println("server: " + Common.BASE_URL);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity welcome = Robolectric.buildActivity(WelcomePage.class, main).setup().get();
        System.out.println("screen " + welcome.getClass().getSimpleName() + ": " + texts(welcome.getWindow().getDecorView()));
        Dialog shown = null;
        for (int i = 0; i < 150; i++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != shown && dialog != null && dialog.isShowing()) {
                shown = dialog;
                System.out.println("dialog: " + texts(dialog.getWindow().getDecorView()));
                View agree = dialog.findViewById(R.id.tv_dialog_refuse);
                if (agree == null || agree.getVisibility() != View.VISIBLE) return; // an update dialog waits
                System.out.println("tap: 同意");
                dialog.findViewById(R.id.tv_dialog_sure).performClick();
            }
            Intent next = shadowOf(welcome).getNextStartedActivity();
            if (next != null) {
                System.out.println("next screen: " + next.getComponent().getShortClassName());
                return;
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
        System.out.println("nothing more happened");
    }

    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return "[" + ((TextView) view).getText() + "] ";
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
