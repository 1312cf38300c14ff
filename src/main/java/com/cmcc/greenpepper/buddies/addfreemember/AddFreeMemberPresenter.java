/*
 * Supplies the add-member list and carries out the add action for the screen. start attaches to a
 * shared loader of candidates and loads them, first asking for contacts authorization when needed.
 * onLoaded and search both go through updateItem, which keeps a filtered copy in mDataList and
 * tells the view to redraw. While the search key is empty, rows come straight from the loader;
 * otherwise they come from mDataList. addFreeMember sends the chosen row's account to an
 * interactor and reports the result through a progress dialog and toast.
 */
package com.cmcc.greenpepper.buddies.addfreemember;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.cmcc.fun.R;
import com.zenrimex.domain.excutor.impl.ThreadExecutor;
import com.zenrimex.domain.interactors.FreeGroupChangeMemberInteractor;
import com.zenrimex.domain.interactors.impl.FreeGroupChangeMemberInteractorImpl;
import com.zenrimex.domain.repository.PersonalInfoRepository;
import com.zenrimex.domain.threading.MainThreadImpl;
import com.zenrimex.cyvabex.contact.ExpectantContactsLoader;
import com.zenrimex.cyvabex.contact.ExpectantLoader;
import com.zenrimex.cyvabex.contact.Utils;
import com.zenrimex.model.BuddyInfo;
import com.zenrimex.model.ExpectantBean;
import com.zenrimex.realm.RealmHelper;
import com.zenrimex.storage.BuddyInfoStorage;
import com.zenrimex.storage.PersonalInfoStorage;
import com.zenrimex.utils.PhoneNumberUtils;
import com.zenrimex.utils.StringUtils;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.cyvabex.ui.MtcContactsPrivacy;
import com.cyvabex.ui.MtcUtils;

import io.realm.Realm;

import java.util.ArrayList;

class AddFreeMemberPresenter implements ExpectantLoader.ExpectantLoaderListener,
        AddFreeMemberContract.Presenter {

    private AddFreeMemberContract.View mView;
    private ExpectantLoader mExpectantLoader;

    /**
     * An empty or null key means no filter. The key decides whether counts and items come from the
     * loader or from mDataList.
     */
    private String mSearchKey;

    /**
     * Holds the filtered rows for the current key. It is rebuilt only when the key is non-empty
     * and read only while the key is non-empty.
     */
    private ArrayList<ExpectantBean> mDataList;

    AddFreeMemberPresenter(AddFreeMemberContract.View view) {
        mView = view;
        mView.setPresenter(this);
        mDataList = new ArrayList<>();
    }

    @Override
    public void start() {
        mExpectantLoader = ExpectantContactsLoader.getNotFreeMemberModeInstance();
        mExpectantLoader.addListener(this);
        // Without authorization nothing loads until the user agrees: OK stores the consent and
        // loads, and Cancel closes the screen. A title of 0 leaves the dialog without a title.
        if (!MtcContactsPrivacy.isAuthorized(mView.getContext())) {
            mView.onShowAlertDialog(0, R.string.Authorize_contacts_message,
                    android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MtcContactsPrivacy.setAuthorized(mView.getContext(), true);
                            mExpectantLoader.load();
                        }
                    }, android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mView.onQuit();
                        }
                    });
        } else {
            mExpectantLoader.load();
        }
    }

    @Override
    public void stop() {
        if (mExpectantLoader != null) {
            mExpectantLoader.removeListener(this);
            // With the reference cleared, getItemCount returns 0 and getItem returns null for the
            // unfiltered list until start runs again.
            mExpectantLoader = null;
        }
    }

    @Override
    public void search(String searchKey) {
        updateItem(searchKey);
    }

    @Override
    public int getItemCount() {
        // Both branches add one row for the header. For example, no key with 5 loaded beans gives
        // 6 rows, and a key with 2 matches gives 3.
        return StringUtils.isEmpty(mSearchKey) ? (mExpectantLoader == null ? 0 : mExpectantLoader.getLoadedBeans().size() + 1)
                : mDataList.size() + AddFreeMemberContract.ITEM_TYPE_MEMBER;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? AddFreeMemberContract.ITEM_TYPE_HEADER
                : AddFreeMemberContract.ITEM_TYPE_MEMBER;
    }

    @Override
    public ExpectantBean getItem(int position) {
        // The adapter position minus the header gives the index, so position 3 gives index 2. If
        // the filtered list has no index p, the loader's list is tried, then null is returned.
        int p = position - AddFreeMemberContract.ITEM_TYPE_MEMBER;
        return (!StringUtils.isEmpty(mSearchKey)) && (mDataList.size() > p) ? mDataList.get(p)
                : (mExpectantLoader != null) && (mExpectantLoader.getLoadedBeans().size() > p)
                ? mExpectantLoader.getLoadedBeans().get(p) : null;
    }

    @Override
    public void addFreeMember(int position) {
        ExpectantBean bean = getItem(position);
        if (bean == null) {
            mView.onShowToast(mView.getContext().getString(R.string.Add_fail));
        } else {
            String loginName = MtcUeDb.Mtc_UeDbGetPhone();
            // A leading "+86" is cut from both the own number and the target account before they
            // go to the interactor.
            if (!TextUtils.isEmpty(loginName) && loginName.startsWith("+86")) {
                loginName = loginName.substring(3);
            }
            String accountId = bean.getAccountId();
            if (!TextUtils.isEmpty(accountId) && accountId.startsWith("+86")) {
                accountId = accountId.substring(3);
            }
            mView.onShowProgressDialog(R.string.Adding_note);

            // true is passed as the interactor's boolean argument. Its callbacks go through
            // MainThreadImpl, and both of them dismiss the progress dialog shown above.
            new FreeGroupChangeMemberInteractorImpl(
                    ThreadExecutor.getInstance(),
                    MainThreadImpl.getInstance(),
                    loginName,
                    accountId,
                    true,
                    new FreeGroupChangeMemberInteractor.Callback() {
                        @Override
                        public void onFreeGroupChangeMemberSucceeded(String loginName) {
                            mView.onDismissProgressDialog();
                            mView.onShowToast(mView.getContext().getString(R.string.Add_succeeded));
                        }

                        @Override
                        public void onFreeGroupChangeMemberFailed(String loginName, int code, String msg) {
                            mView.onDismissProgressDialog();
                            // The failure message is included in the toast only when msg is not
                            // empty; otherwise a plain failure text is shown.
                            String tips = TextUtils.isEmpty(msg)
                                    ? mView.getContext().getString(R.string.Add_fail)
                                    : String.format(
                                    mView.getContext().getString(R.string.Add_fail_with_reason),
                                    msg);
                            mView.onShowToast(tips);
                        }
                    },
                    BuddyInfoStorage.newInstance()).execute();
        }
    }

    @Override
    public boolean isCertification() {
        // Storage is started and stopped around a single read, so each call opens it anew.
        PersonalInfoRepository ps = PersonalInfoStorage.newInstance();
        ps.start();
        boolean isCertification = ps.getPersonalInfo().isCertificationStudent();
        ps.stop();
        return isCertification;
    }

    @Override
    public void onLoaded(boolean success) {
        // The success flag is ignored. Reapplying the current key rebuilds the filtered list from
        // the newly loaded beans.
        updateItem(mSearchKey);
    }

    @Override
    public void onNewLoaded() {
    }

    private void updateItem(String key) {
        mSearchKey = key;
        // An empty key leaves mDataList as it was, which does no harm because readers then use the
        // loader's list.
        if (!StringUtils.isEmpty(mSearchKey)) {
            mDataList.clear();
            for (ExpectantBean bean : mExpectantLoader.getLoadedBeans()) {
                if (Utils.isMatch(bean, key)) {
                    mDataList.add(bean);
                }
            }
        }
        // With a key but no matches, the key is tried as a phone number. "+86" is prepended unless
        // already present, and if the number is valid the country code is removed before looking
        // for a BuddyInfo with that phone.
        if (mDataList.isEmpty() && !StringUtils.isEmpty(key)) {
            String number = key.startsWith("+86") ? key : ("+86" + key);
            if (MtcUtils.isValidNumber(number)) {
                number = PhoneNumberUtils.removePhoneCountryCode(number);
                Realm realm = RealmHelper.getInstance();
                BuddyInfo buddyInfo = realm.where(BuddyInfo.class)
                        .equalTo("phone", number)
                        .findFirst();
                // The synthetic row uses the raw key as both name and account id. It is marked
                // already added when a matching buddy exists, which hides its add button.
                ExpectantBean bean = new ExpectantBean();
                bean.setName(key);
                bean.setAccountId(key);
                bean.setFreeMember(buddyInfo != null);
                mDataList.add(bean);
            }
        }
        // The view is notified in every case, even when nothing changed.
        mView.onNotifyDataSetChanged();
    }
}
