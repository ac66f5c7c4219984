/*
 * Checks the dialogs and other native calls reached through InsideNativeBridge on a started
 * activity. shownDialog runs pending main-looper work, then takes the last AlertDialog Robolectric
 * saw shown, so each step fetches the dialog that the previous action opened. Script calls and
 * other output are read from the log via logs.
 */
package demo;

import static demo.MainActivityTest.logs;
import static demo.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.obreria.mfplsc.nearme.gamecenter.R;
import com.obreria.mfplsc.nearme.gamecenter.a;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private static AlertDialog shownDialog() {
        // Dialogs shown through posted work appear only after this idle; without it the latest
        // dialog could still be an earlier one.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void privacyPolicyAgreesAndViewsTheTextAndComesBack() {
        MainActivity activity = start();
        InsideNativeBridge.PrivacyPolicy();
        AlertDialog policy = shownDialog();
        assertEquals(activity.getString(R.string.privacy_policy_message), shadowOf(policy).getMessage().toString());

        // The positive button is expected to open a second dialog with the full policy text, not
        // to answer the script.
        policy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog content = shownDialog();
        assertEquals(activity.getString(R.string.privacy_policy_content),
                ((TextView) content.findViewById(R.id.privacy_policy_content_text)).getText().toString());

        content.findViewById(R.id.btn_close).performClick();
        // Closing the content dialog is expected to bring the policy message back in a newly shown
        // dialog.
        AlertDialog again = shownDialog();
        assertFalse(content.isShowing());
        assertTrue(again.isShowing());
        assertEquals(activity.getString(R.string.privacy_policy_message), shadowOf(again).getMessage().toString());

        // The negative button on the re-shown dialog is what sends DoPrivacyPolicy(true), the only
        // script call in this test.
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("XNativeBridge.DoPrivacyPolicy(true)"), logs("ConchJNI"));
    }

    @Test
    public void contactShowsItsDialog() {
        start();
        InsideNativeBridge.NativeContact();
        AlertDialog contact = shownDialog();
        assertTrue(contact.isShowing());
        assertEquals("客服联系方式：", shadowOf(contact).getTitle().toString());
    }

    @Test
    public void moreGamesOpensTheGameCentersLeisurePage() {
        start();
        InsideNativeBridge.NativeMoreGame();
        shadowOf(Looper.getMainLooper()).idle();
        // The more-games call is expected to leave exactly one log line under the GameCenterSDK
        // tag.
        assertEquals(1, logs("GameCenterSDK").size());
    }

    @Test
    public void ruleStateComesFromTheNativeLibrary() {
        start();
        // After RuleState returns 2, the test expects exactly the messages 1 and then 2 under the
        // tag it reads.
        assertEquals(2, InsideNativeBridge.RuleState());
        a.test();
        assertEquals(Arrays.asList("1", "2"), logs(""));
    }
}
