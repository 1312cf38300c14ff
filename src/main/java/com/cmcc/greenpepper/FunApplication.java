/*
 * Extends the application base so that a successful login also loads personal info and free-group
 * data. It also supplies a navigation manager that builds the intents for the home screen and for
 * a conversation, and that reports whether the home screen is resumed.
 */
package com.cmcc.greenpepper;

import android.content.Context;
import android.content.Intent;

import com.cmcc.greenpepper.home.HomeActivity;
import com.cmcc.greenpepper.talk.ConversationActivity;
import com.zenrimex.business.FreeGroupManager;
import com.zenrimex.business.PersonalInfoManager;
import com.zenrimex.cyvabex.JApplication;
import com.cyvabex.ui.NavigateManager;

public class FunApplication extends JApplication {

    @Override
    public void loginOk() {
        // Base login handling runs first, then the two loads run one after the other on the
        // calling thread.
        super.loginOk();
        PersonalInfoManager.getInstance().load();
        FreeGroupManager.getInstance().load();
    }

    @Override
    protected NavigateManager getNavigateManager() {
        // A fresh anonymous manager is built on each call and holds no state of its own.
        return new NavigateManager() {

            @Override
            public Intent getMainIntent(Context context) {
                Intent intent = new Intent(context, HomeActivity.class);
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // NEW_TASK lets a non-activity context start the screen; CLEAR_TOP with SINGLE_TOP
                // brings back an existing home instance rather than stacking a second one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                return intent;
            }

            @Override
            public Intent getConversationIntent(Context context, String displayName, String number, String uid) {
                Intent intent = new Intent(context, ConversationActivity.class);
                // These extra keys are the contract with the conversation screen, which must read
                // the same names.
                intent.putExtra("name", displayName);
                intent.putExtra("number", number);
                intent.putExtra("uid", uid);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                return intent;
            }

            @Override
            public boolean isResumed() {
                // Reports only the home screen's static resumed flag, not whether any other screen
                // of the app is resumed.
                return HomeActivity.sResumed;
            }
        };
    }
}
