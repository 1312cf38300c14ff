/*
 * Connects the Mtc conference layer to the app's call screen and routes conference events back to
 * a single UI callback. init must run first: it stores the application context and registers one
 * local broadcast receiver per conference notification. Each receiver parses the JSON "info"
 * extra, updates shared GroupCallCell entries where needed, and forwards the result to the weakly
 * held Callback. Outgoing actions either call MtcConf directly (createConf(), joinConf,
 * inviteMember), whose outcomes arrive later through those receivers, or start sCallActivityClass.
 * Because the activity is started from sContext and sCallActivityClass, setCallActivityClass must
 * also run before createConf(list) or confIncoming.
 */
package com.cyvabex.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.zenrimex.cyvabex.model.GroupCallCell;
import com.zenrimex.cyvabex.realm.RealmBlockUtils;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcConf;
import com.cyvabex.cloud.lemon.MtcConstants;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.cyvabex.cloud.lemon.MtcUser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MtcConferenceDelegate {

	/**
	 * Held weakly so the delegate does not keep the callback's activity alive; once it is
	 * collected, get() returns null, which is why every caller checks for null.
	 */
	private static WeakReference<Callback> sCallback;
	/**
	 * Target class for the intents built by createConf(list) and confIncoming; it stays null until
	 * setCallActivityClass is called.
	 */
	private static Class<?> sCallActivityClass;
	/**
	 * Keys for the extras that createConf(list) and confIncoming put on the call activity intent.
	 */
	public  static final String USER_URI = "user_uri";
	public  static final String CONFERENCE_URI = "conference_uri";
	public  static final String CONFERENCE_MEMBERS = "conference_members";
	public  static final String IS_VIDEO_GROUP_CONFERENCE = "is_video_group";
	/**
	 * createConf sends this fixed title and password, and joinConf sends the same password when it
	 * joins.
	 */
	private static final String CONFERENCE_TITLE = "hello world";
	private static final String CONFERENCE_PASSWORD = "123456";
	public  static final String END_AND_ANSWER = "end_and_answer";
	public  static final String GROUP_ID = "group_id";
	public  static final String MEETING_CALL_ID = "meeting";
	/**
	 * Reason codes passed to mtcConferenceDelegateMemberLeaveOk; the leave receiver sends
	 * REASON_LEAVE and the kick receiver sends REASON_MOVED.
	 */
	public  static final int REASON_LEAVE = 1;
	public  static final int REASON_MOVED = 2;
	public  static final int REASON_INVITE_FAILURE = 3;
	
	/**
	 * Sent as MtcConfCapacityKey in the options JSON of createConf().
	 */
	private static final int MAXIMUM_MEMBER_NUMBERS = 16;

	public static void setCallback(Callback c) {
		// Passing null clears the callback, so later events are dropped until another one is set.
		sCallback = (c == null ? null : new WeakReference<Callback>(c));
	}
	
	public static Callback getCallback() {
		return sCallback == null ? null : sCallback.get();
	}
	
	public static void setCallActivityClass(Class<?> cls) {
		sCallActivityClass = cls;
	}

	public static interface Callback {
		public void mtcConferenceDelegateOutgoing(List<String> userLst);
		
		public void mtcConferenceDelegateIncoming(String confUri, String confTitle, boolean isVideoConf, boolean isEndAndAnswer);
		
		public void mtcConferenceDelegateCreateOk(String confUri);
		
		public void mtcConferenceDelegateJoinConfOk();
		
		public void mtcConferenceDelegateTermed();
		
		public void mtcConferenceDelegateInviteOk(String userUri);
		
		public void mtcConferenceDelegateInviteFailed(String userUri);
		
		public void mtcConferenceDelegateLeaveConf(int reason);

		public void mtcConferenceDelegateConfCanceled(String confUri, String userUri);

		public void mtcConferenceDelegateMemberJoinOk(GroupCallCell groupCallCell);

		public void mtcConferenceDelegateMemberLeaveOk(String userUri, int reason, boolean hasLeft);

		public void mtcConferenceDelegateMemberStateChanged(boolean cameraChanged, GroupCallCell groupCallCell);
	}
	
	/**
	 * Application context stored by init, so no activity is held here; it is used to start
	 * activities and to look up strings.
	 */
	private static Context sContext;
	
	/**
	 * Each receiver is created and registered at most once, because init only builds one while its
	 * field is null.
	 */
	private static BroadcastReceiver sCreateConfOkReceiver;
	private static BroadcastReceiver sCreateConfFailReceiver;
	private static BroadcastReceiver sConfInviteReceiver;
	private static BroadcastReceiver sJoinConfOkReceiver;
	private static BroadcastReceiver sJoinConfFailReceiver;
	private static BroadcastReceiver sMemberJoinedReceiver;
	private static BroadcastReceiver sConfInviteOkReceiver;
	private static BroadcastReceiver sConfInviteFailReceiver;
	private static BroadcastReceiver sConfDidLeaveReceiver;
	private static BroadcastReceiver sMemberLeavedReceiver;
	private static BroadcastReceiver sConfKickOkReceiver ;
	private static BroadcastReceiver sConfKickFailReceiver;
	private static BroadcastReceiver sMemberVolChangedReceiver;
	private static BroadcastReceiver sMemberStateChangedReceive;
	private static BroadcastReceiver sConfErrorReceive;
	private static BroadcastReceiver sConfCanceledReceived;
	
	
	/**
	 * Only tells the current callback to end; it makes no call into MtcConf.
	 */
	public static void termAll() {
		Callback callback = getCallback();
		if (callback != null) {
			callback.mtcConferenceDelegateTermed();
		}
	}
	
	/**
	 * The intent is started from the application context, so FLAG_ACTIVITY_NEW_TASK is required.
	 * CLEAR_TOP with SINGLE_TOP reuses a running call activity instead of stacking a new one.
	 */
	public static void createConf(ArrayList<String> usersString) {
		Intent it = new Intent(sContext, sCallActivityClass);
		it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		it.putExtra(IS_VIDEO_GROUP_CONFERENCE, true);
		it.putStringArrayListExtra(CONFERENCE_MEMBERS, usersString);
		sContext.startActivity(it);
	}
	
	
	/**
	 * A blocked sender is declined at once and no UI is shown. Otherwise a live, non-finishing
	 * callback gets the invite directly, except when isEndAndAnswer is true: then the activity is
	 * always started with the full set of extras, even if a callback exists.
	 */
	public static void confIncoming(String confUri, String confTitle, boolean isVideoConf, String userUri, boolean isEndAndAnswer, int groupId) {
        if (RealmBlockUtils.isBlock(userUri)) {
            MtcConf.Mtc_ConfDeclineInvite(confUri, userUri);
        } else {
            Callback callback = getActiveCallback();
            if (callback != null && !isEndAndAnswer) {
                callback.mtcConferenceDelegateIncoming(confUri, userUri, isVideoConf, isEndAndAnswer);
            } else {
                Intent it = new Intent(sContext, sCallActivityClass);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                it.putExtra(IS_VIDEO_GROUP_CONFERENCE, isVideoConf);
                it.putExtra(CONFERENCE_URI, confUri);
                it.putExtra(USER_URI, userUri);
                it.putExtra(END_AND_ANSWER, isEndAndAnswer);
                it.putExtra(GROUP_ID, groupId);
                sContext.startActivity(it);
            }
        }
	}

	/**
	 * A finishing activity is treated the same as no callback. The cast requires every registered
	 * callback to be an Activity; any other implementation throws ClassCastException here.
	 */
	public static Callback getActiveCallback() {
		Callback callback = getCallback();
		if (callback != null) {
			Activity activity = (Activity) callback;
			if (activity.isFinishing()) {
				callback = null;
			}
		}
		
		return callback;
	}
	
	public static void createConf() {
		// The JSONException catch only guards the put. If it fails, the options string is sent
		// without the capacity key.
		JSONObject json = new JSONObject();
		try {
			json.put("MtcConfCapacityKey", MAXIMUM_MEMBER_NUMBERS);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		int ret = MtcConf.Mtc_ConfCreateEx(0L, 
				0,
				CONFERENCE_TITLE, 
				CONFERENCE_PASSWORD, 
				true, 
				json.toString());
		
		// Only a synchronous rejection is handled here. An accepted request later reports through
		// MtcConfCreateOkNotification or MtcConfCreateDidFailNotification.
		if (ret != MtcConstants.ZOK) {
			Callback callback = getCallback();
			if (callback != null) {
				callback.mtcConferenceDelegateTermed();
			}
		}	
	}
	
	public static int joinConf(String confUri) {
		// Returns the id that MtcConf gives back, unchecked. Whether the join worked arrives later
		// through the join ok and join fail receivers.
		int confId = MtcConf.Mtc_ConfJoinEx(confUri, 
					0L, 
					null,
					0x00000001 | 0x00000002 | 0x00000004, 
					CONFERENCE_PASSWORD);
		
		return confId;
	}
		
	public static void inviteMember(int confId, String uri) {
        // The result arrives asynchronously through the invite ok and invite fail receivers.
        MtcConf.Mtc_ConfInviteUser(confId, uri);
	}
    
	public static void init(Context c) {
		// Calling init again only refreshes sContext, because every receiver block below is
		// skipped once its field is set.
		sContext = c.getApplicationContext();
		LocalBroadcastManager lm = LocalBroadcastManager.getInstance(c);
		if (sCreateConfOkReceiver == null) {
			sCreateConfOkReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					String info = intent.getStringExtra("info");
					try {
						// The cast assumes the payload is a JSON object. A missing key throws
						// JSONException, which is caught and means the callback is not called.
						JSONObject obj = (JSONObject) new JSONTokener(info).nextValue();
						// uri
						String confUri = obj.getString("MtcConfUriKey");
						
						Callback callback = getCallback();
						if (callback != null) {
							callback.mtcConferenceDelegateCreateOk(confUri);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			};
			lm.registerReceiver(sCreateConfOkReceiver, 
					new IntentFilter("MtcConfCreateOkNotification"));
		}
		
		if (sCreateConfFailReceiver == null) {
			sCreateConfFailReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					Callback callback = getCallback();
					if (callback != null) {
						callback.mtcConferenceDelegateTermed();
					}
				}
			};
			lm.registerReceiver(sCreateConfFailReceiver, 
					new IntentFilter("MtcConfCreateDidFailNotification"));
		}
		
		if (sConfInviteReceiver == null) {
			sConfInviteReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					String info = intent.getStringExtra("info");
					try {
						JSONObject obj = (JSONObject) new JSONTokener(info).nextValue();
						// title
						String confTitle = obj.getString("MtcConfTitleKey");
						// uri
						String confUri = obj.getString("MtcConfUriKey");
						// is video
						boolean isVideo = obj.getBoolean("MtcConfIsVideoKey");
						// user uri
						String userUri = obj.getString("MtcConfUserUriKey");
						
						// An invite from the network is never end-and-answer and carries group id
						// 0, so a live callback receives it without starting the activity.
						confIncoming(confUri, confTitle, isVideo, userUri, false, 0);
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			};
			lm.registerReceiver(sConfInviteReceiver, 
					new IntentFilter("MtcConfInviteReceivedNotification"));
		}
		
		
		if (sJoinConfOkReceiver == null) {
			sJoinConfOkReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					
					String info = intent.getStringExtra("info");
					try {
						JSONObject obj = (JSONObject) new JSONTokener(info).nextValue();
						JSONArray partpArray = obj.getJSONArray("MtcConfPartpLstKey");
                        int len = partpArray.length();
                        // An empty participant list returns early, so
                        // mtcConferenceDelegateJoinConfOk is not called for it.
                        if (len == 0) {
                            return;
                        }
                        
						// The local account id is compared with each participant so that the
						// user's own entry is skipped.
						String myUri = MtcUeDb.Mtc_UeDbGetAccountId();
						for (int i = 0; i < partpArray.length(); i++) {
							JSONObject partp = partpArray.getJSONObject(i);
							String userUri = partp.getString("MtcConfUserUriKey");
							int state = partp.getInt("MtcConfStateKey");
							
							// skip myself
							if (myUri.equals(userUri)) {
								continue;
							}
							
							// Reuses the shared cell for this uri if one exists; otherwise it
							// builds one from MtcUser lookups.
							GroupCallCell cell = GroupCallCell.groupCallCellWithUri(userUri);
							if (cell == null) {
								cell = new GroupCallCell();
								String userName = MtcUser.Mtc_UserGetId(userUri);
								cell.setUserUri(userUri);
								cell.setUserName(userName);
								cell.setId(MtcUser.Mtc_UserGetId(userUri));
								cell.setType(MtcUser.Mtc_UserGetIdType(userUri));
					}
							
							// bit 0 of the state marks video
							boolean hasVideo = (state & 1) != 0;
							cell.setHasVideo(hasVideo);
							cell.setSessState(7);
							cell.setPicSize(768);
							cell.setFrameRate(15);
						}
						
						Callback callback = getCallback();
						if (callback != null) {
							callback.mtcConferenceDelegateJoinConfOk();
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			};
			lm.registerReceiver(sJoinConfOkReceiver, 
					new IntentFilter("MtcConfJoinOkNotification"));
		}
		
		
		if (sJoinConfFailReceiver == null) {
			sJoinConfFailReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					
					// The toast text depends on the reason, and the callback is told the session
					// ended even when parsing fails, because that call sits outside the try.
					String info = intent.getStringExtra("info");
					try {
						JSONObject obj = (JSONObject) new JSONTokener(info).nextValue();
						int reason = obj.getInt("MtcConfReasonKey");
						// 2106: participant limit reached
						if (reason == 2106) {
							// The toast uses the receiver's context, while the text comes from
							// sContext.
							Toast.makeText(context, sContext.getString(R.string.Conference_member_limit), Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(context, sContext.getString(R.string.Join_conference_fail), Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					

					Callback callback = getCallback();
					if (callback != null) {
						callback.mtcConferenceDelegateTermed();
					}
				}
			};
			lm.registerReceiver(sJoinConfFailReceiver, 
					new IntentFilter("MtcConfJoinDidFailNotification"));
		}
		
		
		
		if (sMemberJoinedReceiver == null) {
			sMemberJoinedReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					// These defaults stay in place if parsing fails. The member is then still
					// reported, with an empty uri and no video.
					String partpUri = "";
					int confState = 0;
					String info = intent.getStringExtra("info");
					try {
						JSONObject partp = (JSONObject) new JSONTokener(info).nextValue();
						partpUri = partp.getString("MtcConfUserUriKey");
						confState = partp.getInt("MtcConfStateKey");
				} catch (JSONException e) {
						e.printStackTrace();
				}
				
				// Uses the same lookup-or-create step as the join ok receiver, but without setting
				// a user name.
				GroupCallCell cell = GroupCallCell.groupCallCellWithUri(partpUri);
				if (cell == null) {
					cell = new GroupCallCell();
					cell.setUserUri(partpUri);
					cell.setId(MtcUser.Mtc_UserGetId(partpUri));
					cell.setType(MtcUser.Mtc_UserGetIdType(partpUri));
				}
				
				boolean hasVideo = (confState & 1) != 0;
				cell.setHasVideo(hasVideo);
				cell.setPicSize(768);
				cell.setFrameRate(15);
				
				Callback callback = getCallback();
				if (callback != null) {
					callback.mtcConferenceDelegateMemberJoinOk(cell);
				}
			}
			};
			lm.registerReceiver(sMemberJoinedReceiver, 
					new IntentFilter("MtcConfJoinedNotification"));
		}
		
		
		if (sConfInviteOkReceiver == null) {
			sConfInviteOkReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					// String
					String info = intent.getStringExtra("info");
					
					try {
						JSONObject obj = (JSONObject) new JSONTokener(info).nextValue();
						// Integer
						obj.getInt("MtcConfIdKey");
						// URI
						String userUri = obj.getString("MtcConfUserUriKey");
						
						Callback callback = getCallback();
						if (callback != null) {
							callback.mtcConferenceDelegateInviteOk(userUri);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
										
				}
			};
			lm.registerReceiver(sConfInviteOkReceiver, 
					new IntentFilter("MtcConfInviteOkNotification"));
		}
		
		
		if (sConfInviteFailReceiver == null) {
			sConfInviteFailReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					// String
					String info = intent.getStringExtra("info");
					try {
						JSONObject obj = (JSONObject) new JSONTokener(info).nextValue();
						// URI
						String userUri = obj.getString("MtcConfUserUriKey");
						
						Callback callback = getCallback();
						if (callback != null) {
							callback.mtcConferenceDelegateInviteFailed(userUri);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			};
			lm.registerReceiver(sConfInviteFailReceiver, 
					new IntentFilter("MtcConfInviteDidFailNotification"));
		}
		
		
		if (sConfDidLeaveReceiver == null) {
			sConfDidLeaveReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					
					String info = intent.getStringExtra("info");
					try {
						JSONObject obj = (JSONObject) new JSONTokener(info).nextValue();
						// Leave reason
						int reason = obj.getInt("MtcConfReasonKey");
						
						Callback callback = getCallback();
						if (callback != null) {
							callback.mtcConferenceDelegateLeaveConf(reason);
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			};
			lm.registerReceiver(sConfDidLeaveReceiver, 
					new IntentFilter("MtcConfDidLeaveNotification"));
		}
		
		if (sMemberLeavedReceiver == null) {
			sMemberLeavedReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					
					String info = intent.getStringExtra("info");
					try {
						JSONObject obj = (JSONObject) new JSONTokener(info).nextValue();
						// URI
						String userUri = obj.getString("MtcConfUserUriKey");
						
						Callback callback = getCallback();
						if (callback != null) {
							// A member who left alone is reported with REASON_LEAVE and hasLeft
							// true.
							callback.mtcConferenceDelegateMemberLeaveOk(userUri, REASON_LEAVE, true);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
			};
			lm.registerReceiver(sMemberLeavedReceiver, 
					new IntentFilter("MtcConfLeavedNotification"));
		}
		
		if (sConfKickOkReceiver == null) {
			sConfKickOkReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {

					String info = intent.getStringExtra("info");
					try {
					JSONObject obj = (JSONObject) new JSONTokener(info).nextValue();
					// URI
					String userUri = obj.getString("MtcConfUserUriKey");
					
					Callback callback = getCallback();
					if (callback != null) {
							// A kicked member is reported with REASON_MOVED and hasLeft false, so
							// the callback can tell this apart from a voluntary leave.
							callback.mtcConferenceDelegateMemberLeaveOk(userUri, REASON_MOVED, false);
					}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
			};

			lm.registerReceiver(sConfKickOkReceiver, 
					new IntentFilter("MtcConfKickOkNotification"));
				}
		
		if (sConfKickFailReceiver == null) {
			sConfKickFailReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
				}
			};
			lm.registerReceiver(sConfKickFailReceiver, 
					new IntentFilter("MtcConfKickDidFailNotification"));
		}
		
		
		if (sMemberVolChangedReceiver == null) {
			sMemberVolChangedReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					
					String info = intent.getStringExtra("info");
					try {
						JSONObject obj = (JSONObject) new JSONTokener(info).nextValue();
						JSONArray volumesArray = obj.getJSONArray("MtcConfPartpVolumeLstKey");
						for (int i = 0; i < volumesArray.length(); i++) {
							JSONObject volVal = volumesArray.getJSONObject(i);
							String userUri = volVal.getString("MtcConfUserUriKey");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

					
				}
			};
			lm.registerReceiver(sMemberVolChangedReceiver, 
					new IntentFilter("MtcConfVolumeChangedNotification"));
		}
		

		
		if (sMemberStateChangedReceive == null) {
			sMemberStateChangedReceive = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					String info = intent.getStringExtra("info");
					try {
						JSONObject obj = (JSONObject) new JSONTokener(info).nextValue();
						String userUri = obj.getString("MtcConfUserUriKey");
						
						int state = obj.getInt("MtcConfStateKey");
						
						// A uri with no existing cell is ignored, and no callback is made for it.
						GroupCallCell cell = GroupCallCell.groupCallCellWithUri(userUri);
						boolean hasVideo = (state & 1) != 0;
						if (cell != null) {
							
							boolean beforeCameraState = cell.hasVideo();
							
							cell.setHasVideo(hasVideo);					
							
							Callback callback = getCallback();
							if (callback != null) {
								// cameraChanged is true only when the video bit flipped. For
								// example, a cell that had video and receives state 2 reports
								// true, while state 3 on the same cell reports false.
								callback.mtcConferenceDelegateMemberStateChanged((beforeCameraState == hasVideo ? false : true), cell);
							}
						}
							
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			};
			lm.registerReceiver(sMemberStateChangedReceive, 
					new IntentFilter("MtcConfParticipantChangedNotification"));
		}
		
		if (sConfErrorReceive == null) {
			sConfErrorReceive = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					String info = intent.getStringExtra("info");
					try {
						JSONObject obj = (JSONObject) new JSONTokener(info).nextValue();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			};
			lm.registerReceiver(sConfErrorReceive, 
					new IntentFilter("MtcConfErrorNotification"));
		}
		
		if (sConfCanceledReceived == null) {
			sConfCanceledReceived = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					
					String info = intent.getStringExtra("info");
					try {
						// The callback receives the conference uri first and the user uri second.
						JSONObject obj = (JSONObject) new JSONTokener(info).nextValue();
						String userUri = obj.getString("MtcConfUserUriKey");
						String confUri = obj.getString("MtcConfUriKey");
						
						Callback callback = getCallback();
						if (callback != null) {
							callback.mtcConferenceDelegateConfCanceled(confUri, userUri);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
			};
			lm.registerReceiver(sConfCanceledReceived,
					new IntentFilter("MtcConfCancelReceivedNotification"));
		}
	}
	
	/**
	 * Maps a numeric state to a localized label; any unlisted value returns an empty string. For
	 * example, 7 gives the Talking string and 4 gives "". Needs init to have set sContext.
	 */
	public static String getStateString(int state) {
		String stateStr = "";
		
		switch (state) 
		{
			case 1:
				stateStr = sContext.getString(R.string.Video_incoming);
				break;
			case 3:
				stateStr = sContext.getString(R.string.Calling);
				break;
			case 5:
				stateStr = sContext.getString(R.string.Ringing);
				break;
			case 7:
				stateStr = sContext.getString(R.string.Talking);
				break;
			case 12:
				stateStr = sContext.getString(R.string.Call_ended);
				break;
			default:
				break;
		}
		
		return stateStr;
	}

}
