/*
 * Overlay that shows an image shared during a call, with buttons to close, pick an image and
 * switch to doodling. setDelegate registers the layout as the delegate's Callback: a start action
 * shows the loading indicator and the overlay, and a stop action clears the image and hides the
 * overlay. Bitmaps given to setImageBitmap are redrawn upright for the current display rotation
 * using four prebuilt matrices. Button clicks go to an optional EventListener, and tapping the
 * image or background toggles the buttons. setDelegate must run before parseStreamData,
 * startImageShare or stopImageShare, which forward to the delegate.
 */
package com.zenrimex.cyvabex.imageshare;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvabex.R;
import com.cyvabex.view.CircleButton;
import com.cyvabex.view.Rotatable;
import com.cyvabex.view.TouchImageView;

public class ImageShareLayout extends RelativeLayout implements View.OnClickListener, ImageShareDelegate.Callback {
    private View mRootView;

    private TouchImageView mImage;

    private TextView mLoadingText;

    private ImageView mLoadingImage;

    private CircleButton mCircleButtonDoodleSwitch;

    private CircleButton mCloseButton;

    private CircleButton mPickImageButton;

    private EventListener mEventListener;

    private ImageShareDelegate mImageShareDelegate;

    /**
     * True from init until the first show, and again after destroy; hide leaves it unchanged.
     */
    private boolean mIsStopped;

    /**
     * Tracks button visibility so a tap on the image or background can toggle it.
     */
    private boolean mIsOperationsShowing;

    /**
     * The unrotated source, kept so each rotation is derived from the original and not from an
     * already rotated copy.
     */
    private Bitmap mBitmap;

    private WindowManager mWindowManager;

    /**
     * Indexed by Display.getRotation(), whose values run from 0 to 3.
     */
    private Matrix[] mMatrices;

    public ImageShareLayout(Context context) {
        super(context);
        init(context);
    }

    public ImageShareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Runs from both constructors, so code-built and inflated instances start in the same stopped
     * state with the buttons styled.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.image_share, this, true);
        mRootView = findViewById(R.id.image_share_layout);

        mImage = (TouchImageView) findViewById(R.id.image);
        mLoadingText = (TextView) findViewById(R.id.loading_text);
        mLoadingImage = (ImageView) findViewById(R.id.loading_image);
        mCircleButtonDoodleSwitch = (CircleButton) findViewById(R.id.call_button_doodle_switch);
        mCloseButton = (CircleButton) findViewById(R.id.close);
        mPickImageButton = (CircleButton) findViewById(R.id.pick_image);

        mCircleButtonDoodleSwitch.setOnClickListener(this);
        mCloseButton.setOnClickListener(this);
        mPickImageButton.setOnClickListener(this);
        mRootView.setOnClickListener(this);
        mImage.setOnClickListener(this);

        mLoadingText.setText(getContext().getString(R.string.Loading).concat("..."));

        colorNormalCircleButton(mCloseButton, R.drawable.image_share_close);
        colorNormalCircleButton(mPickImageButton, R.drawable.image_share_pick_image);
        colorNormalCircleButton(mCircleButtonDoodleSwitch, R.drawable.doodle_switch);

        mIsStopped = true;
        mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        mMatrices = new Matrix[4];
        initMatrices(mMatrices);
    }

    public void setEventListener(EventListener listener) {
        mEventListener = listener;
    }

    /**
     * The delegate holds this view only weakly, through its Callback reference.
     */
    public void setDelegate(ImageShareDelegate imageShareDelegate) {
        imageShareDelegate.setCallback(this);
        mImageShareDelegate = imageShareDelegate;
    }

    /**
     * Entry i is used when getRotation() returns i: 0 means no turn, 1 means -90°, 2 means 180°
     * and 3 means +90°.
     */
    private void initMatrices(Matrix[] matrices) {
        matrices[0] = new Matrix();

        matrices[1] = new Matrix();
        matrices[1].postRotate(-90);

        matrices[2] = new Matrix();
        matrices[2].postRotate(180);

        matrices[3] = new Matrix();
        matrices[3].postRotate(90);
    }

    /**
     * Resets zoom for the new image and hides the loading views shown by onStartAction.
     */
    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        updateImageRotation();
        mImage.resetZoom();
        hideLoadingViews();
    }

    /**
     * Rebuilds a filtered, rotated copy from mBitmap on each call, so repeated calls never add
     * rotations together. Does nothing before any bitmap is set.
     */
    public void updateImageRotation() {
        if (mBitmap != null) {
            int rotation = mWindowManager.getDefaultDisplay().getRotation();
            Bitmap image = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), mMatrices[rotation], true);
            mImage.setImageBitmap(image);
        }
    }

    /**
     * Clears the stopped flag and always brings the buttons back with the overlay.
     */
    public void show() {
        if (isStopped()) {
            mIsStopped = false;
        }

        showOperations();
        setVisibility(View.VISIBLE);
    }

    /**
     * Empties the view and shows the loading views, so the next show starts on the loading state;
     * mBitmap is kept, and updateImageRotation would put it back.
     */
    public void hide() {
        clearViews();
        setVisibility(View.INVISIBLE);
    }

    public boolean isStopped() {
        return mIsStopped;
    }

    public void showOperations() {
        mIsOperationsShowing = true;

        mCircleButtonDoodleSwitch.setVisibility(View.VISIBLE);
        mCloseButton.setVisibility(View.VISIBLE);
        mPickImageButton.setVisibility(View.VISIBLE);
    }

    public void hideOperations() {
        mIsOperationsShowing = false;

        mCircleButtonDoodleSwitch.setVisibility(View.INVISIBLE);
        mCloseButton.setVisibility(View.INVISIBLE);
        mPickImageButton.setVisibility(View.INVISIBLE);
    }

    /**
     * degree counts quarter turns, so 3 becomes 270. The close button is not in the list and does
     * not rotate.
     */
    public void onOrientationChanged(int degree) {
        Rotatable[] rotatables = new Rotatable[]{mCircleButtonDoodleSwitch, mPickImageButton};
        final int orientation = degree * 90;

        for (Rotatable rotatable : rotatables) {
            if (rotatable != null) {
                rotatable.setOrientation(orientation, true);
            }
        }
    }

    /**
     * Copies the root view's drawing cache to an RGB_565 bitmap without alpha, then frees the
     * cache so the copy stands alone. getDrawingCache returns null for a view with no size, and
     * the copy call would then throw.
     */
    public Bitmap getDrawableCache() {
        View view = mRootView;
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache().copy(Bitmap.Config.RGB_565, true);
        view.destroyDrawingCache();
        return bitmap;
    }

    /**
     * The listener calls are skipped when none is set, but tapping the image or background still
     * toggles the buttons.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close) {
            if (mEventListener != null) {
                mEventListener.onHideRequest();
            }
        } else if (id == R.id.pick_image) {
            if (mEventListener != null) {
                mEventListener.onRequestPickImage();
            }
        } else if (id == R.id.call_button_doodle_switch) {
            if (mEventListener != null) {
                mEventListener.onDoodleSwitch();
            }
        } else if (id == R.id.image || id == R.id.image_share_layout) {
            if (mEventListener != null) {
                mEventListener.onRequestHideSystemUI();
            }

            if (mIsOperationsShowing) {
                hideOperations();
            } else {
                showOperations();
            }
        }
    }

    /**
     * Gives each button the same stroke and colors for each state; only the icon differs.
     */
    private void colorNormalCircleButton(CircleButton button, int resId) {
        Resources r = getContext().getResources();

        button.setStroke(2, r.getColor(R.color.call_menu_default_stroke_color));
        button.setDisabledStroke(2, r.getColor(R.color.call_menu_default_disabled_stroke_color));

        button.setBackgroundNormalColor(r.getColor(R.color.call_menu_default_bg_video_normal_color));
        button.setBackgroundPressedColor(r.getColor(R.color.call_menu_default_bg_pressed_color));
        button.setBackgroundSelectedColor(r.getColor(R.color.call_menu_default_bg_selected_color));
        button.setBackgroundDisabledColor(r.getColor(R.color.call_menu_default_bg_disabled_color));

        button.setImageResource(resId);
    }

    private void showLoadingViews() {
        mLoadingText.setVisibility(View.VISIBLE);
        mLoadingImage.setVisibility(View.VISIBLE);
    }

    private void hideLoadingViews() {
        mLoadingText.setVisibility(View.INVISIBLE);
        mLoadingImage.setVisibility(View.INVISIBLE);
    }

    private void clearViews() {
        mImage.setImageBitmap(null);
        showLoadingViews();
    }

    /**
     * Shows loading first, because the image arrives later through setImageBitmap, which hides it.
     */
    @Override
    public void onStartAction() {
        showLoadingViews();
        show();
    }

    @Override
    public void onStopAction() {
        hide();
    }

    /**
     * Throws a NullPointerException if setDelegate was never called; startImageShare and
     * stopImageShare below need the delegate the same way.
     */
    public void parseStreamData(String sType, String sInfo) {
        mImageShareDelegate.callStreamDataReceived(sType, sInfo);
    }

    /**
     * Only marks the layout stopped; the delegate's own destroy is not called here.
     */
    public void destroy() {
        mIsStopped = true;
    }

    public void startImageShare(int callId) {
        mImageShareDelegate.startImageShare(callId);
    }

    public void stopImageShare() {
        mImageShareDelegate.stopImageShare();
    }

    public interface EventListener {
        void onHideRequest();

        void onDoodleSwitch();

        void onRequestPickImage();

        void onRequestHideSystemUI();
    }
}
