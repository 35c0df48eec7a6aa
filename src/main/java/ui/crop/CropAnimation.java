/*
 * Animates a crop view between two captured states: the overlay's crop window rectangle, eight
 * floats of bounds points and the image's nine-value matrix. setStartState and setEndState each
 * snapshot the overlay's crop window at the moment they are called, so whatever changes the
 * overlay between the two calls is what gets animated. On each frame applyTransformation
 * interpolates all three linearly and writes the results straight back to the overlay and the
 * image view.
 */
package ui.crop;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.theartofdev.edmodo.cropper.CropOverlayView;

public final class CropAnimation extends Animation implements Animation.AnimationListener {
    public final ImageView imageView;
    public final CropOverlayView cropOverlay;
    /**
     * Four points stored as x,y pairs, copied from the caller's array so later changes to that
     * array do not affect the animation.
     */
    public final float[] startPoints = new float[8];
    public final float[] endPoints = new float[8];
    public final RectF startRect = new RectF();
    public final RectF endRect = new RectF();
    public final float[] startMatrix = new float[9];
    public final float[] endMatrix = new float[9];
    /**
     * The current* rect and arrays are overwritten on every frame and passed to the views, so no
     * new objects are allocated per frame.
     */
    public final RectF currentRect = new RectF();
    public final float[] currentPoints = new float[8];
    public final float[] currentMatrix = new float[9];

    public CropAnimation(ImageView imageView, CropOverlayView cropOverlay) {
        this.imageView = imageView;
        this.cropOverlay = cropOverlay;
        // Runs for 300 ms with ease-in and ease-out; fillAfter keeps the final state, and the
        // instance listens to its own end event.
        setDuration(300L);
        setFillAfter(true);
        setInterpolator(new AccelerateDecelerateInterpolator());
        setAnimationListener(this);
    }

    public void setEndState(float[] points, Matrix matrix) {
        System.arraycopy(points, 0, this.endPoints, 0, 8);
        this.endRect.set(this.cropOverlay.getCropWindowRect());
        matrix.getValues(this.endMatrix);
    }

    public void setStartState(float[] points, Matrix matrix) {
        // reset() rewinds this Animation so the same instance can run again for the next change.
        reset();
        System.arraycopy(points, 0, this.startPoints, 0, 8);
        this.startRect.set(this.cropOverlay.getCropWindowRect());
        matrix.getValues(this.startMatrix);
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Each value is start + (end - start) * t, where t has already passed through the
        // interpolator; for example, left going from 20 to 100 at t = 0.5 gives 60.
        this.currentRect.left = this.startRect.left + ((this.endRect.left - this.startRect.left) * interpolatedTime);
        this.currentRect.top = this.startRect.top + ((this.endRect.top - this.startRect.top) * interpolatedTime);
        this.currentRect.right = this.startRect.right + ((this.endRect.right - this.startRect.right) * interpolatedTime);
        this.currentRect.bottom = this.startRect.bottom + ((this.endRect.bottom - this.startRect.bottom) * interpolatedTime);
        this.cropOverlay.setCropWindowRect(this.currentRect);
        for (int i = 0; i < this.currentPoints.length; i++) {
            this.currentPoints[i] = this.startPoints[i] + ((this.endPoints[i] - this.startPoints[i]) * interpolatedTime);
        }
        // The overlay receives the interpolated points together with the image view's current
        // width and height.
        this.cropOverlay.setBounds(this.currentPoints, this.imageView.getWidth(), this.imageView.getHeight());
        for (int i2 = 0; i2 < this.currentMatrix.length; i2++) {
            this.currentMatrix[i2] = this.startMatrix[i2] + ((this.endMatrix[i2] - this.startMatrix[i2]) * interpolatedTime);
        }
        // The interpolated values are written into the view's own matrix object, which is then set
        // back so the view applies it.
        Matrix m = this.imageView.getImageMatrix();
        m.setValues(this.currentMatrix);
        this.imageView.setImageMatrix(m);
        this.imageView.invalidate();
        this.cropOverlay.invalidate();
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Detaches the finished animation from the image view; the final values already sit in the
        // overlay and the image matrix.
        this.imageView.clearAnimation();
    }
}
