/*
 * Follows one free member from the device's contacts into the buddies overview and out again.
 * CloudUsers handles the app's login, and a CarrierServer on the interactors' default port holds
 * the free group's members. The member is added from AddFreeMemberActivity, which lists
 * DeviceContacts' rows, and is then called and deleted from the overview. Each step is checked in
 * Realm through stored and at the carrier through freeGroup.
 */
package com.cmcc.greenpepper.buddies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cmcc.carrier.CarrierServer;
import com.cmcc.fun.R;
import com.cmcc.greenpepper.CloudUsers;
import com.cmcc.greenpepper.DeviceContacts;
import com.cmcc.greenpepper.buddies.addfreemember.AddFreeMemberActivity;
import com.cmcc.greenpepper.home.HomeActivity;
import com.cyvabex.ui.CloudTestSupport;
import com.cyvabex.ui.MtcContactsPrivacy;
import com.zenrimex.business.FreeGroupManager;
import com.zenrimex.domain.interactors.base.AbstractInteractor;
import com.zenrimex.model.BuddyInfo;
import com.zenrimex.realm.RealmHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.concurrent.Callable;

import io.realm.Realm;

/** Free members added, listed, called and removed, also in the buddies overview's rows. */
@RunWith(RobolectricTestRunner.class)
public class FreeMembersTest {
    /**
     * Stored and sent to the carrier without a prefix; the overview and the call intent show it as
     * +86 followed by these digits.
     */
    private static final String MEMBER = "13700001111";
    private final CloudUsers mUsers = new CloudUsers();
    private CarrierServer mCarrier;

    @Before
    public void setUp() throws Exception {
        mUsers.start();
        // The carrier's service, where the interactors' setting points.
        mCarrier = new CarrierServer();
        // Started before loginApp, because login is where FreeGroupManager makes the free group.
        mCarrier.start(AbstractInteractor.DEFAULT_PORT);
        mUsers.loginApp();
    }

    @After
    public void tearDown() {
        // Stopped in the reverse order of starting.
        mCarrier.stop();
        mUsers.stop();
    }

    private static RecyclerView overview(HomeActivity home) {
        return CloudUsers.layOut((RecyclerView) home.getSupportFragmentManager().findFragmentByTag("home_tab_1")
                .getView().findViewById(com.cmcc.greenpepper.R.id.recycler_view));
    }

    private static boolean stored(String phone) {
        Realm realm = RealmHelper.getInstance();
        // Only a BuddyInfo with this phone and source 1 counts; other BuddyInfo rows with the same
        // phone do not.
        boolean stored = realm.where(BuddyInfo.class).equalTo("phone", phone).equalTo("source", 1).findFirst() != null;
        realm.close();
        return stored;
    }

    @Test
    public void freeMemberIsAddedListedCalledAndRemoved() throws Exception {
        DeviceContacts.install(new String[]{"Dave", MEMBER});
        // Contacts access is marked authorized so the picker can list the installed contact.
        MtcContactsPrivacy.setAuthorized(RuntimeEnvironment.getApplication(), true);
        // The free group is made at login (FreeGroupManager.load) and shows its section.
        CloudTestSupport.waitFor("free group", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return FreeGroupManager.getInstance().hasFreeGroup();
            }
        });
        // The controller is kept so home can be paused and resumed after the member is added.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra(HomeActivity.EXTRA_TAB_INDEX, 1)).setup();
        final HomeActivity home = controller.get();
        final RecyclerView rows = overview(home);
        // Four rows, the last being the free group's section with its add-contacts view.
        assertEquals(4, rows.getChildCount());
        // Its "add contact" opens the picker.
        CloudUsers.tap(rows, rows.getChildAt(3).findViewById(R.id.add_contacts));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AddFreeMemberActivity.class.getName(), next.getComponent().getClassName());

        AddFreeMemberActivity picker = Robolectric.buildActivity(AddFreeMemberActivity.class, next).setup().get();
        RecyclerView contacts = CloudUsers.list(picker);
        CloudUsers.tap(contacts, CloudUsers.waitForRow(contacts, "Dave").findViewById(R.id.button));
        CloudUsers.waitForToast(picker.getString(R.string.Add_succeeded));
        assertTrue(stored(MEMBER));
        // The carrier's free group for the app user's phone now holds exactly this member.
        assertEquals(Collections.singletonList(MEMBER), mCarrier.freeGroup(mUsers.phone));

        // Back on the overview the member is listed, and a tap calls the member's number.
        controller.pause().resume();
        final View member = CloudUsers.waitForRow(rows, "Dave");
        assertEquals("+86" + MEMBER, ((TextView) member.findViewById(R.id.text_secondary)).getText().toString());
        CloudUsers.tap(rows, member.findViewById(R.id.text_primary));
        // The call is started through the application, so the intent is read from the
        // application's shadow, not from home's.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+86" + MEMBER, call.getDataString());

        // A long press removes the member, here and at the carrier.
        CloudUsers.longPress(rows, member);
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(menu.getListView()).performItemClick(0);
        CloudUsers.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CloudUsers.waitForToast(home.getString(R.string.Deleted));
        assertFalse(stored(MEMBER));
        // After deletion, the carrier's list for this phone is empty.
        assertEquals(Collections.<String>emptyList(), mCarrier.freeGroup(mUsers.phone));
    }
}
