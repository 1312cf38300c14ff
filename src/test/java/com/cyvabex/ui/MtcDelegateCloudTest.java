/*
 * Drives MtcDelegate through account creation and password login against a local server, calling
 * it in the order the sign-up, verify and login screens do. The state log registered in setUp
 * records each callback state with its code, and each step waits on the state it expects before
 * the next call. The first test runs an account query, an SMS code request, a wrong code, the
 * right code and then login. The second creates an account through a peer, closes that peer's
 * connection, and logs in first with a wrong password and then with the right one.
 */
package com.cyvabex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvabex.cloud.lemon.MtcProf;
import com.cyvabex.cloud.lemon.MtcUe;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.zenrimex.cyvabex.login.LaunchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sign-up and log-in through MtcDelegate in the order the base SignupActivity,
 * VerifyActivity and LoginActivity call it, against a cloud server started here.
 */
@RunWith(RobolectricTestRunner.class)
public class MtcDelegateCloudTest {
    private final CloudTestSupport mCloud = new CloudTestSupport();
    private final CloudTestSupport.StateLog mLog = new CloudTestSupport.StateLog();

    @Before
    public void setUp() throws Exception {
        mCloud.start();
        MtcDelegate.registerCallback(mLog);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        MtcDelegate.unregisterCallback(mLog);
        shadowOf(Looper.getMainLooper()).idle();
        mCloud.stop();
    }

    @Test
    public void signUpWithTheSmsCodeThenLogIn() throws Exception {
        String phone = CloudTestSupport.newPhone();
        // SignupActivity.onSignup
        LaunchActivity.cliOpen(1, "+86)" + phone);
        MtcUeDb.Mtc_UeDbSetPassword("1234");
        MtcProf.Mtc_ProfSaveProvision();
        MtcDelegate.queryAccount(1, MtcUeDb.Mtc_UeDbGetPhone());
        // await returns the code that came with the state; the label calls 1 here not registered.
        assertEquals("not registered", 1, mLog.await(MtcDelegate.STATE_QUERYOK));
        // the "verify via SMS" dialog
        MtcDelegate.requestAuthCode("sms");
        mLog.await(MtcDelegate.STATE_REQUESTOK);
        // The issued code is read back from the test server instead of from an SMS.
        String code = mCloud.server.lastAuthCode(1, "+86" + phone);
        assertNotNull(code);

        // VerifyActivity.onNext, first with a mistyped code
        String wrong = code.equals("000000") ? "111111" : "000000";
        // The wrong code is chosen so it differs from the issued one, whichever six digits were
        // sent.
        MtcDelegate.createWithAuthCode(wrong, 1, MtcUeDb.Mtc_UeDbGetPhone(), MtcUeDb.Mtc_UeDbGetPassword());
        assertEquals("wrong code", 2, mLog.await(MtcDelegate.STATE_CREATEFAILED));
        MtcDelegate.createWithAuthCode(code, 1, MtcUeDb.Mtc_UeDbGetPhone(), MtcUeDb.Mtc_UeDbGetPassword());
        mLog.await(MtcDelegate.STATE_CREATEOK);
        // VerifyActivity.loginOk
        MtcDelegate.login(1);
        mLog.await(MtcDelegate.STATE_LOGINED);
        assertEquals("phone:+86" + phone, MtcUe.Mtc_UeGetUri());
        assertNotNull(MtcUe.Mtc_UeGetUid());
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneLogsIn() throws Exception {
        CloudTestSupport.Peer account = mCloud.newPeer("right1");
        account.client.close();

        mLog.logIn(account.phone, "wrong1");
        // A wrong password ends in a server logout state with code 57603, labelled password error,
        // and the next assertion checks that no login state was recorded.
        assertEquals("password error", 57603, mLog.await(MtcDelegate.STATE_LOGOUTED_SERVER));
        assertNull(mLog.code(MtcDelegate.STATE_LOGINED));

        mLog.logIn(account.phone, "right1");
        mLog.await(MtcDelegate.STATE_LOGINED);
        assertEquals(account.uid, MtcUe.Mtc_UeGetUid());
    }
}
