/*
 * Keeps a weak map from each SurfaceView to the source ID it is rendering. startRender either
 * starts a new view or swaps the source of a view it already tracks, and reRenderSelf moves every
 * view showing the old camera capture ID to a new one. Screen-share rendering uses the stored
 * screen URI but is not recorded in the map, so reset and reRenderSelf leave it alone.
 */
package com.zenrimex;

import android.view.SurfaceView;

import com.zenrimex.utils.StringUtils;
import com.cyvabex.cloud.zmf.ZmfVideo;

import java.util.Set;
import java.util.WeakHashMap;

class RenderManager {

    /**
     * Returns the single instance, created when RenderManagerHolder is first loaded.
     */
    public static RenderManager getInstance() {
        return RenderManagerHolder.INSTANCE;
    }

    private RenderManager(){
    }

    void startRender(SurfaceView surfaceView, String userId, int renderMode) {
        // The local user renders from the configured capture ID and anyone else from the user's
        // URI. A tracked view with a different source is swapped in place with renderReplace, a
        // tracked view with the same source is left as is, and an untracked view is started, given
        // its source and recorded.
        String captureId = userIdToRenderId(userId);
        if (mRenderingSurfaceView != null && mRenderingSurfaceView.containsKey(surfaceView)) {
            if (!StringUtils.equals(mRenderingSurfaceView.get(surfaceView), captureId)) {
                ZmfVideo.renderReplace(surfaceView, mRenderingSurfaceView.get(surfaceView), captureId);
                mRenderingSurfaceView.put(surfaceView, captureId);
            }
        } else {
            ZmfVideo.renderStart(surfaceView);
            ZmfVideo.renderAdd(surfaceView, userIdToRenderId(userId), 0, renderMode);
            if (mRenderingSurfaceView == null) {
                mRenderingSurfaceView = new WeakHashMap<>();
            }
            mRenderingSurfaceView.put(surfaceView, captureId);
        }
    }

    void startScreenShareRender(SurfaceView surfaceView, int renderMode) {
        // Does nothing until setScreenUri supplies a non-empty URI. The view is not tracked, so
        // only stopRender on that view ends it.
        if (!StringUtils.isEmpty(mScreenUri)) {
            ZmfVideo.renderStart(surfaceView);
            ZmfVideo.renderAdd(surfaceView, mScreenUri, 0, renderMode);
        }
    }

    void stopRender(SurfaceView surfaceView) {
        // Stops and clears any view, tracked or not, and then forgets it if it was tracked.
        ZmfVideo.renderStop(surfaceView);
        ZmfVideo.renderRemoveAll(surfaceView);
        if (mRenderingSurfaceView != null) {
            mRenderingSurfaceView.remove(surfaceView);
        }
    }

    void reRenderSelf(String oldCaptureId, String newCaptureId) {
        // Every tracked view currently showing oldCaptureId is switched to newCaptureId, so
        // several previews of the local camera move together.
        if (mRenderingSurfaceView != null) {
            for (SurfaceView surfaceView : mRenderingSurfaceView.keySet()) {
                if (mRenderingSurfaceView.get(surfaceView).equals(oldCaptureId)) {
                    ZmfVideo.renderReplace(surfaceView, oldCaptureId, newCaptureId);
                    mRenderingSurfaceView.put(surfaceView, newCaptureId);
                }
            }
        }
    }

    void reset() {
        // Stops and clears every tracked view before dropping the map; the next startRender
        // creates a new one.
        if (mRenderingSurfaceView != null) {
            Set<SurfaceView> surfaceViews = mRenderingSurfaceView.keySet();
            for (SurfaceView surfaceView : surfaceViews) {
                ZmfVideo.renderStop(surfaceView);
                ZmfVideo.renderRemoveAll(surfaceView);
            }
            mRenderingSurfaceView.clear();
            mRenderingSurfaceView = null;
        }
    }

    void setScreenUri(String screenUri) {
        mScreenUri = screenUri;
    }

    /**
     * The keys are held weakly, so a SurfaceView that is garbage collected drops out of the map
     * even if stopRender was never called.
     */
    private WeakHashMap<SurfaceView, String> mRenderingSurfaceView;

    private String mScreenUri;

    private String userIdToRenderId(String userId) {
        return JCUtils.isSelf(userId) ? DefaultSettingsManager.getInstance().getDefaultSettings().getCaptureId() : ParticipantManager.UserIdToUserUri(userId);
    }

    private static final class RenderManagerHolder {
        private static final RenderManager INSTANCE = new RenderManager();
    }

}
