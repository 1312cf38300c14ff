/*
 * Manages incoming calls that arrive while another call is active, each shown as a dialog with a
 * call-waiting tone. A static list holds pending entries in arrival order; the static show methods
 * build an entry, whose constructor creates and shows its dialog, and append it, while the dismiss
 * methods remove an entry, close its dialog and tone, and stop the ring once the list is empty.
 * Dialog choices are forwarded to the active CallActivity, which does the answer, decline or
 * merge. One-to-one calls are matched by session id, group video invites by conference URI and
 * user URI.
 */
package com.zenrimex.cyvabex.model;

import android.content.Context;
import android.content.DialogInterface;
import android.media.ToneGenerator;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.zenrimex.cyvabex.CallActivity;
import com.zenrimex.cyvabex.JApplication;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcCall;
import com.cyvabex.cloud.lemon.MtcConf;
import com.cyvabex.cloud.lemon.MtcMdm;
import com.cyvabex.cloud.lemon.MtcRing;
import com.cyvabex.cloud.zmf.ZmfAudio;
import com.cyvabex.ui.MtcCallDelegate;

import java.util.ArrayList;
import java.util.List;

public class CallWaiting {

    /**
     * Null whenever empty, so active must be called only after allowActive returns true.
     */
    private static List<CallWaiting> sCallWaitingArray = null;
    private Context mContext;
    private int mSessId;
    private String mUri;
    private String mDisplayName;
    private String mDefaultName;
    private int mGroupId;
    private String mConfUri;
    private AlertDialog mAlertDialog;
    private ToneGenerator mToneGenerator;

    private static final int TONE_RELATIVE_VOLUME = 80;

    // 单人激活其他通话
    public static void active() {
        // Takes the oldest pending entry.
        CallWaiting callWaiting = sCallWaitingArray.get(0);
        callWaiting.dismiss();
        sCallWaitingArray.remove(callWaiting);
        CallActivity activity = (CallActivity) MtcCallDelegate.getActiveCallback();
        if (activity != null) {
            // With no active CallActivity the entry is still removed, but nothing is answered.
            activity.activeIncoming(callWaiting.mSessId, callWaiting.mConfUri, callWaiting.mUri, callWaiting.mGroupId);
        }
    }

    // 能否激活其他通话
    public static boolean allowActive() {
        return sCallWaitingArray != null && sCallWaitingArray.size() > 0;
    }

    // 显示单人通话等待
    public static void show(Context context, int dwSessId, String uri, String defaultName, String displayName) {
        CallWaiting callWaiting = new CallWaiting(context, dwSessId, uri, defaultName, displayName);
        if (sCallWaitingArray == null) {
            sCallWaitingArray = new ArrayList<CallWaiting>();
        }
        sCallWaitingArray.add(callWaiting);
        // Same ring as the group overload; dismiss and dismissVideoGroup stop it when the list
        // empties.
        MtcRing.Mtc_RingPlay(12, 4000);
    }

    // 显示群组视频通话等待
    public static void show(Context context, String confUri, String userUri, int groupId, String defaultName, String displayName) {
        CallWaiting callWaiting = new CallWaiting(context, confUri, userUri, groupId, defaultName, displayName);
        if (sCallWaitingArray == null) {
            sCallWaitingArray = new ArrayList<CallWaiting>();
        }
        sCallWaitingArray.add(callWaiting);
        MtcRing.Mtc_RingPlay(12, 4000);
    }

    // 根据conf和uri获取通话等待
    public static CallWaiting getCallWaitingWithUri(final String confUri, final String userUri) {
        CallWaiting callWaiting = null;
        if (sCallWaitingArray != null) {
            for (CallWaiting cw : sCallWaitingArray) {
                // Only group entries can match, since one-to-one entries have no conference URI;
                // returns null when nothing matches.
                if (cw.mConfUri != null && cw.mConfUri.equals(confUri) && cw.mUri.equals(userUri)) {
                    callWaiting = cw;
                    break;
                }
            }
        }
        return callWaiting;
    }

    public static void dismiss(int dwSessId) {
        if (sCallWaitingArray != null) {
            for (CallWaiting cw : sCallWaitingArray) {
                if (cw.mSessId == dwSessId) {
                    cw.dismiss();
                    sCallWaitingArray.remove(cw);
                    // Breaking right after remove stops the for-each from going on over a modified
                    // list, which would throw ConcurrentModificationException.
                    break;
                }
            }
            // Checked whether or not an entry matched, so a list already emptied by active is also
            // cleared here and the ring stopped.
            if (sCallWaitingArray.size() == 0) {
                sCallWaitingArray = null;
                MtcRing.Mtc_RingStop(12);
            }
        }
    }

    public static void dismissVideoGroup(String confUri, String userUri) {
        if (sCallWaitingArray != null) {
            for (CallWaiting cw : sCallWaitingArray) {
                if (cw.mConfUri != null && cw.mConfUri.equals(confUri) && cw.mUri.equals(userUri)) {
                    cw.dismiss();
                    sCallWaitingArray.remove(cw);
                    break;
                }
            }
            if (sCallWaitingArray.size() == 0) {
                sCallWaitingArray = null;
                MtcRing.Mtc_RingStop(12);
            }
        }
    }

    /**
     * Closes every entry's dialog and tone without ending the calls; termAll also declines or
     * terminates them.
     */
    public static void dismissAll() {
        if (sCallWaitingArray != null) {
            for (CallWaiting cw : sCallWaitingArray) {
                cw.dismiss();
            }
            sCallWaitingArray.clear();
            sCallWaitingArray = null;
        }
    }

    public static void termAll() {
        if (sCallWaitingArray != null) {
            for (CallWaiting cw : sCallWaitingArray) {
                // Entries with a conference URI are group invites and are declined; the rest are
                // one-to-one sessions terminated by id.
                if (!TextUtils.isEmpty(cw.mConfUri)) {
                    MtcConf.Mtc_ConfDeclineInvite(cw.mConfUri, cw.mUri);
                } else {
                    MtcCall.Mtc_CallTerm(cw.mSessId, 1002, "");
                }
                cw.dismiss();
            }
            sCallWaitingArray.clear();
            sCallWaitingArray = null;
        }
    }

    private CallWaiting(Context context, int dwSessId, String uri, String defaultName, String displayName) {
        mContext = context;
        mSessId = dwSessId;
        mUri = uri;
        mDefaultName = defaultName;
        // An empty or null display name falls back to the default name.
        mDisplayName = !TextUtils.isEmpty(displayName) ? displayName : defaultName;
        show(false);
    }

    /**
     * mSessId is left at 0 here, so group entries are matched by their URIs rather than by session
     * id.
     */
    private CallWaiting(Context context, String conf, String uri, int groupId, String defaultName, String displayName) {
        mContext = context;
        mUri = uri;
        mConfUri = conf;
        mGroupId = groupId;
        mDefaultName = defaultName;
        mDisplayName = !TextUtils.isEmpty(displayName) ? displayName : defaultName;
        show(true);
    }

    public int getGroupId() {
        return mGroupId;
    }

    private void show(boolean isVideoGroupCall) {
        String message;
        if (isVideoGroupCall) {
            String from = JApplication.sContext.getString(R.string.Group_video_call_from);
            message = from + " " + mDisplayName;
        } else {
            // Video or voice wording comes from the CallData registered for this session; an
            // unregistered session reads as voice.
            boolean video = CallData.get(mSessId).isVideo();
            String from = JApplication.sContext.getString(video ? R.string.Video_call_from : R.string.Voice_call_from);
            message = from + " " + mDisplayName;
        }
        mAlertDialog = createAlertDialog(message, isVideoGroupCall);
        // With no active CallActivity no dialog is created and no tone plays, though the caller
        // still adds the entry to the list.
        if (mAlertDialog != null) {
            mAlertDialog.show();
            ringAlert();
        }
    }

    private void dismiss() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
        // The tone is stopped and released to free its resources; a later ringAlert would create a
        // new generator.
        if (mToneGenerator != null) {
            mToneGenerator.stopTone();
            mToneGenerator.release();
            mToneGenerator = null;
        }
    }

    private AlertDialog createAlertDialog(String message, final boolean isVideoGroupCall) {
        final CallActivity activity = (CallActivity) MtcCallDelegate.getActiveCallback();
        if (activity == null) {
            return null;
        }

        boolean allowConference = activity.allowConference();
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(message);
        final boolean isVideoCall = CallData.get(mSessId).isVideo();
        // The four-item menu with Add to call appears only for a one-to-one voice waiting call
        // when the active call allows a conference; otherwise the three-item menu is used.
        if (allowConference && !isVideoCall && !isVideoGroupCall) {
            final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The list dialog closes itself on an item click, so the field is cleared
                    // first and dismiss() does not dismiss it again.
                    mAlertDialog = null;
                    CallActivity activity = (CallActivity) MtcCallDelegate.getActiveCallback();
                    switch (which) {
                        case 0:
                            // 添加到通话
                            if (activity != null) {
                                activity.answerMultiCall(mSessId, mUri, mDefaultName, mDisplayName);
                            }
                            break;
                        case 1:
                            // 挂断并接听
                            if (activity != null) {
                                if (MtcCallDelegate.isInPhoneCall()) {
                                    activity.showAnswerAlertDialog();
                                    // Returns before dismiss(mSessId), so the entry stays pending
                                    // while the answer confirmation is shown.
                                    return;
                                } else {
                                    activity.endAndAnswer(mSessId, false);
                                }
                            }
                            break;
                        case 2:
                            // 拒绝
                            if (activity != null) {
                                activity.decline(mSessId, mUri);
                                activity.setCallBackgroundIfHasPhoto();
                            }
                            break;
                        case 3:
                            // 忽略
                            if (activity != null) {
                                activity.setCallBackgroundIfHasPhoto();
                            }
                            break;
                    }
                    // Removes this entry after the chosen action; Ignore only restores the
                    // background and leaves the waiting call itself alone.
                    dismiss(mSessId);
                }
            };
            builder.setItems(new String[] {
                    mContext.getString(R.string.Add_to_call),
                    mContext.getString(R.string.End_and_answer),
                    mContext.getString(R.string.Decline),
                    mContext.getString(R.string.Ignore),
            }, listener);
        } else {
            final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    mAlertDialog = null;
                    if (isVideoGroupCall) {
                        // In this menu the entry is removed before acting, unlike the four-item
                        // menu where removal comes after.
                        dismissVideoGroup(mConfUri, mUri);
                    } else {
                        dismiss(mSessId);
                    }
                    CallActivity activity = (CallActivity) MtcCallDelegate.getActiveCallback();
                    switch (which) {
                        case 0:
                            // 挂断并接听
                            if (activity != null) {
                                if (MtcCallDelegate.isInPhoneCall()) {
                                    activity.showAnswerAlertDialog();
                                } else if (isVideoGroupCall) {
                                    activity.endAndAnswer(mConfUri, mUri, mGroupId);
                                } else {
                                    // isVideoCall was captured when the dialog was built, not read
                                    // again at click time.
                                    activity.endAndAnswer(mSessId, isVideoCall);
                                }
                            }
                            break;
                        case 1:
                            // 拒绝
                            if (isVideoGroupCall) {
                                if (activity != null) {
                                    activity.declineMeeting(mConfUri, mUri, mGroupId);
                                }
                            } else {
                                if (activity != null) {
                                    activity.decline(mSessId, null);
                                    activity.setCallBackgroundIfHasPhoto();
                                }
                            }
                            break;
                        case 2:
                            // 忽略
                            if (isVideoGroupCall) {
                                if (activity != null) {
                                    activity.ignoreMeeting(mUri, mGroupId);
                                }
                            } else {
                                if (activity != null) {
                                    activity.setCallBackgroundIfHasPhoto();
                                }
                            }
                            break;
                    }
                }
            };
            builder.setItems(new String[] {
                    mContext.getString(R.string.End_and_answer),
                    mContext.getString(R.string.Decline),
                    mContext.getString(R.string.Ignore),
            }, listener);
        }
        // Not cancelable, so an entry leaves the list only through a menu choice or one of the
        // static dismiss or term methods.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void ringAlert() {
        if (mToneGenerator == null) {
            int nAudioOutput = MtcMdm.Mtc_MdmGetAndroidAudioOutputDevice();
            // The tone uses the stream type of the current audio output device, at 80 on
            // ToneGenerator's 0 to 100 volume scale.
            mToneGenerator = new ToneGenerator(ZmfAudio.outputGetStreamType(nAudioOutput), TONE_RELATIVE_VOLUME);
        }
        // A generator that already exists is reused and its waiting tone restarted.
        mToneGenerator.startTone(ToneGenerator.TONE_SUP_CALL_WAITING);
    }
}
