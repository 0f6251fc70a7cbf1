/*
 * A dialog-style screen that downloads an APK from TheNote.DOWN_URL and hands it to the system
 * package installer. Tapping tv_consent checks the write-storage permission and, once it is
 * granted, shows an Update_dialog and starts downloadApkThread. The thread streams the file to
 * download/card.apk on external storage. As it goes it posts progress codes to a Handler that
 * updates the dialog on the main thread and calls installApk when the stream ends. The dialog's
 * left button sets cancelUpdate, which the thread checks after each chunk it writes.
 */
package com.lorsaria.card.activitys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lorsaria.card.R;
import com.lorsaria.card.httputils.TheNote;
import com.lorsaria.card.views.Update_dialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class Activity_update extends BaseActivity1
{
    private ImageView iv_finish;
    private TextView tv_consent;
    /**
     * DOWNLOAD and DOWNLOAD_FINISH are the msg.what codes the download thread sends to mHandler.
     * The first refreshes the progress text and the second starts installation.
     */
    private static final int DOWNLOAD = 1;
    private static final int DOWNLOAD_FINISH = 2;
    /**
     * Both permissions are requested together under request code 1, but onRequestPermissionsResult
     * checks only the first result, which is the write permission.
     */
    static final String[] PERMISSION = new String[]
            {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,//写入权限
                    Manifest.permission.READ_EXTERNAL_STORAGE,//读取权限
            };
    /* 下载保存路径 */
    private String mSavePath;/* 记录进度条数量 */
    /**
     * The download thread writes progress and mHandler reads it on the main thread, so it can be
     * one update ahead of the message that displays it.
     */
    private int progress; /* 是否取消更新 */
    /**
     * The dialog's cancel button sets this to true, and each new download resets it to false. The
     * copy loop tests it after every chunk it writes.
     */
    private boolean cancelUpdate = false;/* 进度条 */
    private ProgressBar mProgress;
    private Update_dialog update_dialog;
    private String versions = "";
    /**
     * When this equals "1", cancelling the download also finishes this activity.
     */
    private String issave = "";
    downloadApkThread thread;

    @Override
    protected int getContentView()
    {
        return R.layout.activity_update;
    }

    @Override
    protected void initData()
    {
        iv_finish.setOnClickListener(this);
        tv_consent.setOnClickListener(this);
    }

    /**
     * Each call constructs a new thread, and its mHandler field is created during that
     * construction on the calling thread. Both callers, onClick and onRequestPermissionsResult,
     * run on the main thread.
     */
    private void downloadApk()
    {
        thread = new downloadApkThread();
        thread.start();
    }

    /**
     * Looks for the file at the same path the download thread wrote, and returns without any
     * message when it is absent.
     */
    private void installApk()
    {
        File apkfile = new File(mSavePath, "card" + ".apk");
        if (!apkfile.exists())
        {
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        Uri apkfileuri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            apkfileuri = FileProvider.getUriForFile(Activity_update.this, "com.lorsaria.card.fileprovider", apkfile);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else
        {
            apkfileuri = Uri.fromFile(apkfile);
        }

        // This APK MIME type makes the system route the intent to the package installer.
        i.setDataAndType(apkfileuri,
                "application/vnd.android.package-archive");
        this.startActivity(i);
    }

    private class downloadApkThread extends Thread
    {
        @Override
        public void run()
        {
            try
            {
                /* 判断SD卡是否存在，并且是否具有读写权限 */
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
                {
                    /* 获取存储卡的路径 */
                    cancelUpdate = false;
                    // For example, a storage root of /storage/emulated/0 gives a save path of
                    // /storage/emulated/0/download.
                    String sdpath = Environment.getExternalStorageDirectory() + "/";
                    mSavePath = sdpath + "download";
                    URL url = new URL(TheNote.DOWN_URL);
                    /* 创建连接 */
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    /* 获取文件大小 */
                    int length = conn.getContentLength();
                    /* 创建输入流 */
                    InputStream is = conn.getInputStream();
                    File file = new File(mSavePath);
                    /* 判断文件目录是否存在 */
                    if (!file.exists())
                    {
                        // mkdir creates only the final directory, and its parent is the external
                        // storage root checked just above.
                        file.mkdir();
                    }
                    File apkFile = new File(mSavePath, "card" + ".apk");
                    // Any card.apk from an earlier run is removed, so the new file starts empty.
                    if (apkFile.exists())
                    {
                        apkFile.delete();
                    }
                    FileOutputStream fos = new FileOutputStream(apkFile);
                    // count is the running total of bytes read, and it drives the percentage
                    // below.
                    int count = 0;
                    /* 缓存 */
                    byte buf[] = new byte[1024];
                    /* 写入到文件中 */
                    do
                    {
                        // A read fills up to 1024 bytes and returns -1 at the end of the stream.
                        int numread = is.read(buf);
                        count += numread;
                        // The float division keeps the fraction before scaling. For example,
                        // 500,000 of 2,000,000 bytes gives (int)(0.25 * 100) = 25.
                        progress = (int) (((float) count / length) * 100);
                        /* 更新进度 */

                        mHandler.sendEmptyMessage(DOWNLOAD);
                        // End of stream sends DOWNLOAD_FINISH before leaving the loop, so
                        // installation starts only after a complete read. A loop ended by
                        // cancelUpdate never sends it.
                        if (numread <= 0)
                        {
                            /* 下载完成通知安装 */
                            mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                            break;
                        }
                        /* 写入文件 */
                        fos.write(buf, 0, numread);
                    } while (!cancelUpdate);/* 点击取消时退出循环 */

                    fos.close();
                    is.close();
                }
            } catch (MalformedURLException e)
            {
                // Both exception types are only printed, and control falls through to dismissing
                // the dialog.
                e.printStackTrace();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
            /* 取消下载对话框显示 */
            update_dialog.dismiss();
        }


        /* 在主线程中更新进度并安装 */
        private Handler mHandler = new Handler()
        {
            // This runs on the main thread because the Handler was built there, which lets it
            // touch the dialog and start the installer.
            @Override
            public void handleMessage(Message msg)
            {
                switch (msg.what)
                {
                    case DOWNLOAD:
                        /* 设置进度条 */

                        if (update_dialog != null)
                        {
                            // The null check covers a progress message that arrives before any
                            // dialog has been assigned.
                            update_dialog.setmProgressText(progress);
                        }
                        break;
                    case DOWNLOAD_FINISH:
                        /* 安装 APK文件 */
                        installApk();
                        break;
                    default:
                        break;
                }
            }
        };
    }


    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        WindowManager.LayoutParams layout_params = (WindowManager.LayoutParams) decorView.getLayoutParams();
        layout_params.gravity = Gravity.CENTER;
        layout_params.x = 10; //设置x坐标
        layout_params.y = 10; //设置y坐标
        // Width is 85% of the display width, for example 918 px on a 1080 px display. The x and y
        // offsets of 10 are applied relative to the centre gravity.
        layout_params.width = (int) (getWindowManager().getDefaultDisplay().getWidth() *0.85);
        layout_params.height *= 1; //设置window框的高度
        getWindowManager().updateViewLayout(decorView, layout_params);//必须
    }

    @Override
    protected void setData()
    {

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_consent:
                setPermissions();
                break;
        }
    }


    private void setPermissions()
    {
        // Only the write permission is checked. When it is granted, the download starts at once
        // without a prompt.
        int flag_write = ContextCompat.checkSelfPermission(Activity_update.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (flag_write != PackageManager.PERMISSION_GRANTED)
        {//权限是否开启
            // The answer arrives asynchronously in onRequestPermissionsResult under request code
            // 1.
            requestPermissions(PERMISSION, 1);
        } else
        {//有权限。直接执行其他操作
            showputong_DownloadDialog();
        }
    }

    private void showputong_DownloadDialog()
    {
        // Each attempt creates a fresh dialog and stores it in update_dialog, which the thread and
        // mHandler read later.
        update_dialog = new Update_dialog(Activity_update.this);
        update_dialog.show();
        update_dialog.setHeaderText("");
        update_dialog.setbtn_leftText("");
        update_dialog.setLeftVisibil(View.VISIBLE);
        update_dialog.setOnLeftBtnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Setting the flag stops the copy loop after the chunk currently being written, so
                // no DOWNLOAD_FINISH is sent and nothing is installed.
                cancelUpdate = true;
                update_dialog.dismiss();
                if (issave.equals("1"))
                {
                    finish();
                }
            }
        });
        // The download starts only after update_dialog is assigned and shown, so progress messages
        // find a dialog to update.
        downloadApk();//更新
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode)
        {
            case 1:
                // grantResults is empty when the permission request is interrupted, and in that
                // case nothing happens.
                if (grantResults.length > 0)
                {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    {//用户同意使用权限
                        showputong_DownloadDialog();
                    } else
                    {//用户不同意，向用户展示该权限作用
                        // On denial only a toast is shown. The user has to tap tv_consent again to
                        // retry.
                        Toast.makeText(Activity_update.this, "请在设置应用中打开读写手机权限权限", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            default:
                break;
        }
    }
}
