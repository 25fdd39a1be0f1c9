/*
 * Maps a view's position and scale into an ancestor's coordinates, generates unique view ids, and
 * picks between old and new View APIs by SDK level. getRectRelativeTo builds on
 * getLocationRelativeTo, which writes to a static scratch array, so both should be called from one
 * thread at a time.
 */
package com.norrolor.base.util;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewUtils {

    /**
     * Scratch point reused by getLocationRelativeTo so no array is allocated per call.
     */
    private static final float[] tmpLocation = new float[2];
    /**
     * Id counter used only below API 17; starts at 1.
     */
    private static final AtomicInteger nextViewId = new AtomicInteger(1);

    /*
    * 根据给定的rootView，获取targetView在该rootView的矩形范围
    * */
    public static float getRectRelativeTo(View view,View ancestorView,Rect rect){
        // Starts from the view's own origin. Width and height are the measured sizes times the
        // accumulated scaleX. For example, a 100x40 view with scale 0.5 mapped to (10,20) gives
        // the rect (10,20,60,40).
        int xy[] = {0, 0};
        float scale = getLocationRelativeTo(view,ancestorView,xy,false);
        rect.set(
                xy[0],
                xy[1],
                (int)(xy[0] + view.getMeasuredWidth()*scale),
                (int)(xy[1] + view.getMeasuredHeight() * scale));
        return scale;
    }

    /*
    * 计算targetView在rootView中的准确位置
    * */
    public static float getLocationRelativeTo(View targetView,View rootView,int xy[],boolean includeSelfTransform){
        // On entry xy is a point in targetView's local space; it is overwritten with the mapped
        // result.
        tmpLocation[0] = xy[0];
        tmpLocation[1] = xy[1];
        float scale = 1.0F;
        // Walks from targetView up the parent chain, applying at each view its scroll offset, its
        // transform matrix, then its left/top offset in its parent. The scroll offset is skipped
        // for targetView unless includeSelfTransform is set. The walk stops at rootView, or at a
        // null parent, in which case the result is relative to the topmost view reached.
        for(View current = targetView;current != rootView;current = (View)current.getParent()) {
            if (current != null){
                if(current != targetView || includeSelfTransform) {
                    tmpLocation[0] -= current.getScrollX();
                    tmpLocation[1] -= current.getScrollY();
                }

                current.getMatrix().mapPoints(tmpLocation);

                tmpLocation[0] += current.getLeft();
                tmpLocation[1] += current.getTop();
                // Only scaleX is accumulated; getRectRelativeTo applies this one factor to both
                // axes.
                scale *= current.getScaleX();
            } else {
                break;
            }
        }
        xy[0] = Math.round(tmpLocation[0]);
        xy[1] = Math.round(tmpLocation[1]);
        return scale;
    }

    /**
     * Below API 17, ids come from nextViewId through a compare-and-set loop that wraps past
     * 16777215 back to 1. For example, when the counter holds 16777215, that value is returned and
     * the counter resets to 1.
     */
    public static int generateId(){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            int result;
            int newValue;
            do {
                result = nextViewId.get();
                newValue = result + 1;
                if(newValue > 16777215) {
                    newValue = 1;
                }
            } while(!nextViewId.compareAndSet(result, newValue));
            return result;
        } else {
            return View.generateViewId();
        }
    }

    /**
     * On API 16 and above the redraw is scheduled for the next animation frame; below that,
     * invalidate is called directly.
     */
    public static void postInvalidate(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.postInvalidateOnAnimation();
        } else {
            view.invalidate();
        }
    }

    public static void setBackgroundCompat(View view, Drawable background){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            view.setBackground(background);
        else
            view.setBackgroundDrawable(background);
    }

    // 注意16及以上的删除方法与15及以下的不同
    public static void removeGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        else
            view.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
    }
}
