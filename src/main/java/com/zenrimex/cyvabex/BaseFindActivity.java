/*
 * Base screen for finding contacts from an account source and adding them as server friends in one
 * step. Subclasses give the account type, refresh the data and mark beans as friends, and they
 * fill the shared mExpectantLoader. The options menu shows a styled search box only once the
 * loader holds beans. showAddAllIfNeed invalidates the menu, so onCreateOptionsMenu runs again and
 * reads the current loader state. The add-all dialog converts the loaded beans into friends, then
 * calls the subclass hook.
 */
package com.zenrimex.cyvabex;

import android.content.DialogInterface;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.cyvabex.contact.ExpectantLoader;
import com.zenrimex.cyvabex.contact.Utils;
import com.zenrimex.cyvabex.friend.ServerFriendManager;
import com.zenrimex.model.AccountInfo;
import com.zenrimex.model.ExpectantBean;
import com.zenrimex.model.ServerFriend;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcUser;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseFindActivity extends BaseActionBarActivity implements SearchView.OnQueryTextListener,
        SearchView.OnCloseListener {
    /**
     * Set by subclasses; while it is null or has no loaded beans, the search menu is not shown.
     */
    protected ExpectantLoader mExpectantLoader;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = true;
        // With nothing loaded there is nothing to search, so only the superclass menu is built.
        if (mExpectantLoader == null || mExpectantLoader.getLoadedBeans().isEmpty()) {
            result = super.onCreateOptionsMenu(menu);
        } else {
            getMenuInflater().inflate(R.menu.action_find_contacts, menu);
            MenuItem searchItem = menu.findItem(R.id.search);
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
            searchView.setOnQueryTextListener(this);
            searchView.setOnCloseListener(this);
            searchView.setQueryHint(getResources().getString(R.string.Search));

            searchView.findViewById(R.id.search_plate).setBackgroundResource(R.drawable.search_textfield_selector);
            // Reaches the query text field by child index (first child, its third child, that
            // child's second child, then its first child), so this depends on the SearchView's
            // internal layout order.
            LinearLayout searchPlate = (LinearLayout) ((LinearLayout) searchView.getChildAt(0)).getChildAt(2);
            LinearLayout searchTextPlate = (LinearLayout) searchPlate.getChildAt(1);
            AutoCompleteTextView searchTextView = (AutoCompleteTextView) searchTextPlate.getChildAt(0);
            searchTextView.setHintTextColor(getResources().getColor(R.color.search_hint_text_color));
            searchTextView.setTextColor(getResources().getColor(R.color.search_text_color));
            setSearchViewCursorDrawable(searchView);
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();
        // Returning true marks home and refresh as handled; any other item goes to the superclass.
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.refresh) {
            onActionRefresh();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private void addFriends(List<ExpectantBean> expectantBeans) {
        // With no beans nothing is sent, and the menu is rebuilt instead.
        if (expectantBeans == null || expectantBeans.isEmpty()) {
            showAddAllIfNeed();
        } else {
            List<ServerFriend> friends = new ArrayList<>();
            for (ExpectantBean expectantBean : expectantBeans) {
                // Only beans with a uid that are not already friends are sent; for example, of
                // three beans where one has an empty uid and one is a friend, one ServerFriend
                // results.
                if (!TextUtils.isEmpty(expectantBean.getUid()) && !expectantBean.isFriend()) {
                    ServerFriend friend = new ServerFriend();
                    friend.setName(expectantBean.getName());
                    friend.setFavorite(false);
                    friend.setUid(expectantBean.getUid());
                    AccountInfo accountInfo = new AccountInfo();
                    accountInfo.setAccountType(MtcUser.Mtc_UserTypeT2s(expectantBean.getAccountType()));
                    accountInfo.setAccountId(expectantBean.getAccountId());
                    friend.realmGet$accountInfos().add(accountInfo);

                    friends.add(friend);
                }
            }
            // When every bean was filtered out, the manager is not called.
            if (friends.isEmpty()) {
                showAddAllIfNeed();
            } else {
                ServerFriendManager.addFriends(friends);
            }
        }
    }

    protected void showAddAllIfNeed() {
        supportInvalidateOptionsMenu();
    }

    public abstract String getAccountType();

    public abstract void onActionRefresh();

    public abstract void markAllAsFriend();

    protected void showAddAllDialog() {
        int msg;
        // Only the exact value "phone" selects the phone-contacts message; any other type, null
        // included, uses the other message.
        if ("phone".equals(getAccountType())) {
            msg = R.string.Add_phone_contacts_description_format;
        } else {
            msg = R.string.Add_facebook_friends_description_format;
        }
        new AlertDialog.Builder(BaseFindActivity.this)
                .setTitle(R.string.Add_all).setMessage(getString(msg,
                String.valueOf(Utils.countNonFriendCyvaBex(mExpectantLoader.getLoadedBeans()))))
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // addFriends runs before markAllAsFriend so its isFriend filter still sees
                        // the beans as they were before they were marked.
                        addFriends(mExpectantLoader.getLoadedBeans());
                        markAllAsFriend();
                    }
                }).setNegativeButton(R.string.Cancel, null).create().show();
    }

    protected void showErrorDialog() {
        new AlertDialog.Builder(BaseFindActivity.this)
                .setTitle(R.string.Network_unavailable).setMessage(R.string.Please_try_again_later)
                .setPositiveButton(R.string.OK, null).create().show();
    }

    private void setSearchViewCursorDrawable(SearchView searchView) {
        try {
            // Writes 0 into the private cursor drawable resource field of the query text view,
            // found by reflection; if either field is missing or not accessible, the exception is
            // printed and the default cursor stays.
            Field fCursor = TextView.class.getDeclaredField("mCursorDrawableRes");
            Field fSearchText = SearchView.class.getDeclaredField("mSearchSrcTextView");
            fSearchText.setAccessible(true);
            fCursor.setAccessible(true);
            fCursor.set(fSearchText.get(searchView), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
