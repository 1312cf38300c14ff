/*
 * Bridges JavaScript in a WebView to the app. Pages call the annotated methods to fetch the
 * current group, the signed-in user or all stored groups, to send a card message into a group
 * chat, to open a group picker, or to close the host activity. Each request carries a backId and a
 * JavaScript function name; the method builds a JSON payload and posts it to mHandler, which
 * returns the answer by loading a javascript: URL. A setContext overload must be called before any
 * bridge method, and setGroup and setUserInfo supply the state that the group and user callbacks
 * read.
 */
package com.cmcc.greenpepper.webbean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.cmcc.greenpepper.buddies.groups.GroupsActivity;
import com.cmcc.greenpepper.seearound.SeeAroundFragment;
import com.cmcc.greenpepper.talk.CreateActiveActivity;
import com.zenrimex.cyvabex.im.ChatSession;
import com.zenrimex.cyvabex.im.ChatSessionManager;
import com.zenrimex.cyvabex.realm.CardInfo;
import com.zenrimex.model.PersonalInfo;
import com.zenrimex.model.RealmImMessage;
import com.zenrimex.model.ServerGroup;
import com.zenrimex.realm.RealmHelper;
import com.zenrimex.storage.PersonalInfoStorage;
import com.cyvabex.cloud.lemon.MtcUe;

import io.realm.Realm;
import io.realm.RealmResults;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseWebBean {

    private Context mContext;
    private Activity mActivity;
    private Fragment mFragment;
    private WebView mWebView;
    private RealmImMessage mMessage;


    private String mGroupId;
    private String mGroupName;


    /**
     * These fields record the latest request and are overwritten by each bridge call; the handler
     * uses the values carried in each message, not these fields.
     */
    private String mBackId;
    private String mFuncName;
    private String mJsonString;
    private String mUserJsonString;

    public static final int TYPE_NOTICE = 1;//通知
    public static final int TYPE_VOTE = 2;//投票
    public static final int TYPE_ACTIVE = 3;//活动

    /**
     * Each overload sets only its own host field, so an Activity or Fragment set by an earlier
     * call of the other overload stays in place.
     */
    public void setContext(Context context, Activity activity, WebView webView) {
        mContext = context;
        mActivity = activity;
        mWebView = webView;
    }
    public void setContext(Context context, Fragment fragment, WebView webView) {
        mContext = context;
        mFragment = fragment;
        mWebView = webView;
    }

    public void setGroup(String groupId, String groupName) {
        mGroupId = groupId;
        mGroupName = groupName;
    }

    /**
     * Reads the stored profile once and caches it as JSON. getUserInfoFuncName answers with this
     * cached string, so this method must run first or the page receives the JavaScript value null.
     */
    public void setUserInfo() {
        PersonalInfoStorage personalInfoStorage = PersonalInfoStorage.newInstance();
        personalInfoStorage.start();
        PersonalInfo personalInfo = personalInfoStorage.getPersonalInfo();
        mUserJsonString = selfInfoToJson(personalInfo);
        if (personalInfoStorage != null) {
            personalInfoStorage.stop();
        }

    }

    /**
     * Created with no explicit Looper, so the handler is bound to the thread that constructs the
     * bean. WebView and chat calls therefore run there rather than on the thread that invokes the
     * bridge methods. what 0 answers funcName(backId, json), what 1 sends a card, and what 3
     * answers with the cached user JSON.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                String[] args = (String[]) msg.obj;
                // backId and the payload are inserted as raw script; for example, backId 7,
                // funcName onGroup and payload {"id":"g1","name":"Math"} give
                // javascript:onGroup(7,{"id":"g1","name":"Math"}).
                mWebView.loadUrl("javascript:" + args[1] + "(" + args[0] + "," + args[2] + ")");
            } else if (msg.what == 1) {
                RealmImMessage message = (RealmImMessage) msg.obj;
                // jsonToMessage returns null for malformed input, and such a message is dropped
                // here; a card is also sent only when setGroup supplied a non-null group id.
                if (message != null) {
                    CardInfo cardInfo = new CardInfo();
                    cardInfo.setCardTitle(message.getCardTitle());
                    cardInfo.setCardContent(message.getCardContent());
                    cardInfo.setCardUrl(message.getCardUrl());
                    cardInfo.setGroupId(mGroupId);
                    cardInfo.setSenderUid(MtcUe.Mtc_UeGetUid());
                    //群聊场景
                    if (null != mGroupId) {
                        ChatSession session = ChatSessionManager.getInstance().createChatSessionWithGroupId(mGroupId, mContext);
                        session.sendCardMsg(cardInfo, message.getType());
                    }
                }
            } else if (msg.what == 3) {
                String[] args = (String[]) msg.obj;
                Log.e("yidao", "handleMessage: " + mUserJsonString);
                mWebView.loadUrl("javascript:" + args[1] + "(" + args[0] + "," + mUserJsonString + ")");
            }
        }
    };

    //发卡片消息
    @JavascriptInterface
    public void sendGroupCardMessage(String message) {
        Log.e("yidao", "sendGroupCardMessage: " + message);

        mMessage = jsonToMessage(message);
        mHandler.obtainMessage(1, mMessage).sendToTarget();
    }

    //获取用户信息
    @JavascriptInterface
    public void getUserInfoFuncName(String backId, String funcName) {
        Log.e("yidao", "getUserInfo: " + backId + "   " + funcName);
        mBackId = backId;
        mFuncName = funcName;
        mHandler.obtainMessage(3, new String[]{backId, funcName}).sendToTarget();

    }


    //获取群信息
    @JavascriptInterface
    public void getGroupInfoFuncName(String backId, String funcName) {
        // If either the group id or the name is missing, the page receives a payload with both
        // fields empty rather than a partial one.
        if (!TextUtils.isEmpty(mGroupId) && !TextUtils.isEmpty(mGroupName)) {
            mBackId = backId;
            mFuncName = funcName;
            mJsonString = groupInfoToJson(mGroupName, mGroupId);
            mHandler.obtainMessage(0, new String[]{backId, funcName, mJsonString}).sendToTarget();
        } else {
            mBackId = backId;
            mFuncName = funcName;
            mJsonString = groupInfoToJson("", "");
            mHandler.obtainMessage(0, new String[]{backId, funcName, mJsonString}).sendToTarget();
        }
    }


    private String groupInfoToJson(String groupName, String groupId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", groupId);
            jsonObject.put("name", groupName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    /**
     * The sex field is always 1, and identified is 1 or 0 from the student certification flag; if
     * personalInfo is null, the resulting exception is caught and {} is returned.
     */
    private String selfInfoToJson(PersonalInfo personalInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", personalInfo.getUid());
            jsonObject.put("identified", personalInfo.isCertificationStudent() ? "1" : "0");
            jsonObject.put("phone", personalInfo.getPhone());
            jsonObject.put("name", personalInfo.getNickname());
            jsonObject.put("school", personalInfo.getSchool());
            jsonObject.put("class", personalInfo.getClazz());
            jsonObject.put("province", personalInfo.getProvince());
            jsonObject.put("city", personalInfo.getCity());
            jsonObject.put("address", personalInfo.getDistrict());
            jsonObject.put("sex", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    // Card type in the JSON: 1 notice, 2 vote, 3 activity
    private RealmImMessage jsonToMessage(String message) {
        RealmImMessage realmImMessage = new RealmImMessage();
        try {
            JSONObject jsonObject = new JSONObject(message);
            // type is read with optString, so a missing type becomes an empty string that fails
            // parseInt, and the method returns null. The other five fields use getString and must
            // all be present, although the two times are only checked and never stored.
            String type = jsonObject.optString("type");
            String url = jsonObject.getString("url");
            String title = jsonObject.getString("title");
            String content = jsonObject.getString("content");
            jsonObject.getString("startTime");
            jsonObject.getString("endTime");
            // Card types map as 1 to message type 8, 2 to 7 and 3 to 9; any other number leaves
            // the type unset but still returns the message.
            switch (Integer.parseInt(type)) {
                case TYPE_NOTICE:
                    realmImMessage.setType(8);
                    break;
                case TYPE_VOTE:
                    realmImMessage.setType(7);
                    break;
                case TYPE_ACTIVE:
                    realmImMessage.setType(9);
                    break;
            }
            realmImMessage.setCardUrl(url);
            realmImMessage.setCardTitle(title);
            realmImMessage.setCardContent(content);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return null;
        }
        return realmImMessage;
    }


    //获取用户所属所有群
    @JavascriptInterface
    public void getAllGroupsFuncName(String backId, String funcName) {
        // The query results are converted to JSON before realm.close, because results read from a
        // closed Realm are no longer usable; an empty table gives an empty groupIds array.
        Realm realm = RealmHelper.getInstance();
        realm.beginTransaction();

        RealmResults<ServerGroup> serverGroupRealmResults = realm.where(ServerGroup.class).findAll();
        realm.commitTransaction();
        mBackId = backId;
        mFuncName = funcName;
        mJsonString = allGroupInfoToJson(serverGroupRealmResults);
        realm.close();
        mHandler.obtainMessage(0, new String[]{backId, funcName, mJsonString}).sendToTarget();
    }

    /**
     * Produces {"groupIds":[...],"userId":...}, with the user id taken from MtcUe.Mtc_UeGetId, not
     * from the Mtc_UeGetUid call used for card senders.
     */
    private String allGroupInfoToJson(RealmResults<ServerGroup> serverGroupRealmResults) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < serverGroupRealmResults.size(); i++) {
            jsonArray.put(serverGroupRealmResults.get(i).getGroupId());
        }
        try {
            jsonObject.put("groupIds", jsonArray);
            jsonObject.put("userId", MtcUe.Mtc_UeGetId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    //选择群--是否针对所有群成员，选择后的操作
    @JavascriptInterface
    public void selectGroupIsFullShowPublicBackIdFuncName(boolean isFull, boolean showPublic, String backId, String funcName) {

        Log.e("yidao", "isFull:    " + backId + "   " + funcName);
        Intent intent = new Intent(mContext, GroupsActivity.class);
        intent.putExtra("extra_type", 1);

        if (showPublic) {
            intent.putExtra("extra_public", 1);
        }

        // The picker opens with extra_type 1, plus extra_public 1 only when showPublic is true. It
        // is launched only from a CreateActiveActivity or SeeAroundFragment host, and backId and
        // funcName are handed over with setData before launching, so the host holds them when the
        // picker result arrives. Any other host gets no picker, and if both host fields are set,
        // both can launch.
        if (null != mActivity) {
            if (mActivity instanceof CreateActiveActivity) {
                CreateActiveActivity activity = (CreateActiveActivity) mActivity;
                activity.setData(backId, funcName);
                mActivity.startActivityForResult(intent, CreateActiveActivity.REQUEST_CHOOSE_GROUP);
            }
        }

        if (null != mFragment) {
            if (mFragment instanceof SeeAroundFragment) {
                SeeAroundFragment fragment = (SeeAroundFragment) mFragment;
                fragment.setData(backId, funcName);
                mFragment.startActivityForResult(intent, SeeAroundFragment.REQUEST_CHOOSE_GROUP);
            }

        }
    }

    //关闭WEBVIEW
    @JavascriptInterface
    public void dismissWebView(String backId, String funcName) {

        Log.e("yidao", "dismissWebView: ");

        // Only an Activity host is finished; with a Fragment host the call does nothing, and
        // backId and funcName are ignored.
        if (null != mActivity) {
            mActivity.finish();
        }
    }

    /**
     * Behaves like the two-argument overload, for pages that call it without a callback.
     */
    @JavascriptInterface
    public void dismissWebView() {

        Log.e("yidao", "dismissWebView: ");

        if (null != mActivity) {
            mActivity.finish();
        }
    }
}
