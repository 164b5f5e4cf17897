/*
 * Builds WelcomePage from a launcher intent, prints the consent dialog it shows and taps that
 * dialog's sure button. It then pumps the main looper until the page either starts another
 * activity or shows a different dialog, and prints whichever appears. Common.BASE_URL is used as
 * it stands, so the run talks to whatever server that value names.
 */
package com.elbevik.pigfin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
 * The start (surefire runs it only when named): launches WelcomePage as Android does against the
 * server at Common.BASE_URL, agrees to the consent and prints what it shows and what opens next.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity welcome = Robolectric.buildActivity(WelcomePage.class, main).setup().get();
        System.out.println("server " + Common.BASE_URL + "\nscreen: " + welcome.getLocalClassName());
        Dialog consent = print(ShadowDialog.getLatestDialog());
        System.out.println("tap: 同意");
        consent.findViewById(R.id.tv_dialog_sure).performClick();
        // Runs at most 100 rounds. Each round advances the looper by 100 ms of simulated time and
        // sleeps 50 ms of real time so replies from other threads can arrive, which covers 10 s of
        // simulated time in all.
        for (int i = 0; i < 100 && shadowOf(welcome).peekNextStartedActivity() == null
                && ShadowDialog.getLatestDialog() == consent; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the 2 s delay included
            Thread.sleep(50);
        }
        if (ShadowDialog.getLatestDialog() != consent) print(ShadowDialog.getLatestDialog());
        // Null when the loop ran out without a start; that case is printed as none yet.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        System.out.println("next screen: " + (next == null ? "none yet" : next.getComponent().getClassName()));
    }

    /**
     * Assumes the dialog uses dialog_common's title, content and sure views; a dialog without them
     * throws.
     */
    private static Dialog print(Dialog dialog) {
        System.out.println("dialog: " + ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText()
                + "\n  " + ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText()
                + "\n  [" + ((TextView) dialog.findViewById(R.id.tv_dialog_sure)).getText() + "]");
        return dialog;
    }
}
