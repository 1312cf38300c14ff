/*
 * Defines the row types, the fixed row counts and the two interfaces through which the add-friend
 * screen and its presenter talk. The adapter switches on the ITEM_TYPE values to choose layouts
 * and bindings. The presenter answers position-based queries for count, type and item, and drives
 * the screen through the View callbacks.
 */
package com.cmcc.greenpepper.buddies.addfriend;

import android.content.Context;
import android.content.DialogInterface;

import com.cmcc.greenpepper.base.BasePresenter;
import com.cmcc.greenpepper.base.BaseView;

class AddFriendContract {
    static final int ITEM_TYPE_NO_DATA = 0;
    static final int ITEM_TYPE_SECTION_HEADER = 1;
    static final int ITEM_TYPE_CONTACT_TO_ADD = 2;
    static final int ITEM_TYPE_CONTACT_TO_INVITE = 3;
    static final int ITEM_TYPE_INVITE = 4;

    /**
     * Each section header, the no-data row and the invite row take exactly one list position.
     */
    static final int ITEM_COUNT_SECTION_HEADER_TO_ADD = 1;
    static final int ITEM_COUNT_SECTION_HEADER_TO_INVITE = 1;
    static final int ITEM_COUNT_NO_DATA = 1;
    static final int ITEM_COUNT_INVITE = 1;

    interface View extends BaseView<AddFriendContract.Presenter> {
        Context getContext();

        void onQuit();

        void onRequestRefreshMenu();

        void onNotifyDataSetChanged();

        void onRefreshStateChanged(boolean isEnable, boolean isLoading);

        /**
         * Takes a View visibility constant such as View.VISIBLE or View.GONE, which is applied to
         * the list as given.
         */
        void onRecyclerViewVisibilityChanged(int v);

        void onShowToast(int message);

        void onShowAlertDialog(int title, int message, int positiveButton,
                                         DialogInterface.OnClickListener positiveListener,
                                         int negativeButton,
                                         DialogInterface.OnClickListener negativeListener);
    }

    interface Presenter extends BasePresenter {
        int getItemCount();

        int getItemViewType(int position);

        AddFriendBean getItem(int position);

        void requestRefresh();

        void search(String query);

        void requestAddFriend(int position);

        void openNumber(int position);

        int getRegisterUserCount();
    }
}
