/*
 * Draws an animated status badge: a logo disc with a tinted background, label and icon, with
 * rotating gradient arcs around it while the start status is shown. setStatus swaps the logo's
 * text and icon, then runs a fade animator. Each fade update blends the logo color towards the
 * status color, moves the background inset and sets the arc alpha. Entering the start status also
 * restarts an endless rotation animator. Both animators call invalidateSelf on each update, and
 * draw paints the arcs first and the logo over them.
 */
package com.norrolor.accele.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.norrolor.accele.AcceleResources;
import com.norrolor.base.util.Logger;
import com.norrolor.base.util.TextMeasure;

public class AcceleDrawable extends Drawable
{
    private static final Interpolator INTERPOLATOR = new LinearInterpolator();

    /**
     * Counts completed rotation cycles since the rotation animator last started; zero means the
     * first cycle, whose step grows with the fraction.
     */
    private float cycleCount;

    private AcceleStatus status = AcceleStatus.STATUS_ACCELE_STOP;
    /**
     * Status before the latest setStatus call; updateFade and computeDuration read it to tell
     * whether the arcs are fading out.
     */
    private AcceleStatus previousStatus = status;
    private ArcDrawer arcDrawer;
    private LogoDrawer  logoDrawer;

    private ValueAnimator rotateAnimator;
    private ValueAnimator fadeAnimator;

    public AcceleDrawable(Context context)
    {
        arcDrawer = new ArcDrawer(context, this);
        logoDrawer = new LogoDrawer(context, this);

        logoDrawer.setText(status.text);
        logoDrawer.setIcon(status.icon);

        initAnimators();
    }

    /**
     * Blends each ARGB channel linearly by ratio, from 0 to 1. For example, ratio 0.5 takes
     * 0xFF000000 towards 0xFFFFFFFF to 0xFF7F7F7F. Shifts bind looser than +, so each channel is
     * summed before it is shifted.
     */
    private int blendColor(float ratio, int from, int to)
    {
        int alpha = 0xFF & from >> 24;
        int red = 0xFF & from >> 16;
        int green = 0xFF & from >> 8;
        int blue = 0xFF & from;
        return alpha + (int)(((0xFF & to >> 24) - alpha) * ratio) << 24| red + (int)(((0xFF & to >> 16) - red) * ratio) << 16| green + (int)(((0xFF & to >> 8) - green) * ratio) << 8| blue + (int)(((0xFF & to) - blue) * ratio);
    }

    /**
     * Blends from the snapshot taken when the last fade ended or was cancelled, not from the
     * current color, so fraction 0 gives the snapshot and 1 the status color.
     */
    private void updateLogoColor(float fraction)
    {
        int from = logoDrawer.getBlendStartColor();
        int to = status.color;
        if (from != to)
            logoDrawer.setColor(blendColor(fraction, from, to));
    }

    /**
     * Adds a step to the arc rotation on each update rather than setting an absolute angle. In the
     * first cycle the step is fraction*45, growing from 0 to 45 degrees per update, and after the
     * first repeat it stays at 45. For example, rotation 350 plus step 45 gives 395 % 360 = 35.
     * Past the middle of a cycle the arcs switch to large mode, which onAnimationStart resets.
     */
    private void rotate(float fraction, boolean fromRepeat)
    {
        float rotation = arcDrawer.getRotation();
        float step;
        if (cycleCount > 0.0F)
            step = 45.0F;
        else
            step = fraction * 45.0F;
        rotation = (rotation + step) % 360.0F;
        arcDrawer.setRotation(rotation);

        if (fraction > 0.5F)
            arcDrawer.setLarge(true);
    }

    private void initAnimators()
    {
        // Runs in restarting 5 second cycles with no end, so it stops only through cancel from
        // stop, setStatus or the fade listener.
        this.rotateAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        rotateAnimator.addUpdateListener(animation -> {
            rotate(((Float) animation.getAnimatedValue()), false);
            AcceleDrawable.this.invalidateSelf();
        });
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setInterpolator(INTERPOLATOR);
        rotateAnimator.setDuration(5000L);
        rotateAnimator.addListener(new AnimatorListenerAdapter()
        {
            public void onAnimationCancel(Animator animator)
            {
                arcDrawer.logEnd();
            }

            public void onAnimationEnd(Animator animator)
            {
                arcDrawer.logEnd();
            }

            // Each repeat adds a full 45 degree step and raises the count, which moves rotate out
            // of its first-cycle branch.
            public void onAnimationRepeat(Animator animator)
            {
                rotate(1.0F, true);
                cycleCount = (1.0F + cycleCount);
            }

            public void onAnimationStart(Animator animator)
            {
                cycleCount = 0.0F;
                arcDrawer.setLarge(false);
            }
        });
        // Its duration is set by setStatus through computeDuration before each start.
        fadeAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        fadeAnimator.addUpdateListener(animation -> {
            updateFade(((Float) animation.getAnimatedValue()));
            AcceleDrawable.this.invalidateSelf();
        });
        fadeAnimator.addListener(new AnimatorListenerAdapter()
        {
            // Runs when setStatus cancels a running fade, after the status field already holds the
            // new value, so the rotation stops unless the new status is start. resetInset captures
            // the inset and color reached, so the next fade resumes from there.
            public void onAnimationCancel(Animator animator)
            {
                if (status != AcceleStatus.STATUS_ACCELE_START)
                    rotateAnimator.cancel();
                logoDrawer.resetInset();
            }

            // A fade that ends normally does the same, so the rotation keeps running only under
            // the start status.
            public void onAnimationEnd(Animator animator)
            {
                if (status != AcceleStatus.STATUS_ACCELE_START)
                    rotateAnimator.cancel();
                logoDrawer.resetInset();
            }
        });
        fadeAnimator.setInterpolator(INTERPOLATOR);
    }

    /**
     * Entering start shrinks the background inset towards zero and raises the arc alpha from 0 to
     * 255. Leaving start grows the inset back to its base and lowers the alpha. min keeps the
     * alpha from rising above what it already holds: alpha 100 at fraction 0.2 stays 100 rather
     * than becoming 204. Any other change snaps to the base inset with the arcs hidden.
     */
    private void updateFade(float fraction)
    {
        updateLogoColor(fraction);
        if (status == AcceleStatus.STATUS_ACCELE_START)
        {
            logoDrawer.updateInset(fraction, true);
            arcDrawer.setAlpha((int)(255.0F * fraction));
            return;
        }
        if (previousStatus == AcceleStatus.STATUS_ACCELE_START)
        {
            logoDrawer.updateInset(fraction, false);
            arcDrawer.setAlpha((int)Math.min(arcDrawer.getAlpha(), (1.0F - fraction) * 255.0F));
            return;
        }
        logoDrawer.updateInset(1.0F, false);
        arcDrawer.setAlpha(0);
    }

    /**
     * Scales the 500 ms fade by how much of the inset change is left, so an interrupted fade
     * continues at the same speed. With base inset 20 and current inset 10, entering start gives
     * 10/20*500 = 250 ms, and leaving start gives (1 - 10/20)*500 = 250 ms. A zero inset, an inset
     * equal to the base, or a change that does not involve start keeps the full 500 ms.
     */
    private long computeDuration()
    {
        float currentInset = logoDrawer.getCurrentInset();
        float baseInset = logoDrawer.getBaseInset();
        long duration = 500L;
        if (currentInset != 0.0F && baseInset != 0.0F && baseInset != currentInset
                && (status == AcceleStatus.STATUS_ACCELE_START || previousStatus == AcceleStatus.STATUS_ACCELE_START))
        {
            if (status == AcceleStatus.STATUS_ACCELE_START)
                currentInset /= baseInset;
            else
                currentInset = 1.0F - currentInset / baseInset;
            duration = (long) (currentInset * 500.0F);
        }
        return duration;
    }

    /**
     * Cancelling the fade first lets its listener reset the inset and color snapshot; the rotation
     * is then cancelled whatever the status.
     */
    public void stop()
    {
        this.fadeAnimator.cancel();
        this.rotateAnimator.cancel();
    }

    /**
     * Both status fields must be set before the fade is cancelled, because the cancel listener and
     * computeDuration read them. Restarting the rotation resets cycleCount and the small arc mode
     * through onAnimationStart.
     */
    public void setStatus(AcceleStatus status)
    {
        previousStatus = this.status;
        this.status = status;

        logoDrawer.setText(this.status.text);
        logoDrawer.setIcon(this.status.icon);

        fadeAnimator.cancel();
        fadeAnimator.setDuration(computeDuration());
        fadeAnimator.start();

        if (this.status == AcceleStatus.STATUS_ACCELE_START)
        {
            rotateAnimator.cancel();
            rotateAnimator.start();
        }
    }

    public void draw(@NonNull Canvas canvas)
    {
        arcDrawer.draw(canvas);
        logoDrawer.draw(canvas);
    }

    /**
     * This alpha belongs to the arcs only, and the next fade update overwrites a value set from
     * outside.
     */
    public int getAlpha()
    {
        return arcDrawer.getAlpha();
    }

    public void setAlpha(int alpha)
    {
        arcDrawer.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter)
    {

    }

    public int getOpacity()
    {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Rotating ring of gradient arcs whose rectangle and shader are cached and rebuilt only while
     * dirty.
     */
    private static class ArcDrawer
    {
        private boolean large;
        /**
         * Set at construction and by setLarge; changes to the host bounds do not set it.
         */
        private boolean dirty = true;
        private int alpha = 0;
        private float rotation;
        private float strokeWidth = 10.0F;
        private Drawable host;
        private RectF arcBounds = new RectF();
        private final Paint paint = new Paint();

        ArcDrawer(Context context, Drawable host)
        {
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setDither(true);
            this.host = host;
        }

        /**
         * Centers the arc rectangle on the host. For minSide 270 and stroke 10 the radius is (10 +
         * 270*0.8518519)/2 + 15 = 135. Empty host bounds return false and leave dirty set, so the
         * next draw retries. Large mode uses a shorter second gradient stop.
         */
        private boolean updateBounds()
        {
            Rect bounds;
            int minSide;
            int centerX;
            if (dirty)
            {
                bounds = host.getBounds();
                if (bounds.isEmpty())
                    return false;
                dirty = false;

                minSide = Math.min(bounds.width(), bounds.height());
                centerX = bounds.centerX();
                int centerY = bounds.centerY();
                float radius = (strokeWidth + minSide * 0.8518519F) / 2.0F + 15.0F;

                float left = centerX - radius;
                float top = centerY - radius;
                float right = centerX + radius;
                float bottom = radius + centerY;
                arcBounds.set(left, top, right, bottom);

                Shader shader = this.large ? new SweepGradient(bounds.centerX(), bounds.centerY(), new int[] { 3721701, -13055515 }, new float[] { 0.0F, 0.18611111F }):
                        new SweepGradient(bounds.centerX(), bounds.centerY(), new int[] { 3721701, -13055515 }, new float[] { 0.0F,  0.41666666F });

                paint.setShader(shader);
                paint.setStrokeWidth(strokeWidth);
            }
            return !this.arcBounds.isEmpty();
        }

        float getRotation()
        {
            return rotation;
        }

        void setRotation(float rotation)
        {
            this.rotation = rotation;
        }

        void setAlpha(int alpha)
        {
            this.alpha = alpha;
        }

        /**
         * restoreToCount undoes both this rotation and the extra ones made in drawArcs.
         */
        void draw(Canvas canvas)
        {
            if (updateBounds())
            {
                int saveCount = canvas.save();
                canvas.rotate(this.rotation, this.arcBounds.centerX(), this.arcBounds.centerY());
                drawArcs(canvas);
                canvas.restoreToCount(saveCount);
            }
        }

        /**
         * Only a real change marks the geometry dirty, so the calls on each rotation update do not
         * rebuild the shader.
         */
        void setLarge(boolean large)
        {
            if ((large != this.large))
            {
                this.large = large;
                dirty = true;
            }
        }

        int getAlpha()
        {
            return alpha;
        }

        void drawArcs(Canvas canvas)
        {
            // Drawing is skipped only when the target alpha is zero and the paint already has zero
            // alpha, so the first frame after fading to zero still updates the paint.
            if ((this.alpha != 0) || (this.paint.getAlpha() != this.alpha))
            {
                this.paint.setAlpha(this.alpha);
                // Large mode draws three 67 degree arcs 120 degrees apart. Small mode draws two
                // 150 degree arcs facing each other. The rotations add up on the canvas, and draw
                // undoes them.
                if (this.large)
                {
                    canvas.drawArc(arcBounds, 0.0F, 67.0F, false, this.paint);
                    canvas.rotate(120.0F, arcBounds.centerX(), arcBounds.centerY());
                    canvas.drawArc(arcBounds, 0.0F, 67.0F, false, this.paint);
                    canvas.rotate(120.0F, arcBounds.centerX(), arcBounds.centerY());
                    canvas.drawArc(arcBounds, 0.0F, 67.0F, false, this.paint);
                }
                else
                {
                    canvas.drawArc(arcBounds, 0.0F, 150.0F, false, this.paint);
                    canvas.rotate(180.0F, arcBounds.centerX(), arcBounds.centerY());
                    canvas.drawArc(arcBounds, 0.0F, 150.0F, false, this.paint);
                }
            }
        }

        void logEnd()
        {
            Logger.log("AcceleStatusDrawable", "");
        }
    }

    /**
     * Logo图标
     */
    private static class LogoDrawer
    {
        private boolean dirty = true;
        private Drawable host;
        private Drawable icon;
        private final TextPaint textPaint;
        private Drawable background;


        /**
         * Holds the color snapshot used as the start of the next blend.
         */
        private int blendStartColor;
        /**
         * Gap between the outer background square and the disc at rest, fixed on the first layout.
         */
        private float baseInset;
        private RectF circleBounds;
        /**
         * Inset a fade starts from; resetInset refreshes it from the actual outer bounds.
         */
        private float currentInset;
        private final Paint ringPaint = new Paint();
        private Rect iconBounds;
        private Rect outerBounds;
        private String text;

        private float textY;
        private float textX;
        private Shader shader;
        private int color;

        /**
         * The background must be loaded before setColor, which tints it. White is both the first
         * color and the first blend start.
         */
        LogoDrawer(Context context, Drawable host)
        {
            this.host = host;

            ringPaint.setAntiAlias(true);
            ringPaint.setStyle(Paint.Style.STROKE);
            ringPaint.setStrokeCap(Paint.Cap.ROUND);
            ringPaint.setDither(true);
            ringPaint.setStyle(Paint.Style.FILL);

            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextAlign(Paint.Align.LEFT);

            background = ContextCompat.getDrawable(context, AcceleResources.drawable.accele_bg);

            setColor(Color.WHITE);
            blendStartColor = Color.WHITE;
            color = Color.WHITE;
        }

        private void drawIcon(Canvas canvas)
        {
            if (icon != null)
            {
                icon.setBounds(iconBounds);
                icon.draw(canvas);
            }
        }

        private void drawText(Canvas canvas)
        {
            if (!TextUtils.isEmpty(text))
            {
                canvas.drawText(text, textX, textY, textPaint);
            }
        }

        /**
         * Fills the disc with the radial gradient, then clears the shader so the 1 pixel outline
         * uses a plain color.
         */
        private void drawRing(Canvas canvas)
        {
            ringPaint.setShader(this.shader);
            ringPaint.setStyle(Paint.Style.FILL);
            canvas.drawOval(this.circleBounds, ringPaint);
            ringPaint.setShader(null);
            ringPaint.setColor(-15918554);
            ringPaint.setStrokeWidth(1.0F);
            ringPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(this.circleBounds.centerX(), this.circleBounds.centerY(), this.circleBounds.height() / 2.0F, ringPaint);
        }

        /**
         * The disc, outer square, text size and gradient are laid out once, on the first non-empty
         * bounds, so later size changes do not move them. With minSide 270, half is 135, the disc
         * radius is 135*0.8518519 = 115, the inset is 20 and the text size is 22.5. Text and icon
         * positions are recomputed whenever dirty.
         */
        private boolean updateBounds()
        {
            Rect bounds = this.host.getBounds();
            if (!bounds.isEmpty())
            {
                if (!dirty)
                    return true;
                dirty = false;
                int minSide = Math.min(bounds.width(), bounds.height());
                int centerX = bounds.centerX();
                int centerY = bounds.centerY();
                if (outerBounds == null)
                {
                    outerBounds = new Rect();
                    iconBounds = new Rect();
                    circleBounds = new RectF();
                    int half = minSide >> 1;
                    this.outerBounds.set(centerX - half, centerY - half, centerX + half, centerY + half);
                    float radius = half * 0.8518519F;
                    this.currentInset = (half - radius);
                    this.baseInset = this.currentInset;
                    this.circleBounds.set(centerX - radius, centerY - radius, radius + centerX, radius + centerY);
                    this.textPaint.setTextSize(0.083333336F * this.outerBounds.height());
                    this.shader = new RadialGradient(this.circleBounds.centerX(), this.circleBounds.centerY(), radius, new int[] { -13614510, -14536385 }, null, Shader.TileMode.CLAMP);
                }
                if (!TextUtils.isEmpty(this.text))
                {
                    TextMeasure.FontSize fontSize = TextMeasure.measureTextSize(this.textPaint, this.text);
                    this.textX = (this.circleBounds.centerX() - (fontSize.width >> 1));
                    // For half 135 the text top is 0.19444445*135 = 26.25 below the disc center,
                    // and the measured height is added to give the y passed to drawText.
                    float top = this.circleBounds.centerY() + 0.19444445F * (minSide >> 1);
                    this.textY = (top + fontSize.height);
                }
                if (this.icon != null)
                {
                    // For half 135 the icon is 42 tall, and its width keeps the intrinsic aspect
                    // ratio: a 48 by 48 icon gives halfWidth 24*42/48 = 21. Its bottom edge sits
                    // on the center line.
                    int iconHeight = (int)((minSide >> 1) * 0.3148148F);
                    int halfWidth = (this.icon.getIntrinsicWidth() >> 1) * iconHeight / this.icon.getIntrinsicHeight();
                    this.iconBounds.set(centerX - halfWidth, centerY - iconHeight, halfWidth + centerX, centerY);
                }
                return !this.outerBounds.isEmpty();
            }
            return false;
        }

        /**
         * Reads the inset back from the int-rounded outer bounds, so after a completed start fade
         * it is near zero. It also snapshots the current, possibly mid-blend, color as the next
         * blend's start, and does nothing before the first layout.
         */
        void resetInset()
        {
            if (outerBounds != null)
            {
                currentInset = ((outerBounds.width() - circleBounds.width()) / 2.0F);
                blendStartColor = color;
            }
        }

        /**
         * Entering start moves the inset linearly from currentInset to 0, and otherwise from
         * currentInset to baseInset. For current 0 and base 20, fraction 0.5 gives 10.
         */
        void updateInset(float fraction, boolean starting)
        {
            float inset;
            if (starting)
                inset = (1.0F - fraction) * currentInset;
            else
                inset = currentInset + fraction * (baseInset - currentInset);
            if (outerBounds != null)
                outerBounds.set((int)(circleBounds.left - inset), (int)(circleBounds.top - inset), (int)(inset + circleBounds.right), (int)(circleBounds.bottom + inset));
        }

        /**
         * SRC_IN replaces the color of each opaque background and icon pixel while keeping its
         * alpha.
         */
        void setColor(int color)
        {
            this.color = color;
            background.setColorFilter(this.color, PorterDuff.Mode.SRC_IN);
            textPaint.setColor(this.color);
            if (icon != null)
                icon.setColorFilter(this.color, PorterDuff.Mode.SRC_IN);
        }

        /**
         * Layers are drawn background, disc, text, icon, so each later one covers the earlier
         * ones.
         */
        void draw(Canvas canvas)
        {
            if (updateBounds())
            {
                int saveCount = canvas.save();
                drawBackground(canvas);
                drawRing(canvas);
                drawText(canvas);
                drawIcon(canvas);
                canvas.restoreToCount(saveCount);
            }
        }

        /**
         * The new icon gets the current tint at once, and dirty makes the next layout recompute
         * its bounds.
         */
        void setIcon(Drawable icon)
        {
            this.icon = icon;
            this.icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            dirty = true;
        }

        /**
         * Unchanged text leaves the cached layout in place.
         */
        void setText(String text)
        {
            if (!text.equals(this.text))
            {
                this.text = text;
                dirty = true;
            }
        }

        int getBlendStartColor()
        {
            return blendStartColor;
        }

        void drawBackground(Canvas canvas)
        {
            this.background.setBounds(this.outerBounds);
            this.background.draw(canvas);
        }

        float getCurrentInset()
        {
            return currentInset;
        }

        float getBaseInset()
        {
            return baseInset;
        }
    }
}
