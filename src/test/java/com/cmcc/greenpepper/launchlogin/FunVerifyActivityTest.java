package com.cmcc.greenpepper.launchlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.cmcc.fun.R;
import com.cyvabex.cloud.lemon.MtcProfDb;
import com.cyvabex.cloud.lemon.MtcUeDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FunVerifyActivityTest {

    /** FunVerifyActivity has no _ViewBinding: its @BindView fields and @OnClick methods are bound at run time. */
    @Test
    public void viewsAndClickHandlersAreBoundWithoutAGeneratedBinding() {
        MtcProfDb.Mtc_ProfDbSetCountryCode("86");
        MtcUeDb.Mtc_UeDbSetPhone("+8613812345678");

        FunVerifyActivity activity = Robolectric.buildActivity(FunVerifyActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // onResume fills the bound number field through the presenter.
        TextView number = (TextView) activity.findViewById(R.id.tv_phone_number);
        assertEquals("+86 138 1234 5678", number.getText().toString());

        // The layout's own android:onClick="onNext" has no onNext(View) to call; the bound
        // handler replaces it, and an empty code is refused with a toast.
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals(activity.getString(R.string.Enter_verification_code), ShadowToast.getTextOfLatestToast());
        // Bound clicks are debounced until the main looper runs again.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.tv_resend).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    /** Resend is open once the countdown runs out, and closed again while a new one runs. */
    @Test
    public void resendIsOfferedOnlyWhenTheCountdownHasRunOut() {
        MtcProfDb.Mtc_ProfDbSetCountryCode("86");
        MtcUeDb.Mtc_UeDbSetPhone("+8613812345678");
        FunVerifyActivity activity = Robolectric.buildActivity(FunVerifyActivity.class).setup().get();
        View resend = activity.findViewById(R.id.tv_resend);
        assertFalse(resend.isEnabled());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(resend.isEnabled());

        resend.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(resend.isEnabled());
    }
}
