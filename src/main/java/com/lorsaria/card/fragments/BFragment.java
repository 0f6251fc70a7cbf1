/*
 * Floats banners with a name and an amount from right to left across a container. GetBullet posts
 * the user and channel ids as JSON to TheNote.bullet; on success it stores the list in a TanmuBean
 * and, when the container is empty and no thread is recorded, starts a CreateTanmuThread that
 * sends one item to MyHandler every 2 seconds. MyHandler calls showTanmu, which adds an animated
 * TextViewC at a free row from getRandomTopMargin. When the last banner's animation ends and frees
 * its row, GetBullet fetches again. onPause, hiding, and onStart with startType 1 stop the thread
 * and clear the shared counters.
 */
package com.lorsaria.card.fragments;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorsaria.card.R;
import com.lorsaria.card.activitys.Share_dialog_Activity;
import com.lorsaria.card.bean.BulletEntity;
import com.lorsaria.card.httputils.TheNote;
import com.lorsaria.card.utils.AnimationHelper;
import com.lorsaria.card.utils.Base64Util;
import com.lorsaria.card.utils.ScreenUtils;
import com.lorsaria.card.utils.TextViewC;
import com.lorsaria.card.utils.TheUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BFragment extends BaseFragment {

    private RelativeLayout tanmu_container;

    private TextView tv_comit;
    /**
     * 0 while no thread has been started for the current cycle; set to 1 on start and back to 0 by
     * each stop path, and onSuccess starts a thread only when it is 0 and mStart is null.
     */
    private int mType = 0;
    /**
     * Worked out lazily from the container height on first use and cached after that.
     */
    private int linesCount, validHeightSpace;
    private TanmuBean tanmuBean;

    private Thread mStart;
    /**
     * Points at the instance that last ran initData; onDestroy clears it only if it still points
     * at this instance.
     */
    public static BFragment install;

    /**
     * When onStart sees 1 here, it stops any running thread instead of fetching, then resets the
     * flag to 0.
     */
    public static int startType = 0;
    /**
     * While this is 1, a new CreateTanmuThread posts nothing; the thread sets it once every item
     * has started, and onStart and onHiddenChanged reset it to 0 before fetching.
     */
    public static int runtype = 0;


    /**
     * Holds the topMargin of each banner on screen; a margin is added when a row is chosen and
     * removed when its animation ends, and an empty set triggers a refetch.
     */
    private Set<Integer> existMarginValues = new HashSet<>();//存放不同的topMargin

    private MyHandler handler;

    /**
     * Set to the item count on each fetch and lowered by one as each banner's animation starts, so
     * 0 means every item has begun moving.
     */
    private int countcount;

    @Override
    protected void setData() {

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_b;
    }

    @Override
    protected void initData() {

        tv_comit.setOnClickListener(this);

        // Set only here; showTanmu and the handler work through the instance itself.
        install = this;
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //hidden 隐藏了
        if (hidden) {
            if (mStart != null) {
                mStart.interrupt();
                handler.ref.clear();
                mStart = null;
                existMarginValues.clear();
                countcount = 0;
                mType = 0;
            }
        } else {
            // Refetches only when idle: no items waiting to start and no rows occupied.
            if (countcount == 0 && existMarginValues.size() == 0) {
                startType = 0;
                runtype = 0;
                GetBullet();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comit:
                startActivity(Share_dialog_Activity.class);
                break;

        }
    }

    @Override
    public View getScrollableView() {
        return null;
    }

    /**
     * Display settings plus the fetched items; getRandomTopMargin uses minTextSize*(1+range) as
     * the row height, 16*1.5 = 24 dp by default.
     */
    public class TanmuBean {
        private int color = Color.parseColor("#ffffff");

        private int minTextSize = 16;

        private float range = 0.5f;

        private BulletEntity.DataBean.BulletListBean[] items;

        public int getColor() {
            return color;
        }

        public BulletEntity.DataBean.BulletListBean[] getItems() {
            return items;
        }

        public int getMinTextSize() {
            return minTextSize;
        }

        public float getRange() {
            return range;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setItems(BulletEntity.DataBean.BulletListBean[] items) {
            this.items = items;
        }

        public void setMinTextSize(int minTextSize) {
            this.minTextSize = minTextSize;
        }

        public void setRange(float range) {
            this.range = range;
        }


    }

    /**
     * 弹幕开始线程
     */
    private class CreateTanmuThread implements Runnable {

        /**
         * Runs on its own thread and sleeps between posts, so a list of 5 items takes about 10
         * seconds to post.
         */
        @Override
        public void run() {
            // The items are fixed when the thread starts; each message carries its own item, so
            // a refetch that replaces the list does not shift what is shown.
            BulletEntity.DataBean.BulletListBean[] items = tanmuBean.getItems();
            int length = items.length;
            if (runtype == 0) {
                for (int i = 0; i < length; i++) {
                    handler.obtainMessage(1, items[i]).sendToTarget();
                    // SystemClock.sleep does not return early on an interrupt but keeps it set,
                    // so a thread stopped while asleep ends here instead of posting beside the
                    // thread of the next start.
                    SystemClock.sleep(2000);
                    if (Thread.currentThread().isInterrupted()) break;
                    // Ends the loop and marks runtype 1 once every started banner has been counted
                    // down.
                    if (countcount == 0) {
                        runtype = 1;
                        break;
                    }
                }
            }
        }
    }

    /**
     * 显示一条弹幕
     */
    private void showTanmu(String name, double money) {
        // Builds one banner, reserves a row for it, and runs a translate animation from the
        // container width to minus the screen width; any exception prints its message and that
        // banner is not added.
        try {
            final TextViewC textView = new TextViewC(getActivity());
            textView.setName(name);
            textView.setMoney(money + "", "#FFEC82");
            textView.setBackgroundResource(R.drawable.roundtext);
            textView.setPadding(30, 8, 30, 8);
            // The container width less its left padding is where the animation starts.
            int measuredWidth = tanmu_container.getRight() - tanmu_container.getLeft() - tanmu_container.getPaddingLeft();//容器的宽度
            int topMargin = getRandomTopMargin();
            // The tag keeps the row's margin so onAnimationEnd can free it.
            textView.setTag(topMargin);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);//显示在顶部
            layoutParams.topMargin = topMargin;
            textView.setLayoutParams(layoutParams);
            Animation anim = AnimationHelper.createTranslateAnim(getActivity(), measuredWidth, -ScreenUtils.getScreenWidth(getActivity()));
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Lowers countcount as each banner starts moving, and the posting thread reads
                    // it to know when to stop.
                    countcount--;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (textView != null) {
                        tanmu_container.removeView(textView);
                    }
                    int topMargin = (int) textView.getTag();
                    // Frees the row; once no row is in use, GetBullet fetches the next list.
                    existMarginValues.remove(topMargin);
                    int size1 = existMarginValues.size();
                    if (size1 == 0) {
                        GetBullet();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            if (textView != null) {
                // The animation is set before the view is added, so the banner starts moving as
                // soon as it is attached.
                textView.startAnimation(anim);
                tanmu_container.addView(textView);
            }
        } catch (Exception e) {
            System.out.println("==============" + e.getMessage());
        }
    }

    /**
     * 随机位置
     *
     * @return 未被占用的topMargin
     */
    private int getRandomTopMargin() {
        // Chooses a random row not held by a banner on screen. For example, if dp2px turns 24 dp
        // into 72 px and validHeightSpace is 600, linesCount is 8, rows are 600/8 = 75 px apart,
        // and the margins are 0, 75, …, 525; the loop retries until it finds a margin not in
        // existMarginValues.
        if (validHeightSpace == 0) {
            validHeightSpace = tanmu_container.getBottom() - tanmu_container.getTop() -
                    tanmu_container.getPaddingTop() - tanmu_container.getPaddingBottom();
        }
        try {
            if (linesCount == 0) {
                // 以16dp计算
                linesCount = validHeightSpace / ScreenUtils.dp2px(getActivity(), tanmuBean.getMinTextSize() * (1 + tanmuBean.getRange()));
                if (linesCount == 0) {
                    Log.e("弹幕弹幕错误", "Not enough space to show text.");
                }
            }
        } catch (Exception e) {
            System.out.println("==============22222" + e.getMessage());
        }
        int topMargin;
        do {
            int randomLineIndex = (int) (Math.random() * linesCount);
            topMargin = randomLineIndex * (validHeightSpace / linesCount);
        }
        while (existMarginValues.contains(topMargin));
        existMarginValues.add(topMargin);
        return topMargin;
    }


    /**
     * Sends {"param":{"userId":…, "channelid":…}}, taking userId from TheUtils.getHuanCun and the
     * channel from TheNote.
     */
    public void GetBullet() {
        Map<String, Object> map = new HashMap<>();//总集
        Map<String, String> param = new HashMap<>();//参数集
        param.put("userId", TheUtils.getHuanCun(getActivity(), "userid"));
        param.put("channelid", TheNote.Channelid);
        map.put("param", param);
        String strJson = JSON.toJSONString(map);
        new com.always.library.Adapter.HttpHelper().post(TheNote.bullet, strJson, new com.always.library.Adapter.HttpHelper.Callback() {
            @Override
            public void onError(String error) {
                super.onError(error);

            }

            @Override
            public void onSuccess(String result) {
                System.out.println("================================================");
                BulletEntity bulletEntity = JSON.parseObject(result, BulletEntity.class);
                List<BulletEntity.DataBean.BulletListBean> jsonList = new ArrayList<>();
                jsonList = bulletEntity.getData().getBulletList();
                // The list becomes an array so the thread can index a fixed snapshot.
                BulletEntity.DataBean.BulletListBean[] str = jsonList.toArray(new BulletEntity.DataBean.BulletListBean[jsonList.size()]);
                tanmuBean = new TanmuBean();
                tanmuBean.setItems(str);
                //弹幕开始合集线程
                handler = new MyHandler(BFragment.this);
                // If banners are still on screen, the new items and handler are kept, but
                // countcount, the rows and the thread are left as they are.
                if (tanmu_container.getChildCount() > 0) {
                    return;
                }
                countcount = tanmuBean.items.length;
                existMarginValues.clear();
                // A thread starts only from the idle state that the stop paths restore; while
                // mStart stays set, later fetches just refresh tanmuBean.
                if (mType == 0 && mStart == null) {
                    mStart = new Thread(new CreateTanmuThread());
                    mType++;
                    if (!mStart.isAlive()) {
                        mStart.start();
                    }
                }
            }
        });

    }

    /**
     * 弹幕
     */
    private static class MyHandler extends Handler {

        /**
         * A weak reference, so queued messages do not keep the fragment alive; the stop paths
         * clear it so that pending messages do nothing.
         */
        private WeakReference<BFragment> ref;

        MyHandler(BFragment tanmuActivity) {
            ref = new WeakReference<>(tanmuActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // obj is the item itself, taken from the list the posting thread started with.
            if (msg.what == 1) {
                BFragment tanmuActivity = ref.get();
                if (tanmuActivity != null) {
                    if (tanmuActivity.tanmuBean != null) {
                        BulletEntity.DataBean.BulletListBean item = (BulletEntity.DataBean.BulletListBean) msg.obj;
                        // The nickname is Base64-decoded before display.
                        tanmuActivity.showTanmu(Base64Util.decode(item.getNickName()), item.getMoney());
                    }
                }
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Same stop and reset as hiding the fragment, so a later onStart or unhide finds the idle
        // state and fetches again.
        if (mStart != null) {
            mStart.interrupt();
            handler.ref.clear();
            mStart = null;
            existMarginValues.clear();
            countcount = 0;
            mType = 0;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (install == this) install = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts a fresh cycle only when idle; startType 1 stops any running thread instead and
        // consumes the flag.
        if (startType != 1) {
            if (countcount == 0 && existMarginValues.size() == 0) {
                runtype = 0;
                GetBullet();
            }
        } else {
            if (mStart != null) {
                mStart.interrupt();
                handler.ref.clear();
                mStart = null;
                existMarginValues.clear();
                countcount = 0;
                mType = 0;
            }
            startType = 0;


        }

    }
}
