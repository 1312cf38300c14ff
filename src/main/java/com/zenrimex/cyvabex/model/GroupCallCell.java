/*
 * Keeps the participants of a group call as GroupCallCell objects in one static list and drives
 * their video surfaces and status display. Each constructed cell adds itself to that list, and
 * position 0 is treated as the local user, so several static queries scan remote members from
 * index 1. Per-cell methods manage one ZmfVideo SurfaceView that can move between containers.
 * setSessState writes a Calling or Ringing label, or a running call timer, into a Chronometer.
 * getGroupCallCellList hands out the same list the static methods change, so its holders see every
 * change.
 */
package com.zenrimex.cyvabex.model;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.RelativeLayout;

import com.zenrimex.cyvabex.JApplication;
import com.cyvabex.R;
import com.cyvabex.cloud.zmf.ZmfVideo;
import com.cyvabex.ui.MtcCallDelegate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/*
    会议天然数据：
    接收会议状态;
 */
public class GroupCallCell implements MtcCallDelegate.State {

    /**
     * Index of the local user's cell in the shared list; termed keeps this cell when the local
     * user did not create the conference.
     */
    public static final int ME_POSITION = 0;

    private String id;// contact id

    private String userUri;// uri;
    private String userName;// 本地名字;
    private int type;// type;

    private int sessState;// 状态

    private boolean hasVideo;// 自己和多个参会者;是否有视频
   
    private SurfaceView renderView;
    private String renderId;// 渲染id
    private int picSize;// 参会者分辨率
    private int frameRate;// 参会者帧率

    private long base;// 时间

    private static WeakReference<Callback> sCallback;
    public interface Callback {
        void groupCallCellDataChanged();
    }

    /**
     * Held weakly so that registering a listener does not keep it from being garbage collected;
     * passing null clears it.
     */
    public static void setCallback(Callback callback) {
        sCallback = callback == null ? null : new WeakReference<>(callback);
    }

    private static Callback getCallback() {
        return sCallback == null ? null : sCallback.get();
    }

    /**
     * True as soon as any cell exists, even when the only one is the local cell.
     */
    public static boolean isConference() {
        return sCallArrays.size() > 0;
    }
    // member
    private static final List<GroupCallCell> sCallArrays = new ArrayList<>();

    /**
     * Returns the shared list itself, not a copy, so callers that keep it see later additions and
     * removals.
     */
    public static List<GroupCallCell> getGroupCallCellList() {
        return sCallArrays;
    }

    public static ArrayList<String> getGroupCallCellUriList() {
        ArrayList<String> userUris = new ArrayList<>();
        for (GroupCallCell cell : sCallArrays) {
            userUris.add(cell.getUserUri());
        }

        return userUris;
    }

    /**
     * Returns the first remote member that has both a render id and video, falling back to 0, the
     * local cell, when none does.
     */
    public static int getFirstConnectMemberIndex() {
        int firstIndex = 0, size = sCallArrays.size();
        for(int i = 1; i < size; i++) {
            GroupCallCell cell = sCallArrays.get(i);
            if (!TextUtils.isEmpty(cell.getRenderId()) && cell.hasVideo()) {
                firstIndex = i;
                break;
            }
        }
        return firstIndex;
    }

    /**
     * Largest session state among remote cells, or 0 when there are none.
     */
    public static int getHighestStateCallCell() {
        int highestState = 0;
        int size = sCallArrays.size();
        for(int i = 1; i < size; i++) {
            GroupCallCell cell = sCallArrays.get(i);
            if (cell.getSessState() > highestState) {
                highestState = cell.getSessState();
            }

        }
        return highestState;
    }
    /**
     * Every cell checked before a match needs a non-null uri, since equals is called on the cell's
     * value; returns null when no cell matches.
     */
    public static GroupCallCell groupCallCellWithUri(String uri) {
        GroupCallCell cell = null;
        for (GroupCallCell c : sCallArrays) {
            if (c.getUserUri().equals(uri)) {
                cell = c;
                break;
            }
        }
        return cell;
    }

    /**
     * Sets every cell, the local one included, to the ended state; render views stay attached
     * until stopRender or termed.
     */
    public static void end() {
        for (GroupCallCell cell : sCallArrays) {
            cell.ended();
        }
    }

    /**
     * True when any remote cell is in state 7, the state whose branch in setSessState starts the
     * call timer.
     */
    public static boolean isTalking() {
        int size = sCallArrays.size();
        boolean isTalking = false;
        for (int i = 1; i < size; i++) {
            GroupCallCell cell = sCallArrays.get(i);
            if (cell.getSessState() == 7) {
                isTalking = true;
                break;
            }
        }
        return isTalking;
    }

    /**
     * Counts the cells with a render id, local cell included, and is true only when exactly two
     * have one, e.g. the local user plus one remote.
     */
    public static boolean startTalking() {
        int nums = 0;
        for (GroupCallCell cell : sCallArrays) {
            if (!TextUtils.isEmpty(cell.getRenderId())) {
                nums++;
            }
        }
        return nums == 2;
    }

    /**
     * Stops the surface before removal, so its view is detached from its container and not left on
     * screen without an owner.
     */
    public static void endAndRemove(GroupCallCell cell) {
        if (cell != null) {
            cell.stopRender();
            sCallArrays.remove(cell);
        }
    }

    /**
     * A creator loses every cell and every surface. Otherwise the cell at position 0 keeps its
     * surface running and becomes the only entry.
     */
    public static void termed(boolean isConfCreator) {
        GroupCallCell meCell = null;
        for (int i = 0; i < sCallArrays.size(); i++) {
            GroupCallCell cell = sCallArrays.get(i);
            if (!isConfCreator && i == 0) {
                meCell = cell;
            } else {
                cell.stopRender();
            }
        }

        sCallArrays.clear();
        if (!isConfCreator) {
            sCallArrays.add(meCell);
        }
    }

    /**
     * Creating a cell registers it, so creation order fixes positions and the first cell built
     * becomes position 0.
     */
    public GroupCallCell() {
        sCallArrays.add(this);// add 到队列中
    }

    public String getUserUri() {
        return userUri;
    }

    public void setUserUri(String userUri) {
        this.userUri = userUri;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getPicSize() {
        return picSize;
    }

    public void setPicSize(int picSize) {
        this.picSize = picSize;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public String getRenderId() {
        return renderId;
    }

    public void setRenderId(String renderId) {
        this.renderId = renderId;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public int getSessState() {
        return sessState;
    }

    public void setSessState(int sessState) {
        this.sessState = sessState;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean hasVideo() {
        return hasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    // 新建
    public void setRenderView(ViewGroup backgroundView) {
        // The first call creates the surface, binds the current renderId to it and starts
        // rendering, so renderId must be set before this. Later calls only move the same surface.
        if (renderView == null) {
            renderView = ZmfVideo.renderNew(backgroundView.getContext());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            renderView.setLayoutParams(lp);
            ZmfVideo.renderStart(renderView);
            ZmfVideo.renderAdd(renderView, renderId, 0, 0);
            renderView.setVisibility(View.VISIBLE);
        } else {
            // Already in this container: returning here keeps it from being added twice.
            if (renderView.getParent() == backgroundView) {
                return;
            } else {
                ViewGroup oldBackgroundView = (ViewGroup) renderView.getParent();
                if (oldBackgroundView != null) {
                    oldBackgroundView.removeView(renderView);
                }
            }
        }
        // Added at index 0, beneath the container's other children. The media-overlay flag places
        // its surface above other regular surface views in the window, though still behind the
        // window itself.
        renderView.setZOrderMediaOverlay(true);
        backgroundView.addView(renderView, 0);
    }

    /**
     * Stops rendering, removes the sources and detaches the view. Clearing renderView makes the
     * next setRenderView build a new surface.
     */
    public void stopRender() {
        if (renderView != null) {
            ZmfVideo.renderStop(renderView);
            ZmfVideo.renderRemoveAll(renderView);
            ViewGroup oldBackgroundView = (ViewGroup) renderView.getParent();
            if (oldBackgroundView != null) {
                oldBackgroundView.removeView(renderView);
            }
            renderView = null;
        }
    }

    private void ended() {
        // State 12 has no label in setSessState(Chronometer), so a cell that was connected keeps
        // showing its timer after this.
        setSessState(12);
    }

    // 切换
    public void cameraSwitch(String newRenderId) {
        // Swaps the source on an existing surface. Without a surface, the new id is only stored
        // and used by the next setRenderView.
        if (renderView != null) {
            ZmfVideo.renderReplace(renderView, renderId, newRenderId);
        }
        renderId = newRenderId;
    }

    /**
     * States 3 and 5 show a label. State 7 records the connect time once, on the first bind that
     * sees it, so the timer continues across rebinds instead of restarting.
     */
    public void setSessState(Chronometer text) {
        Context context = JApplication.sContext;
        String stateText = "";
        switch (sessState) {
            case 1: {
                stateText = "";
                break;
            }
            case 3: {// 正在呼叫;
                stateText = context.getString(R.string.Calling) + "...";
                break;
            }
            case 5: {// 正在响铃;
                stateText = context.getString(R.string.Ringing) + "...";
                break;
            }
            case 7: {// 设置电话的连接时间;
                if (base == 0) {
                    base = SystemClock.elapsedRealtime();
                }
                break;
            }
            default:
                break;
        }
        setStateText(text, stateText);
    }

    private void setStateText(Chronometer text, String stateText) {
        // A label, or no recorded connect time, stops the timer and shows the label, which may be
        // empty. Otherwise the Chronometer counts from base; 65 s after connecting it shows 01:05.
        if ((!TextUtils.isEmpty(stateText)) || base == 0) {
            text.stop();
            text.setText(stateText);
        } else {
            text.setBase(base);
            text.start();
        }
    }
}
