/*
 * Shows one info screen for a user, a contact, a friend id, a list of call logs or a list of group
 * call logs. Each static open method puts its arguments into intent extras under fixed keys and
 * starts this activity. On first creation, onCreate hands the whole extras bundle to InfoFragment,
 * so the fragment reads those same keys. The screen closes itself on pause unless it was opened
 * with group call logs.
 */
package com.zenrimex.cyvabex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;

import com.zenrimex.cyvabex.calllog.GroupCallLog;
import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.cyvabex.contact.ContactInfo;
import com.zenrimex.cyvabex.contact.UserInfo;
import com.zenrimex.model.CallLog;
import com.cyvabex.R;
import com.cyvabex.ui.MtcUtils;

import java.util.List;

public class InfoActivity extends BaseActionBarActivity {

    /**
     * A null userInfo starts nothing and gives the caller no sign of it.
     */
    public static void openUserInfo(Context context, UserInfo userInfo, String scenarioType) {
        if (userInfo != null) {
            Intent intent = new Intent(context, InfoActivity.class);
            intent.putExtra("user_info", userInfo);
            intent.putExtra("add_friend_scenario_type", scenarioType);
            context.startActivity(intent);
        }
    }

    public static void openContact(Context context, ContactInfo contactInfo, boolean isCyvaBex, String scenarioType) {
        if (contactInfo != null) {
            Intent intent = new Intent(context, InfoActivity.class);
            intent.putExtra("contact_info", contactInfo);
            intent.putExtra("is_cyvabex", isCyvaBex);
            intent.putExtra("add_friend_scenario_type", scenarioType);
            context.startActivity(intent);
        }
    }

    /**
     * The list must be non-null, and every element must be Parcelable, or toArray into a
     * Parcelable array throws ArrayStoreException.
     */
    public static void openGroupCallLog(Context context, List<GroupCallLog> groupCallLogList) {
        Intent intent = new Intent(context, InfoActivity.class);
        Parcelable[] groupCallLogs = groupCallLogList.toArray(new Parcelable[groupCallLogList.size()]);
        intent.putExtra("group_call_log_list", groupCallLogs);
        context.startActivity(intent);
    }

    /**
     * Unlike openContact, contactInfo is put without a null check, so the extra may be null.
     */
    public static void openCallLog(Context context, List<CallLog> callLogList, ContactInfo contactInfo, String scenarioType) {
        Intent intent = new Intent(context, InfoActivity.class);
        Parcelable[] callLogs = callLogList.toArray(new Parcelable[callLogList.size()]);
        intent.putExtra("call_log_list", callLogs);
        intent.putExtra("contact_info", contactInfo);
        intent.putExtra("add_friend_scenario_type", scenarioType);
        context.startActivity(intent);
    }

    public static void openFriend(Context context, String id, String scenarioType) {
        Intent intent = new Intent(context, InfoActivity.class);
        intent.putExtra("uid", id);
        intent.putExtra("add_friend_scenario_type", scenarioType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        MtcUtils.setupToolbar(this);
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the old one, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            InfoFragment infoFragment = InfoFragment.getInstance(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment, infoFragment)
                    .commit();
        }
    }

    @Override
    protected void onPause() {
        // Only the presence of the group call log extra is checked, as a flag; every other entry
        // path finishes the screen as soon as it leaves the foreground.
        if (getIntent().getParcelableArrayExtra("group_call_log_list") == null) {
            // 非群组通话记录时，离开即关闭界面
            onBackPressed();
        }
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow acts the same as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
