/*
 * Static helpers for several unrelated jobs. String values are kept in a private SharedPreferences
 * file named "card". Images are loaded with Glide and cropped to a circle or to rounded corners.
 * The size of the app's cache directory is measured and that directory is emptied. The window can
 * also be set to full screen.
 */
package com.lorsaria.card.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.io.File;

public class TheUtils {

    /**
     * 缓存一个值
     */
    public static void huanCun(Context context, String value, String key) {
        // apply() saves in the background, but getHuanCun sees the new value at once. The
        // arguments are value first, then key.
        context.getSharedPreferences("card", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * 读取缓存，没有时返回 ""
     */
    public static String getHuanCun(Context context, String key) {
        return context.getSharedPreferences("card", Context.MODE_PRIVATE).getString(key, "");
    }

    public static void loadCircleImageView(Context context, String url, ImageView imageView) {
        load(context, url, imageView, -1);
    }

    public static void loadRound_CenterCrop_Image(Context context, String url, ImageView imageView, int radius) {
        load(context, url, imageView, radius);
    }

    // radius 小于 0 时裁成圆形
    private static void load(final Context context, String url, ImageView imageView, final int radius) {
        Glide.with(context).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                if (radius < 0) {
                    drawable.setCircular(true);
                } else {
                    drawable.setCornerRadius(radius);
                }
                view.setImageDrawable(drawable);
            }
        });
    }

    /**
     * 缓存大小，如 0.0KB、1.2MB
     */
    public static String getCacheSize(Context context) {
        // Adds up the bytes recursively and shows them in KB below 1024 KB, otherwise in MB. For
        // example, 1,572,864 bytes is 1536.0 KB, which is shown as 1.5MB.
        double kb = size(context.getCacheDir()) / 1024.0;
        return kb < 1024 ? String.format("%.1fKB", kb) : String.format("%.1fMB", kb / 1024);
    }

    /**
     * 清除缓存
     */
    public static void deleteCache(Context context) {
        delete(context.getCacheDir());
    }

    /**
     * listFiles returns null for anything that is not a readable directory, and such an entry
     * counts as 0.
     */
    private static long size(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += size(f);
            }
        }
        return size;
    }

    /**
     * Empties each subdirectory before deleting it, because File.delete only removes empty
     * directories. The cache directory itself is kept.
     */
    private static void delete(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                delete(f);
                f.delete();
            }
        }
    }

    /**
     * 全屏，在 setContentView 之前调用
     */
    public static void fullScreen(Activity activity) {
        // requestWindowFeature throws once content has been added to the window.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
