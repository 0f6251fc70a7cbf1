/*
 * Hosts the bottom tab bar and swaps the tab fragments inside R.id.fl_content, and runs a set of
 * start-up prompts. Every tab change goes through setTabSelection. It calls clearSelection to
 * reset all icons and hide every fragment created so far, posts a "fragemntClose" EventBus
 * message, then creates or shows the chosen fragment, tints the status bar and stores the tab in
 * application. Fragments are created on first selection and afterwards only hidden and shown, so
 * each instance lives across tab switches.
 */
package com.lorsaria.card.activitys;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.lorsaria.card.R;
import com.lorsaria.card.bean.MessageEvent;
import com.lorsaria.card.enums.TabbarEnum;
import com.lorsaria.card.fragments.AFragment;
import com.lorsaria.card.fragments.BFragment;
import com.lorsaria.card.fragments.BFragment_a;
import com.lorsaria.card.fragments.CampaignFragment;
import com.lorsaria.card.fragments.DFragment;
import com.lorsaria.card.fragments.a_fragment_redpackge;
import com.lorsaria.card.httputils.TheNote;
import com.lorsaria.card.utils.TheUtils;
import com.lorsaria.card.views.DeleteDialog;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MainActivity extends BaseActivity {

    /**
     * Tab icons: clearSelection sets each one to its _false image, and setTabSelection sets one to
     * _true. Icons and tabs are crossed: FAXIAN lights iv_daka and DAKA lights iv_faxian.
     */
    private ImageView iv_daka, iv_mubiao, iv_faxian, iv_wode, iv_center;
    private TextView tv_home_center;
    /**
     * 用于对Fragment进行管理
     */
    private FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press always shows the toast.
     */
    private long firstTime = 0;
    /**
     * Static handle to the latest instance, set in initData and not cleared in onDestroy.
     */
    public static MainActivity mainActivity;
    /**
     * Fragments made on first selection: cfragment for FAXIAN, centerfragment for DAKA, bfragment
     * for MUBIAO and dfragment for WODE.
     */
    private Fragment afragment, bfragment, cfragment, dfragment, centerfragment;

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        // The EventBus registration below runs before the first setTabSelection. This activity
        // therefore also receives the "fragemntClose" message posted on every tab switch.
        mainActivity = this;
        // 注册eventbus
        EventBus.getDefault().register(this); // 注册eventBus
        // Restores the tab last stored through application.setTab(...) at the end of setTabSelection;
        // setData then switches to FAXIAN.
        setTabSelection(application.getTab());
        // The center image has its own listener that selects CENTER directly, alongside the
        // ll_center row handled in onClick.
        iv_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabSelection(TabbarEnum.CENTER);
            }
        });

        // The red-packet dialog appears only when TheNote.isRedPacket is exactly 0. It uses the
        // framework fragment manager from getFragmentManager, not the support manager used for the
        // tabs.
        if (TheNote.isRedPacket == 0) {
            // 显示红包弹窗
            new a_fragment_redpackge(MainActivity.this, "0").show(getFragmentManager(), "dialog");
        }
        // Binds this device's push registration to the cached user id, with 1 as the JPush
        // sequence number.
        JPushInterface.setAlias(this, 1, TheUtils.getHuanCun(this, "userid"));
        System.out.println("==========" + TheUtils.getHuanCun(this, "userid"));
        com.always.library.utils.Logger.d("ggg", "通知===" + isNotificationEnabled(this));
        // When notifications look blocked, a two-button dialog is shown. The left button only
        // dismisses it; the right one dismisses it and opens the settings screen that fits the
        // running API level.
        if (!isNotificationEnabled(this)) {
            final DeleteDialog dialog = new DeleteDialog(this, "是否打开通知权限？");
            dialog.show();
            dialog.setOnLeftBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setOnRightBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    // API 21 and up opens the per-app notification settings, with the package name
                    // and uid passed as extras.
                    if (Build.VERSION.SDK_INT >= 21) {
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("app_package", getPackageName());
                        intent.putExtra("app_uid", getApplicationInfo().uid);
                    } else if (Build.VERSION.SDK_INT == 19) {
                        // On API 19 the app details screen opens, addressed by a package: URI.
                        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        Uri uri = Uri.parse("package:" + getPackageName());
                        intent.setData(uri);
                    } else if (Build.VERSION.SDK_INT < 9) {
                        // Below API 9 there is no app details settings action, so the intent
                        // targets the settings app's InstalledAppDetails class directly.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (Build.VERSION.SDK_INT <= 8) {
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setClassName("com.android.settings",
                                    "com.android.settings.InstalledAppDetails");
                            intent.putExtra("com.android.settings.ApplicationPkgName",
                                    getPackageName());
                        }
                    } else {
                        // The remaining levels (9 to 18, and 20) open the app details screen in a
                        // new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                    }
                    startActivity(intent);

                }
            });
        }

        // Both start-up flags in TheNote are compared with the string "1". Each one, when set,
        // opens its follow-up screen.
        if (TheNote.activitySuccess.equals("1")) {
            // 跳转挑战成功页面
            startActivity(Activity_finish.class);
        }
        com.always.library.utils.Logger.d("ggg", "TheNote.isUpgrade===" + TheNote.isUpgrade);
        if (TheNote.isUpgrade.equals("1")) {
            // 提示更新
            startActivity(Activity_update.class);
        }

    }

    /**
     * Asks AppOpsManager whether the post-notification op is allowed for this app's uid and
     * package. checkOpNoThrow and OP_POST_NOTIFICATION are reached by reflection. Any exception,
     * such as a missing method or field, makes it return false, and initData treats false as
     * notifications being off.
     */
    @TargetApi(19)
    private boolean isNotificationEnabled(Context context) {
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        // 通过反射调用checkOpNoThrow检查通知权限
        try {
            Class aClass = Class.forName(AppOpsManager.class.getName());
            Method checkOp = aClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotification = aClass.getDeclaredField("OP_POST_NOTIFICATION");
            // The field is static, so the object passed to get is ignored. The int read here is
            // the op code handed to checkOpNoThrow.
            int value = (int) opPostNotification.get(Integer.class);
            // Only MODE_ALLOWED counts as enabled; every other mode returns false.
            return ((int) checkOp.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void setData() {
        // 默认显示首页Fragment
        setTabSelection(TabbarEnum.FAXIAN);
    }

    @Override
    public void onClick(View v) {
        // Row ids map to tabs with names crossed: ll_faxian selects DAKA and ll_daka selects
        // FAXIAN. An unlisted id leaves te null, and the method returns without switching.
        TabbarEnum te = null;
        switch (v.getId()) {
            case R.id.ll_center:
                te = TabbarEnum.CENTER;
                break;
            case R.id.ll_faxian:
                te = TabbarEnum.DAKA;
                break;
            case R.id.ll_daka:
                te = TabbarEnum.FAXIAN;
                break;
            case R.id.ll_mubiao:
                // Before MUBIAO is selected, the static BFragment_a instance, if one exists, is
                // told to refresh.
                if (BFragment_a.bFragment_a != null) {
                    BFragment_a.bFragment_a.refreshe();
                }

                te = TabbarEnum.MUBIAO;
                break;
            case R.id.ll_wode:
                te = TabbarEnum.WODE;
                break;
        }
        if (te == null) {
            return;
        }
        setTabSelection(te);
    }

    /**
     * 根据传入的tab枚举来设置选中的tab页。
     *
     * @param tabEnum 要选中的tab页
     */
    public void setTabSelection(TabbarEnum tabEnum) {
        // One transaction per switch. Every created fragment is hidden and the chosen one is added
        // or shown in the same commit, so only the chosen fragment ends up visible.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 清除掉之前的选中状态
        clearSelection(transaction);
        // Posted on every switch, also to this activity's own onMessageEvent, which takes no
        // action on it.
        MessageEvent event = new MessageEvent("fragemntClose");
        EventBus.getDefault().post(event);
        CloseTheme();
        switch (tabEnum) {
            case FAXIAN:  //发现
                // FAXIAN uses setTranslucentStatusBBB, whose body matches setTranslucentStatus,
                // then tints the status bar white.
                if (Build.VERSION.SDK_INT >= 19) {
                    setTranslucentStatusBBB(true);
                    com.lzy.imagepicker.view.SystemBarTintManager tintManager = new com.lzy.imagepicker.view.SystemBarTintManager(MainActivity.this);
                    tintManager.setStatusBarTintEnabled(true);
                    // 使用颜色资源
                    tintManager.setStatusBarTintResource(R.color.white);
                }
                iv_daka.setImageResource(R.mipmap.daka_true);
                if (cfragment == null) {
                    // 如果cfragment为空，则创建一个并添加到界面上
                    cfragment = new CampaignFragment();
                    transaction.add(R.id.fl_content, cfragment);
                } else {
                    // 如果cfragment不为空，则直接将它显示出来
                    transaction.show(cfragment);
                }

                break;
            case DAKA:
                // DAKA lights iv_faxian and grows the center button to 145 px, up from the 130 px
                // that clearSelection restores. It then shows AFragment.
                iv_faxian.setImageResource(R.mipmap.faxian_true);

                ViewGroup.LayoutParams params = iv_center.getLayoutParams();
                params.height = 145;
                params.width = 145;
                iv_center.setLayoutParams(params);
                if (centerfragment == null) {
                    // 如果centerfragment为空，则创建一个并添加到界面上
                    centerfragment = new AFragment();
                    transaction.add(R.id.fl_content, centerfragment);
                } else {
                    // 如果centerfragment不为空，则直接将它显示出来
                    transaction.show(centerfragment);
                }
                if (Build.VERSION.SDK_INT >= 19) {
                    setTranslucentStatus(true);
                    // 创建状态栏的管理实例
                    com.lzy.imagepicker.view.SystemBarTintManager tintManager = new com.lzy.imagepicker.view.SystemBarTintManager(MainActivity.this);
                    // 激活状态栏设置
                    tintManager.setStatusBarTintEnabled(true);
                    // 使用颜色资源
                    tintManager.setStatusBarTintResource(R.color.white);
                }

                break;
            case MUBIAO:
                iv_mubiao.setImageResource(R.mipmap.mubiao_true);


                if (bfragment == null) {
                    // 如果bfragment为空，则创建一个并添加到界面上
                    bfragment = new BFragment();
                    transaction.add(R.id.fl_content, bfragment);
                } else {
                    // 如果bfragment不为空，则直接将它显示出来
                    transaction.show(bfragment);
                }
                // MUBIAO and WODE tint the status bar with themeColor, while FAXIAN and DAKA use
                // white.
                if (Build.VERSION.SDK_INT >= 19) {
                    setTranslucentStatus(true);
                    // 创建状态栏的管理实例
                    com.lzy.imagepicker.view.SystemBarTintManager tintManager = new com.lzy.imagepicker.view.SystemBarTintManager(MainActivity.this);
                    // 激活状态栏设置
                    tintManager.setStatusBarTintEnabled(true);
                    // 使用颜色资源
                    tintManager.setStatusBarTintResource(R.color.themeColor);
                }
                break;
            case WODE:
                iv_wode.setImageResource(R.mipmap.wode_true);

                if (dfragment == null) {
                    // 如果dfragment为空，则创建一个并添加到界面上
                    dfragment = new DFragment();
                    transaction.add(R.id.fl_content, dfragment);
                } else {
                    // 如果dfragment不为空，则直接将它显示出来
                    transaction.show(dfragment);
                }
                if (Build.VERSION.SDK_INT >= 19) {
                    setTranslucentStatus(true);
                    // 创建状态栏的管理实例
                    com.lzy.imagepicker.view.SystemBarTintManager tintManager = new com.lzy.imagepicker.view.SystemBarTintManager(MainActivity.this);
                    // 激活状态栏设置
                    tintManager.setStatusBarTintEnabled(true);
                    // 使用颜色资源
                    tintManager.setStatusBarTintResource(R.color.themeColor);
                }
                break;
            // CENTER arrives here. Nothing is added or shown, so after clearSelection the content
            // area stays empty.
            default:
                break;
        }

        // commitAllowingStateLoss lets a switch run even after the activity state has been saved.
        // The cost is that the change may be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
        // Every selected tab is stored, CENTER included.
        application.setTab(tabEnum);
    }

    /**
     * 清除掉所有的选中状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void clearSelection(FragmentTransaction transaction) {
        // Resets every icon to its _false image, the center label colour and the center button
        // size to 130x130 px. Fragments not yet created are null and are skipped when hiding.
        iv_daka.setImageResource(R.mipmap.daka_false);
        if (afragment != null) {
            transaction.hide(afragment);
        }

        iv_mubiao.setImageResource(R.mipmap.mubiao_false);
        if (bfragment != null) {
            transaction.hide(bfragment);
        }

        iv_faxian.setImageResource(R.mipmap.faxian_false);
        if (cfragment != null) {
            transaction.hide(cfragment);
        }

        iv_wode.setImageResource(R.mipmap.wode_false);
        if (dfragment != null) {
            transaction.hide(dfragment);
        }
        tv_home_center.setTextColor(getResources().getColor(R.color.home_center));
        ViewGroup.LayoutParams params = iv_center.getLayoutParams();
        params.height = 130;
        params.width = 130;
        iv_center.setLayoutParams(params);
        if (centerfragment != null) {
            transaction.hide(centerfragment);

        }


    }

    /**
     * Public entry that switches to DAKA, which shows AFragment.
     */
    public void set_TabIndex() {
        setTabSelection(TabbarEnum.DAKA);

    }

    /**
     * Sets or clears FLAG_TRANSLUCENT_STATUS and leaves the other window flag bits as they are. On
     * ORs the bit in; off ANDs the flags with its complement. Callers check SDK_INT >= 19 first,
     * because the flag exists only from KitKat.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Same body as setTranslucentStatus; only the FAXIAN branch calls it.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatusBBB(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private void CloseTheme() {
    }

    private void OpenTheme() {
    }

    /**
     * Double-back to exit. Only the first ACTION_DOWN of a back press counts (repeat count 0), so
     * holding the key does not exit. Example: a press at t=10000 with firstTime 0 gives 10000 >
     * 2000, so the toast shows, 10000 is stored and the event is consumed. A press at 11500 then
     * gives 1500, so finish() runs and the event still goes to super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
                return true;
            }
            finish();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData, so EventBus posts stop reaching this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getMessage().equals("open")) {
        } else if (event.getMessage().equals("close")) {
        }
    }

}
