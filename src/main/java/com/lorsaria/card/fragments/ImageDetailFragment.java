/*
 * Shows one image at full screen width with zoom support, and closes the host activity when the
 * photo is tapped. newInstance stores the URL in the fragment arguments and the second URL in a
 * static field. onCreate reads the URL back from the arguments. onCreateView attaches a
 * PhotoViewAttacher to the image view. onActivityCreated loads the bitmap with Glide, sizes the
 * view to the screen width while keeping the aspect ratio, and refreshes the attacher.
 * onDestroyView releases the attacher.
 */
package com.lorsaria.card.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.finalteam.galleryfinal.widget.zoonview.PhotoViewAttacher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.always.library.utils.ScreenUtils;
import com.lorsaria.card.R;

public class ImageDetailFragment extends Fragment {
    private String mImageUrl;
    private ImageView mImageView;

    int isVip;
    /**
     * The field is static, so every instance shares it and each newInstance call overwrites it. It
     * is not stored in the arguments.
     */
    private static String firsturl;
    private ProgressBar progressBar;
    private PhotoViewAttacher mAttacher;

    public static ImageDetailFragment newInstance(String imageUrl, String orignal_url) {
        final ImageDetailFragment f = new ImageDetailFragment();
        firsturl = orignal_url;
        final Bundle args = new Bundle();
        // The URL goes into the arguments because Android keeps the arguments when it recreates
        // the fragment.
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the URL is null.
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        mImageView = (ImageView) v.findViewById(R.id.image);

        // The attacher wraps the image view for zooming, and the tap listener below is set on the
        // attacher.
        mAttacher = new PhotoViewAttacher(mImageView);

        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View arg0, float arg1, float arg2) {
                // A tap anywhere on the photo finishes the whole host activity, not just this
                // fragment.
                getActivity().finish();
            }
        });
        progressBar = (ProgressBar) v.findViewById(R.id.loading);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Glide.with(getActivity())
                .load(mImageUrl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        int widthpx = resource.getWidth();
                        int heightpx = resource.getHeight();
                        //将图片按屏幕宽度等比调整大小
                        int changeHeight = ScreenUtils.getScreenWidth(getActivity()) * heightpx / widthpx;
                        ViewGroup.LayoutParams lp = mImageView.getLayoutParams();
                        lp.height = changeHeight;
                        lp.width = ScreenUtils.getScreenWidth(getActivity());
                        // firsturl is static and may be null if newInstance was never called in
                        // this process, so it is the argument here, not the receiver.
                        if (mImageUrl.equals(firsturl)) {

                        } else {
                        }
                        mImageView.setImageBitmap(resource);
                        // update makes the attacher recompute its zoom state for the newly set
                        // bitmap and the new view size.
                        mAttacher.update();

                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        mImageView.destroyDrawingCache();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The attacher made in onCreateView is released together with the view.
        mAttacher.cleanup();
    }
}
