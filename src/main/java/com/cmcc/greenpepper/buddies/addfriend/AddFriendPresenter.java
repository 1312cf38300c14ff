/*
 * Drives an add-friend list screen. It pulls expectant contacts from a shared ExpectantLoader,
 * wraps them as AddFriendBean rows, and lays them out in two sections, beans with a uid first and
 * then beans without, each under a header row. start registers as the loader's listener, shows
 * current data, and loads only once contacts authorization is granted; onLoaded then rebuilds the
 * rows. updateItems rebuilds mDataList and mCyvaBexUserCount, which getItemCount, getItemViewType
 * and getRealPosition all read to turn adapter positions into list indexes. When a search matches
 * nothing, a phone-number lookup through UidManager may add a single search row asynchronously.
 */
package com.cmcc.greenpepper.buddies.addfriend;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.buddies.buddyinfo.BuddyInfoActivity;
import com.zenrimex.cyvabex.contact.ExpectantContactsLoader;
import com.zenrimex.cyvabex.contact.ExpectantLoader;
import com.zenrimex.cyvabex.contact.Utils;
import com.zenrimex.cyvabex.friend.ServerFriendManager;
import com.zenrimex.cyvabex.friend.UidManager;
import com.zenrimex.cyvabex.model.PropertyHelper;
import com.zenrimex.cyvabex.model.SnsUtils;
import com.zenrimex.model.ExpectantBean;
import com.zenrimex.model.ServerFriend;
import com.zenrimex.utils.StringUtils;
import com.cyvabex.cloud.lemon.MtcUser;
import com.cyvabex.ui.MtcContactsPrivacy;
import com.cyvabex.ui.MtcUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class AddFriendPresenter implements AddFriendContract.Presenter,ExpectantLoader.ExpectantLoaderListener{
    /**
     * Rows currently shown, rebuilt by updateItems. When mSearchKey is empty, its indexes line up
     * with the loader's loaded beans, and openNumber relies on that.
     */
    private List<AddFriendBean> mDataList;
    private AddFriendContract.View mView;
    private ExpectantLoader mExpectantLoader;
    private int mCyvaBexUserCount;//uid 有值
    /**
     * Key of the latest updateItems call; null or empty means no filter. Asynchronous uid lookups
     * compare against it to drop results for an outdated key.
     */
    private String mSearchKey;

    AddFriendPresenter(@NonNull AddFriendContract.View view){
        mView = view;
        mView.setPresenter(this);
        mDataList = new ArrayList<>();
    }


    @Override
    public void start() {
        // The loader is kept until stop, and updateItems and load dereference it, so start must
        // run before search, refresh or position calls.
        mExpectantLoader = ExpectantContactsLoader.getAllModeInstance();
        mExpectantLoader.addListener(this);
        // Shows whatever the loader already holds before any new load finishes.
        updateItems(null);

        // Loading waits for contacts authorization: OK stores the grant and loads, while cancel
        // closes the screen without loading.
        if (!MtcContactsPrivacy.isAuthorized(mView.getContext())) {
            mView.onShowAlertDialog(0, R.string.Authorize_contacts_message, android.R.string.ok, new DialogInterface
                    .OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MtcContactsPrivacy.setAuthorized(mView.getContext(), true);
                    load(false);
                }
            }, android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mView.onQuit();
                }
            });
        } else {
            load(false);
        }
    }

    @Override
    public void stop() {
        // Unregisters so loader callbacks stop reaching this presenter; a later start obtains the
        // loader again.
        if (mExpectantLoader != null) {
            mExpectantLoader.removeListener(this);
            mExpectantLoader = null;
        }
    }

    //预期好友加载结果通知
    @Override
    public void onLoaded(boolean result) {
        mView.onRefreshStateChanged(true, false);
        if (result) {
            mView.onRecyclerViewVisibilityChanged(0);
            mView.onRequestRefreshMenu();
            // Reapplies the current search key so a filter stays in effect on the freshly loaded
            // beans.
            updateItems(mSearchKey);
        } else {
            mView.onShowAlertDialog(R.string.Network_unavailable, R.string.Please_try_again_later, android.R.string.ok, null, 0, null);
        }
    }

    @Override
    public void onNewLoaded() {

    }

    @Override
    public void openNumber(int position) {
        // In single-search-row mode the position is the list index itself, so a bounds check on
        // mDataList is enough.
        if(isOnlySearchItem()){//只有搜索项
            if(position<=mDataList.size()-1){
                BuddyInfoActivity.showNumberInfo(mView.getContext(),mDataList.get(getRealPosition(position)).number);
            }
        }else{
            if(getRealPosition(position)>-1){
                if(!StringUtils.isEmpty(mSearchKey)){//是搜索数据中的好友
                    BuddyInfoActivity.showNumberInfo(mView.getContext(),mDataList.get(getRealPosition(position)).number);
                }else{//是通讯录数据模型中的好友
                    // Without a search key the index into mDataList equals the index into the
                    // loader's beans, so the original ExpectantBean is passed instead of its
                    // wrapper.
                    if(getRealPosition(position)<=mExpectantLoader.getLoadedBeans().size()-1){
                        ExpectantBean b = mExpectantLoader.getLoadedBeans().get(getRealPosition(position));
                        BuddyInfoActivity.showExpectantInfo(mView.getContext(), b);
                    }
                }

            }
        }

    }

    @Override
    public void requestRefresh() {
        load(true);
    }

    @Override
    public void search(String searchKey) {
        updateItems(searchKey);
    }

    @Override
    public void requestAddFriend(int position) {
        if(getRealPosition(position) <= mDataList.size()-1){
            final AddFriendBean bean = mDataList.get(getRealPosition(position));
                if(bean != null){
                    // For isCyvabex beans the request needs a nickname: it reads the friend's
                    // Public.Info property, parses it as a JSON object and takes Basic.NickName.
                    // An empty nickname or a failed read reports reason 10, and unparsable or
                    // non-object JSON reports reason 4; both fall to the generic message in
                    // getAddFriendFailReasonResId.
                    if(bean.isCyvabex){
                        final String uri = bean.uri;
                        PropertyHelper.getFriendProperty(uri, "Public.Info", new PropertyHelper.GetPropertyListener() {
                            @Override
                            public void onGetDone(String result) {
                                JSONObject jsonObject;
                                try {
                                    jsonObject = (JSONObject) new JSONTokener(result).nextValue();
                                    String nickName = jsonObject.optString("Basic.NickName");
                                    if(TextUtils.isEmpty(nickName)){
                                        mView.onShowToast(getAddFriendFailReasonResId(10));
                                    }else{
                                        ServerFriend friend = new ServerFriend();
                                        friend.setNickname(nickName);
                                        friend.setFavorite(false);
                                        ServerFriendManager.friendRequest(uri, friend, new ServerFriendManager.FriendListener() {
                                            @Override
                                            public void onAddFriendOk(ServerFriend savedFriend) {
                                                mView.onShowToast(R.string.Invitation_sent_note);
                                            }
                                            @Override
                                            public void onAddFriendFailed(int reason) {
                                                mView.onShowToast(getAddFriendFailReasonResId(reason));
                                            }
                                        });
                                    }
                                } catch (JSONException | ClassCastException e) {
                                    mView.onShowToast(getAddFriendFailReasonResId(4));
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onGetFailed(int errCode) {
                                mView.onShowToast(getAddFriendFailReasonResId(10));
                            }
                        });
                    } else {
                        // Other beans get a bottom sheet from SnsUtils; the cast requires the
                        // view's context to be an Activity.
                        SnsUtils.showBottomSheetDialog((Activity) mView.getContext(), "", "", "", 1, "main_me");
                    }
                }
        }
    }

    @Override
    public int getItemCount() {
        // Example: 3 uid rows and 2 others with no search key give 1+3 for the first section and
        // 1+2 for the second, 7 in total. With a search key an empty section adds no row, so a
        // search that matches nothing counts 0.
        int count = 0;
        if(isOnlySearchItem()){
            count = 1;
        }else{
            if(mCyvaBexUserCount>0){
                count = count + mCyvaBexUserCount + 1;
            }else{//没有justalk好友
                if(StringUtils.isEmpty(mSearchKey)){
                    count = count + 1;
                }
            }
            int notCyvaBexUserCount = mDataList.size()-mCyvaBexUserCount;
            if(notCyvaBexUserCount>0){
                count = count + notCyvaBexUserCount+1;
            }else{
                if(StringUtils.isEmpty(mSearchKey)){
                    count = count + 1;
                }
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Types: 0 is the row standing in for an empty uid section, 1 a section header, 2 a uid
        // row, 3 a non-uid row, and 4 the row standing in for an empty non-uid section. In
        // single-search-row mode every position stays 2.
        int type = 2;
        if(!isOnlySearchItem()){
            int cyvabexUserCount = mCyvaBexUserCount;
            int notCyvaBexUserCount = mDataList.size()-mCyvaBexUserCount;
            if(cyvabexUserCount > 0){
                if(position==0){
                    type = 1;
                }else if(position<cyvabexUserCount+1){
                    type = 2;
                }else{
                    if(notCyvaBexUserCount>0){
                        // In the 7-row example, position 4 gives 4-3-1 = 0, the second header, and
                        // positions 5 and 6 are type 3.
                        type = position-cyvabexUserCount-1==0?1:3;
                    }else{
                        type = 4;
                    }
                }
            }else{//justalk好友数为0
                if(StringUtils.isEmpty(mSearchKey)){
                    if(position==0){
                        type = 0;
                    }else{
                        if(notCyvaBexUserCount>0){
                            type = position-1==0?1:3;
                        }else{
                            type = 4;
                        }
                    }
                }else{
                    if(notCyvaBexUserCount>0){
                        type = position==0?1:3;
                    }else{
                        type = 4;
                    }
                }
            }
        }
        return type;
    }

    @Override
    public int getRegisterUserCount() {
        return mCyvaBexUserCount;
    }

    @Override
    public AddFriendBean getItem(int position) {
        // The position goes through getRealPosition, so callers should pass only type 2 or 3 rows,
        // or the single search row; other positions yield index -1.
        return mDataList.get(getRealPosition(position));
    }

    private void load(boolean showRefreshProgress) {
        // The loader reports back through onLoaded, which rebuilds the rows; this method only sets
        // the refresh and list visibility state in the meantime.
        mExpectantLoader.load();
        if (showRefreshProgress) {
            mView.onRefreshStateChanged(false, true);
        } else {
            if (mDataList.size() > 0) {
                mView.onRecyclerViewVisibilityChanged(0);
            }
            mView.onRefreshStateChanged(false, false);
        }
    }

    private void updateItems(String searchKey){
        mSearchKey = searchKey;
        List<ExpectantBean> dataList = new ArrayList<>();//该list是当前要被映射到数据模型中的数据
        // Filtering copies matches into a new list; with no key the loader's own list is used
        // directly and is only read here.
        if(!TextUtils.isEmpty(searchKey)){//搜索项存在
            for(ExpectantBean bean:mExpectantLoader.getLoadedBeans()){
                if(Utils.isMatch(bean,searchKey)){
                    dataList.add(bean);
                }
            }
        }else{//如果没有搜索关键字
            dataList = mExpectantLoader.getLoadedBeans();
        }
        mDataList.clear();
        for(ExpectantBean bean : dataList){
            mDataList.add(new AddFriendBean(bean));
        }
        // Relies on the loaded beans already being ordered with uid items first. See countCyvaBex.
        mCyvaBexUserCount = countCyvaBex(mDataList);

        // A search matching no contact is tried as a phone number. "+86" is prefixed unless
        // already present, and only a number MtcUtils accepts starts a uid lookup for the URI
        // built with type 1.
        if(mDataList.isEmpty() && !StringUtils.isEmpty(searchKey)){
            String newSearchKey;
            if (searchKey.startsWith("+86")) {
                newSearchKey = searchKey;
            } else {
                newSearchKey = "+86" + searchKey;
            }
            int type = 1;
            if (MtcUtils.isValidNumber(newSearchKey)) {
                final String uri = MtcUser.Mtc_UserFormUri(type, newSearchKey);
                final String number = newSearchKey;
                final String key = searchKey;
                UidManager.findUid(uri, new UidManager.UidFindListener() {
                    @Override
                    public void onFindUidSucceeded(Map<String, String> uriUidMap) {
                        // The lookup is asynchronous. If the user has typed another key or rows
                        // have appeared since, the result is dropped: a reply for "138" arriving
                        // after the key became "1380" is ignored.
                        if (!key.equals(mSearchKey) || !mDataList.isEmpty()) return;
                        final String uid = uriUidMap.get(uri);
                        AddFriendBean bean = new AddFriendBean(number, uri, uid);
                        mDataList.add(bean);
                        mView.onNotifyDataSetChanged();
                    }

                    @Override
                    public void onFindUidFailed(int errorCode, Map<String, String> uriUidMap) {
                        if (!key.equals(mSearchKey) || !mDataList.isEmpty()) return;
                        // A failed lookup still adds the number row, with a null uid.
                        AddFriendBean bean = new AddFriendBean(number, uri, null);
                        mDataList.add(bean);
                        mView.onNotifyDataSetChanged();
                    }
                });
            }
        }
        // Notifies right away; any lookup row arrives with a later notification.
        mView.onNotifyDataSetChanged();
    }

    private int getRealPosition(int position){
        int resultPosition = -1;
        if(!isOnlySearchItem()){
            if(getItemViewType(position)==2){
                resultPosition = position - 1;
            }else if(getItemViewType(position)==3){
                if(mCyvaBexUserCount>0){
                    resultPosition = position -1 -1;
                }else if(StringUtils.isEmpty(mSearchKey)){
                    resultPosition = position -1 -1;
                }else{
                    resultPosition = position -1;
                }
            }
        }else{
            resultPosition = position;
        }
        return resultPosition;
    }

    // 二分查找：列表中有 uid 的项排在前面，返回这些项的数量
    private int countCyvaBex(List<AddFriendBean> sortedList) {
        if (sortedList == null)
            return 0;
        int len = sortedList.size();
        if(len==0)
            return 0;
        // Example: uids [a, b, null, null]. m=2 is null, so r=2; m=1 has a uid, so l=2; the result
        // is 2. A list not partitioned this way can give a count that does not match.
        int l=0,r=len;
        while(l<r){
            int m = l+((r-l)>>1);
            if(sortedList.get(m).uid != null){
                l=m+1;
            }else{
                r=m;
            }
        }
        return l;
    }

    private boolean isOnlySearchItem(){
        // Single-row mode holds when the list has exactly one bean marked fromSearch; counting and
        // positions then skip headers entirely.
        if(mDataList.size() == 1){
            if(mDataList.get(0).fromSearch){
                return true;
            }
        }
        return false;
    }

    private int getAddFriendFailReasonResId(int reason) {
        // Reasons 6, 8 and 9 have their own messages; any other code, including the 4 and 10 used
        // in this class, maps to the generic failure text.
        switch (reason) {
            case 6:
                return R.string.Friend_cannot_add_self;
            case 8:
                return R.string.Friend_already_exists;
            case 9:
                return R.string.Friend_already_exists_with_other_uri;
            default:
                return R.string.Friend_add_failed;
        }
    }
}
