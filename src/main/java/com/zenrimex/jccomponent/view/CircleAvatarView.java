package com.zenrimex.jccomponent.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.cyvabex.R;

/**
 * A CircleAvatarView is a custom View of rendering avatar image with a circle or name character in it.
 */
@SuppressWarnings("unused")
public class CircleAvatarView extends View {

    private static final int DEFAULT_FILL_COLOR = Color.TRANSPARENT;
    private static final int DEFAULT_BORDER_COLOR = Color.BLACK;
    private static final int DEFAULT_BORDER_WIDTH = 0;
    private static final int DEFAULT_CHARACTER_COLOR = Color.WHITE;
    private static final int DEFAULT_CHARACTER_SIZE = 96;

    private int borderWidth;
    private int fillColor;
    private int borderColor;
    private int characterSize;
    private int characterColor;

    private RectF contentRect;
    private RectF borderRect;
    private float contentRadius;
    private float borderRadius;

    private Paint borderPaint;
    private Paint bitmapPaint;
    private Paint fillPaint;
    private Paint textPaint;

    private BitmapShader bitmapShader;
    private Bitmap avatarBitmap;
    private String character;

    public CircleAvatarView(Context context) {
        super(context);
        borderColor = DEFAULT_BORDER_COLOR;
        characterSize = DEFAULT_CHARACTER_SIZE;
        characterColor = DEFAULT_CHARACTER_COLOR;
        init();
    }

    public CircleAvatarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleAvatarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.CircleAvatarView, defStyleAttr, 0);
        borderWidth = a.getDimensionPixelSize(R.styleable.CircleAvatarView_cav_border_width, DEFAULT_BORDER_WIDTH);
        borderColor = a.getColor(R.styleable.CircleAvatarView_cav_border_color, DEFAULT_BORDER_COLOR);
        fillColor = a.getColor(R.styleable.CircleAvatarView_cav_fill_color, DEFAULT_FILL_COLOR);
        characterSize = a.getDimensionPixelSize(R.styleable.CircleAvatarView_cav_character_size,
                DEFAULT_CHARACTER_SIZE);
        characterColor = a.getColor(R.styleable.CircleAvatarView_cav_character_color, DEFAULT_CHARACTER_COLOR);
        // The TypedArray must be recycled after reading. init runs afterwards so setup applies the
        // values read.
        a.recycle();
        init();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The rects and shader matrix are rebuilt when the bounds change or the border width is
        // set; other setters do not recompute them.
        if (changed) {
            borderRect.set(calculateBounds());
            // The stroke is centred on its path, so the radius is pulled in by half the width on
            // each side to keep the whole ring inside the square. For a 100 px square with a 4 px
            // border the radius is 48 and the stroke covers 46 to 50.
            borderRadius = Math.min((borderRect.height() - borderWidth) / 2.0f,
                    (borderRect.width() - borderWidth) / 2.0f);

            contentRect.set(borderRect);
            if (borderWidth > 0) {
                // Inset by one pixel less than the border so the content circle overlaps the
                // ring's inner edge by a pixel and leaves no gap. With a 4 px border the content
                // radius is 47, against the ring's inner edge at 46.
                contentRect.inset(borderWidth - 1, borderWidth - 1);
            }
            contentRadius = Math.min(contentRect.height() / 2.0f, contentRect.height() / 2.0f);
            updateMatrix();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A bitmap takes precedence over fill and character. The border is drawn last, on top of
        // either.
        if (avatarBitmap != null) {
            canvas.drawCircle(contentRect.centerX(), contentRect.centerY(), contentRadius, bitmapPaint);
        } else {
            if (fillColor != Color.TRANSPARENT) {
                canvas.drawCircle(contentRect.centerX(), contentRect.centerY(), contentRadius, fillPaint);
            }
            if (!TextUtils.isEmpty(character)) {
                // Draw text in the vertical center of canvas.
                canvas.drawText(character, canvas.getWidth() / 2,
                        canvas.getHeight() / 2 - ((textPaint.descent() + textPaint.ascent()) / 2), textPaint);
            }
        }
        if (borderWidth > 0) {
            canvas.drawCircle(borderRect.centerX(), borderRect.centerY(), borderRadius, borderPaint);
        }
    }

    /**
     * Modifies the width of the border around this CircleAvatarView
     *
     * @param borderWidth The width in pixels of the border around this CircleAvatarView.
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        onLayout(true, getLeft(), getTop(), getRight(), getBottom());
        setup();
    }

    /**
     * Modifies the color of the border around this CircleAvatarView
     *
     * @param borderColor The color of the border around this CircleAvatarView.
     */
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        setup();
    }

    /**
     * Modifies the color of this CircleAvatarView itself.
     *
     * @param fillColor The color which will fill the whole circle.
     */
    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        setup();
    }

    /**
     * Sets the character name string.
     *
     * @param character A single character of the name which will be rendered in the circle.
     */
    public void setNameCharacter(String character) {
        checkText(character);
        this.character = character;
        setup();
    }

    /**
     * Modifies the size of the character name.
     *
     * @param characterSize The size of the character text.
     */
    public void setCharacterSize(int characterSize) {
        this.characterSize = characterSize;
        setup();
    }

    /**
     * Modifies the color of the character name.
     *
     * @param characterColor The color of the character text.
     */
    public void setCharacterColor(int characterColor) {
        this.characterColor = characterColor;
        setup();
    }

    /**
     * Modifies the content of this CircleAvatarView.
     *
     * @param bitmap The bitmap which renders in the circle exactly.
     */
    public void setAvatarBitmap(Bitmap bitmap) {
        this.avatarBitmap = bitmap;
        setup();
    }

    /**
     * Paints must exist before setup writes into them.
     */
    private void init() {
        contentRect = new RectF();
        borderRect = new RectF();
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setup();
    }

    private void setup() {
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(characterSize);
        textPaint.setColor(characterColor);

        if (null != avatarBitmap) {
            // CLAMP repeats edge pixels outside the bitmap.
            bitmapShader = new BitmapShader(avatarBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            bitmapPaint.setShader(bitmapShader);
            updateMatrix();
        }
        // postInvalidate also works off the UI thread.
        postInvalidate();
    }

    private RectF calculateBounds() {
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The circle uses the largest centred square inside the padding. A 120x80 view without
        // padding gives size 80, left 20, top 0.
        int size = Math.min(viewWidth, viewHeight);
        float left = getPaddingLeft() + (viewWidth - size) / 2f;
        float top = getPaddingTop() + (viewHeight - size) / 2f;

        return new RectF(left, top, left + size, top + size);
    }

    private void checkText(String text) {
        // Null or empty clears the text. Any other string must be exactly one UTF-16 char, or this
        // throws.
        if (!TextUtils.isEmpty(text) && text.length() != 1) {
            throw new RuntimeException("CircleAvatarView only support single character text.");
        }
    }

    private void updateMatrix() {
        if (null == avatarBitmap) {
            return;
        }
        float dx = 0, dy = 0;
        int bitmapWidth = avatarBitmap.getWidth();
        int bitmapHeight = avatarBitmap.getHeight();
        Matrix shaderMatrix = new Matrix();
        // Resets to identity before the scale is set.
        shaderMatrix.set(null);

        float scale;
        // Cross-multiplied aspect comparison that scales the bitmap to cover the content rect,
        // cropping the longer side. For a 200x100 bitmap in a 100x100 rect, scale is 1 and dx is
        // -50, centring the crop.
        if (bitmapWidth * contentRect.height() > contentRect.width() * bitmapHeight) {
            scale = contentRect.height() / bitmapHeight;
            dx = (contentRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = contentRect.width() / bitmapWidth;
            dy = (contentRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // The shader maps bitmap coordinates into view coordinates, so the content origin is added
        // to place the image under the circle.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + contentRect.left, (int) (dy + 0.5f) + contentRect.top);

        bitmapShader.setLocalMatrix(shaderMatrix);
    }
}
