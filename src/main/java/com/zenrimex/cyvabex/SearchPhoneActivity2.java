/*
 * Changes adding a friend into sending a friend request, which shows a confirmation toast on
 * success and a failure toast otherwise.
 */
package com.zenrimex.cyvabex;

import android.widget.Toast;

import com.cmcc.fun.R;
import com.zenrimex.cyvabex.friend.ServerFriendManager;
import com.zenrimex.cyvabex.friend.ServerFriendUtils;
import com.zenrimex.model.ServerFriend;

public class SearchPhoneActivity2 extends SearchPhoneActivity {
    @Override
    protected void addFriend(final NumberBean bean) {
        ServerFriend friend = new ServerFriend();
        friend.setName(bean.name);
        friend.setFavorite(false);
        // Unlike the parent, success does not mark the bean as a friend or redraw the row, and no
        // result event is sent.
        ServerFriendManager.friendRequest(
                bean.uri, friend, new ServerFriendManager.FriendListener() {
                    @Override
                    public void onAddFriendOk(ServerFriend savedFriend) {
                        Toast.makeText(SearchPhoneActivity2.this, R.string.Invitation_sent_note, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAddFriendFailed(int reason) {
                        ServerFriendUtils.showAddFriendFailedToast(SearchPhoneActivity2.this, reason);
                    }
                });
    }

}
