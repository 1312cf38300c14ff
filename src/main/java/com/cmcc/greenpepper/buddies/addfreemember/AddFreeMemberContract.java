/*
 * Pairs the add-member screen's View and Presenter interfaces with the two row view types that the
 * adapter and presenter share.
 */
package com.cmcc.greenpepper.buddies.addfreemember;

import android.content.Context;
import android.content.DialogInterface;

import com.cmcc.greenpepper.base.BasePresenter;
import com.cmcc.greenpepper.base.BaseView;
import com.zenrimex.model.ExpectantBean;

class AddFreeMemberContract {

    /**
     * The header sits only at position 0. ITEM_TYPE_MEMBER's value 1 also serves in the presenter
     * as the header offset when mapping positions to items.
     */
    static final int ITEM_TYPE_HEADER = 0;
    static final int ITEM_TYPE_MEMBER = 1;

    interface View extends BaseView<Presenter> {

        Context getContext();

        void onQuit();

        void onNotifyDataSetChanged();

        void onShowProgressDialog(int stringResId);

        void onDismissProgressDialog();

        void onShowToast(String text);

        /**
         * In the activity's implementation, a resource id of 0 for any text omits that part of the
         * dialog.
         */
        void onShowAlertDialog(int titleRes, int messageRes,
                               int positiveTextRes, DialogInterface.OnClickListener positiveClick,
                               int negativeMessageRes, DialogInterface.OnClickListener negativeClick);
    }

    interface Presenter extends BasePresenter {

        void search(String searchKey);

        int getItemCount();

        int getItemViewType(int position);

        ExpectantBean getItem(int position);

        /**
         * The position is an adapter position that counts the header row.
         */
        void addFreeMember(int position);

        boolean isCertification();
    }
}
