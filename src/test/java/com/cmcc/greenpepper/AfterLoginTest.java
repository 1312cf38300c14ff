/*
 * Drives the app under Robolectric against the test cloud and carrier servers: a student record is
 * placed on the carrier, an account is created, and the user logs in through the launch and login
 * screens. The test then polls the stored Realm records until the student profile and free group
 * show up. Finally it adds a free-group member through the interactor, runs the application's
 * onCreate again, and checks that the remembered user logs in without the screens and that the new
 * member ends up stored as a buddy.
 */
package com.cmcc.greenpepper;

import static com.zenrimex.cyvabex.login.LoginSupport.next;
import static com.zenrimex.cyvabex.login.LoginSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cmcc.carrier.CarrierServer;
import com.cmcc.fun.R;
import com.cmcc.greenpepper.launchlogin.FunLaunchActivity;
import com.cmcc.greenpepper.launchlogin.FunLoginActivity;
import com.cyvabex.ui.CloudTestSupport;
import com.cyvabex.ui.MtcDelegate;
import com.zenrimex.business.FreeGroupManager;
import com.zenrimex.cyvabex.login.LoginSupport;
import com.zenrimex.domain.excutor.impl.ThreadExecutor;
import com.zenrimex.domain.interactors.impl.FreeGroupChangeMemberInteractorImpl;
import com.zenrimex.domain.threading.MainThreadImpl;
import com.zenrimex.model.BuddyInfo;
import com.zenrimex.model.PersonalInfo;
import com.zenrimex.realm.RealmHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

/**
 * What runs after a login (the student profile and the free group from the carrier
 * service), and a restart that logs the remembered user in by itself.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterLoginTest {
    private CloudTestSupport mCloud = new CloudTestSupport();
    private CarrierServer mCarrier;
    private String mPhone;

    @Before
    public void setUp() throws Exception {
        mCloud.start();
        mCarrier = LoginSupport.startCarrier();
        mPhone = CloudTestSupport.newPhone();
    }

    @After
    public void tearDown() {
        // Stops the servers in the reverse order of setUp.
        mCarrier.stop();
        mCloud.stop();
    }

    /** The stored own record as "name, school, certified student", or null. */
    private static String personalInfo() {
        // Each poll opens its own Realm on the test thread and closes it in finally, so no
        // instance stays open between polls.
        Realm realm = RealmHelper.getInstance();
        try {
            PersonalInfo info = realm.where(PersonalInfo.class).findFirst();
            // For a stored name "Li Lei", school "Physics" and the student mark set, this gives
            // "Li Lei, Physics, true".
            return info == null ? null : info.getName() + ", " + info.getSchool() + ", " + info.isCertificationStudent();
        } finally {
            realm.close();
        }
    }

    private static boolean hasBuddy(String phone, int source) {
        Realm realm = RealmHelper.getInstance();
        try {
            // Both filters must match, so a record for the same phone under another source does
            // not count.
            return realm.where(BuddyInfo.class).equalTo("phone", phone).equalTo("source", source).findFirst() != null;
        } finally {
            realm.close();
        }
    }

    @Test
    public void afterLoginProfileAndFreeGroupLoadAndARestartLogsInAgain() throws Exception {
        // The student record goes in before logging in, so it is already on the carrier when the
        // login happens.
        mCarrier.putStudent(new JSONObject().put("phone", mPhone).put("name", "Li Lei")
                .put("university", "Sun Yat-sen University").put("school", "Physics").put("sex", 1));
        LoginSupport.createAccount(mCloud.server, mPhone, "pass1234");
        FunLaunchActivity launch = Robolectric.buildActivity(FunLaunchActivity.class).setup().get();
        launch.findViewById(R.id.login).performClick();
        LoginSupport.Screen<FunLoginActivity> login = next(launch, FunLoginActivity.class);
        type(login.activity, R.id.et_phone, mPhone);
        type(login.activity, R.id.et_password, "pass1234");
        login.activity.findViewById(R.id.btn_next).performClick();
        // Waits for the login screen to finish, returns to the launch screen, and only then waits
        // for the engine login itself.
        LoginSupport.waitFinished(login.activity);
        LoginSupport.back(launch, login);
        LoginSupport.waitLoggedIn();

        // The "true" part holds only once the profile update has set the student mark.
        CloudTestSupport.waitFor("the student profile", () -> "Li Lei, Physics, true".equals(personalInfo()));
        CloudTestSupport.waitFor("the free group", () -> mCarrier.freeGroup(mPhone) != null);
        assertTrue(FreeGroupManager.getInstance().hasFreeGroup());

        // a member joins the free group meanwhile; the restart logs in and loads it
        String member = CloudTestSupport.newPhone();
        new FreeGroupChangeMemberInteractorImpl(ThreadExecutor.getInstance(), MainThreadImpl.getInstance(),
                mPhone, member, true, null, null).execute();
        CloudTestSupport.waitFor("the new member", () -> mCarrier.freeGroup(mPhone).contains(member));
        // Running onCreate again plays the part of a restart in the same process; right after it
        // the state must still be STATE_INIT, which shows the login that follows comes from the
        // remembered user.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(MtcDelegate.STATE_INIT, MtcDelegate.getState());
        LoginSupport.waitLoggedIn();
        // The remembered user is the phone with "+86)" in front of it.
        assertEquals("+86)" + mPhone, MtcDelegate.getLoginedUser());
        CloudTestSupport.waitFor("the member", () -> hasBuddy(member, 1));
    }
}
