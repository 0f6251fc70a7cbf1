// Working replacement of PhotoView's attacher: taps on the image go to the listener, a double tap toggles a 2x zoom at the tapped point.
package cn.finalteam.galleryfinal.widget.zoonview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class PhotoViewAttacher {
    private final ImageView view;
    private OnPhotoTapListener listener;

    public PhotoViewAttacher(final ImageView imageView) {
        view = imageView;
        final GestureDetector detector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fractions of the view, whereas PhotoView uses the displayed image's bounds.
                if (listener != null) listener.onPhotoTap(view, e.getX() / view.getWidth(), e.getY() / view.getHeight());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // PhotoView steps through several zoom levels via its matrix; this stub scales the
                // whole view between 1 and 2.
                float scale = view.getScaleX() > 1 ? 1 : 2;
                view.setPivotX(e.getX());
                view.setPivotY(e.getY());
                view.setScaleX(scale);
                view.setScaleY(scale);
                return true;
            }
        });
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.listener = listener;
    }

    /** Shows the new image unzoomed. */
    public void update() {
        view.setScaleX(1);
        view.setScaleY(1);
    }

    public void cleanup() {
        view.setOnTouchListener(null);
        listener = null;
    }

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }
}
