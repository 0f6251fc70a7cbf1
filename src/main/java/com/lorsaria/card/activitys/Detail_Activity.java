/*
 * Shows one activity's detail screen. initData reads the user id from the cache and the target id
 * from the launching Intent. setData then posts a detail request; a 200 reply fills the text
 * views, picks the sign-up button's look and click action from the activity status and charge
 * flag, starts a once-a-second countdown to the deadline, and fills three non-scrolling lists:
 * rules, hints and up to four participant avatars. A click on the status button either applies
 * directly or opens the payment screen. Applying reloads the detail, and other screens can reload
 * it through the static instance and Refresh.
 */
package com.lorsaria.card.activitys;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.always.library.Adapter.recycler.CommonAdapter;
import com.always.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.lorsaria.card.R;
import com.lorsaria.card.httputils.TheNote;
import com.lorsaria.card.request.Detail;
import com.lorsaria.card.request.Detail_request;
import com.lorsaria.card.result.Detail_result;
import com.lorsaria.card.result.Result_Login;
import com.lorsaria.card.utils.TheUtils;
import com.lorsaria.card.utils.UIHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Detail_Activity extends BaseActivity {
    private LRecyclerView pull_recyclerview;
    private LRecyclerView recycler_participants;
    /**
     * Adapter for the rules list; it is rebuilt on every successful load, not reused.
     */
    private com.always.library.Adapter.recycler.RecyclerAdapter<String> adapter;

    private RelativeLayout rl_finish;
    private TextView tv_deposit;
    private String userid;
    private String targetId;
    private TextView tv_activity_name;
    private TextView tv_willnum;
    private ImageView iv_activityImg;
    private TextView tv_activityAward;
    private TextView tv_time;
    private TextView tv_clockTime;
    private TextView tv_upperLimit;
    private TextView tv_deadlineCut;
    private TextView tv_activityStatus;
    private ImageView iv_baoming;
    private TextView tv_incentiveWords;
    private TextView tv_time_two;
    private TextView tv_clockTime_two;
    private TextView tv_deposit1;
    /**
     * Holds the avatar paths actually shown, which are at most the first four participants.
     */
    private List<String> img_list;
    /**
     * Last reply with code 200; null until the first successful load. The countdown handler reads
     * its deadline on every tick.
     */
    Detail_result detail_result;
    /**
     * Parses the deadline, whose text must match "yyyy-MM-dd HH:mm:ss" exactly.
     */
    private SimpleDateFormat sdf;
    private LRecyclerView recycler_hints;
    /**
     * Shared by bind_hints and bind_img, so after a load it holds the adapter of whichever of the
     * two ran last.
     */
    private com.always.library.Adapter.recycler.RecyclerAdapter<String> hints_adapter;
    private com.always.library.Adapter.recycler.RecyclerAdapter<String> img_adapter;
    /**
     * Set to the current instance in initData so other screens can call Refresh. It is cleared
     * when this screen is destroyed.
     */
    public static Detail_Activity detail_activity;
    private TextView tv_jinchi;
    private TextView tv_times;


    @Override
    protected int getContentView() {
        return R.layout.activity_detail;
    }

    @TargetApi(19)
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

    @Override
    protected void initData() {
        // Publishes this instance before any request runs, so a call to Refresh from elsewhere
        // reaches the newest screen.
        detail_activity = this;
        // The translucent status bar and its white tint only exist from API 19 on; older devices
        // keep the default bar.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            com.lzy.imagepicker.view.SystemBarTintManager statusBarView = new com.lzy.imagepicker.view.SystemBarTintManager(this);
            statusBarView.setStatusBarTintEnabled(true);
            statusBarView.setStatusBarTintResource(R.color.white);
        }

        img_list = new ArrayList<>();
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        userid = TheUtils.getHuanCun(this, "userid");
        // A null extra is sent as is in the request, and the server decides what that reply
        // contains.
        targetId = getIntent().getStringExtra("targetId");
        rl_finish.setOnClickListener(this);


    }

    /**
     * Countdown loop: message 0 redraws the remaining time and, while time is left, posts itself
     * again one second later.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Both sides are in whole seconds, so the difference can go straight to
                    // formatTime.
                    long time = new Date().getTime() / 1000;
                    long deadline = 0;
                    try {
                        // If the deadline text does not parse, deadline stays 0, offTime goes
                        // negative, and the zero text is shown with no further tick.
                        deadline = sdf.parse(detail_result.getData().getDeadline()).getTime() / 1000;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    long offTime = deadline - time;
                    // Rescheduling happens only while time remains; at or past the deadline the
                    // loop ends after drawing the zero text.
                    if (offTime > 0) {
                        handler.sendEmptyMessageDelayed(0, 1000);
                        tv_times.setText(formatTime(offTime));
                    } else {
                        tv_times.setText("0天0小时0分0秒");

                    }

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void setData() {
        http_getdata();

    }


    /**
     * 获取详情
     */
    private void http_getdata() {
        // The loading dialog is hidden on error and after the success branch, whatever code the
        // reply carries.
        UIHelper.showDialogForLoading(Detail_Activity.this, "加载中...");
        Detail http = new Detail();
        Detail_request request = new Detail_request();
        // Payload shape: a Detail wrapper with version and param, where param holds userId,
        // channelid and targetId. fastjson turns it into the JSON body.
        http.setVersion(TheNote.Version);
        request.setUserId(userid);
        request.setChannelid(TheNote.Channelid);
        request.setTargetId(targetId);
        http.setParam(request);
        String out = com.alibaba.fastjson.JSON.toJSONString(http);
        new com.always.library.Adapter.HttpHelper().post(TheNote.detail, out, new com.always.library.Adapter.HttpHelper.Callback() {
            @Override
            public void onError(String error) {
                super.onError(error);
                UIHelper.hideDialogForLoading();

            }

            @Override
            public void onSuccess(String result) {
                com.always.library.utils.Logger.d("ggg", "获取详情=======" + result);
                // A 200 result is kept in a field because the countdown handler reads its
                // deadline on every tick; any other reply leaves the last one there.
                Detail_result reply = com.alibaba.fastjson.JSON.parseObject(result, Detail_result.class);
                if (reply.getCode() == 200) {
                    detail_result = reply;
                    tv_activity_name.setText(detail_result.getData().getTitle());
                    tv_willnum.setText("等" + detail_result.getData().getWillnum() + "人参与");
                    try {
                        TheUtils.loadRound_CenterCrop_Image(getApplicationContext(), TheNote.BASEURL + detail_result.getData().getActivityImg(), iv_activityImg, 0);

                    } catch (Exception e) {
                        System.out.println("___________________" + e.getMessage());
                    }
                    // Stored in the static TheNote.mPayPrice, so it is shared beyond this screen
                    // and overwritten by each successful load.
                    TheNote.mPayPrice = detail_result.getData().getCosts();
                    tv_activityAward.setText(detail_result.getData().getActivityAward());
                    tv_time.setText("活动时间：" + detail_result.getData().getStartDate() + "-" + detail_result.getData().getEndDate());
                    tv_time_two.setText("活动时间：" + detail_result.getData().getStartDate() + "-" + detail_result.getData().getEndDate());
                    tv_clockTime.setText("打卡时间：" + detail_result.getData().getClockTime());
                    tv_clockTime_two.setText("打卡时间：" + detail_result.getData().getClockTime());
                    tv_upperLimit.setText("活动上限：" + detail_result.getData().getUpperLimit());
                    tv_deposit.setText("保证金：" + detail_result.getData().getDeposit() + "元");
                    tv_deadlineCut.setText("报名截止：" + detail_result.getData().getDeadlineCut());
                    tv_incentiveWords.setText(detail_result.getData().getIncentiveWords());
                    tv_deposit1.setText(detail_result.getData().getDeposit() + "元");

                    // Status 0 is ended, 1 is open for sign-up, 2 is continue sign-up, and any
                    // other value is already signed up. Only statuses 1 and 2 get a click
                    // listener. In the other cases, a listener attached by an earlier load of this
                    // screen is removed.
                    if (detail_result.getData().getActivityStatus() == 0) {
                        tv_activityStatus.setOnClickListener(null);
                        tv_activityStatus.setText("已结束");
                        iv_baoming.setImageResource(R.mipmap.details_jieshu);
                        tv_activityStatus.setBackgroundColor(getResources().getColor(R.color.f8f8f8));
                        tv_activityStatus.setTextColor(getResources().getColor(R.color.defcolor1));

                    } else if (detail_result.getData().getActivityStatus() == 1) {//报名中

                        iv_baoming.setImageResource(R.mipmap.details_baoming);
                        tv_activityStatus.setBackgroundColor(getResources().getColor(R.color.themeColor));
                        tv_activityStatus.setTextColor(getResources().getColor(R.color.black));

                        // isCharge 0 applies directly through http_apply; any other value opens
                        // Show_PayActivity with the same targetId.
                        if (detail_result.getData().getIsCharge() == 0) {
                            tv_activityStatus.setText("报名");
                            tv_activityStatus.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    http_apply();
                                }
                            });

                        } else {
                            tv_activityStatus.setText("立即参与");
                            tv_activityStatus.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(Detail_Activity.this, Show_PayActivity.class);
                                    intent.putExtra("targetId", targetId);
                                    startActivity(intent);
                                }
                            });
                        }

                    } else if (detail_result.getData().getActivityStatus() == 2) {//继续报名
                        iv_baoming.setImageResource(R.mipmap.details_baoming);
                        tv_activityStatus.setBackgroundColor(getResources().getColor(R.color.themeColor));
                        tv_activityStatus.setTextColor(getResources().getColor(R.color.black));

                        tv_activityStatus.setText("继续报名");
                        if (detail_result.getData().getIsCharge() == 0) {
                            tv_activityStatus.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    http_apply();
                                }
                            });
                        } else {
                            // For a charged activity in status 2 the badge switches to the "over"
                            // image, although the button still leads to payment.
                            iv_baoming.setImageResource(R.mipmap.details_over);
                            tv_activityStatus.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(Detail_Activity.this, Show_PayActivity.class);
                                    intent.putExtra("targetId", targetId);
                                    startActivity(intent);
                                }
                            });
                        }

                    } else {//已报名
                        tv_activityStatus.setOnClickListener(null);
                        tv_activityStatus.setText("已报名");
                        iv_baoming.setImageResource(R.mipmap.details_over);
                        tv_activityStatus.setBackgroundColor(getResources().getColor(R.color.f8f8f8));
                        tv_activityStatus.setTextColor(getResources().getColor(R.color.defcolor1));


                    }

                    // Only charge values 0 and 1 change this label; any other value leaves the
                    // text from the layout or a previous load.
                    if (detail_result.getData().getIsCharge() == 0) {
                        tv_jinchi.setText("活动奖励");
                    } else if (detail_result.getData().getIsCharge() == 1) {
                        tv_jinchi.setText("活动奖金池");
                    }

                    if (handler != null) {
                        // Starts the countdown right away. Each successful load posts another
                        // start message.
                        handler.sendEmptyMessage(0);
                    }
                    bind_List(detail_result.getData().getActivityRules());
                    bind_hints(detail_result.getData().getHints());
                    // Passed straight to bind_img, which reads its length, so the reply must carry
                    // a non-null array.
                    String[] arr_img = detail_result.getData().getParticipants();
                    bind_img(arr_img);

                } else {
                    Toast.makeText(Detail_Activity.this, reply.getMsg(), Toast.LENGTH_SHORT).show();

                }

                UIHelper.hideDialogForLoading();
            }
        });
    }

    /**
     * 立即参与
     */
    private void http_apply() {
        // Sends the same payload shape as the detail request, but to TheNote.apply and with no
        // loading dialog.
        Detail http = new Detail();
        Detail_request request = new Detail_request();
        http.setVersion(TheNote.Version);
        request.setUserId(userid);
        request.setChannelid(TheNote.Channelid);
        request.setTargetId(targetId);
        http.setParam(request);
        String out = com.alibaba.fastjson.JSON.toJSONString(http);
        new com.always.library.Adapter.HttpHelper().post(TheNote.apply, out, new com.always.library.Adapter.HttpHelper.Callback() {
            @Override
            public void onError(String error) {
                super.onError(error);

            }

            @Override
            public void onSuccess(String result) {
                Result_Login result_login = com.alibaba.fastjson.JSON.parseObject(result, Result_Login.class);
                if (result_login.getCode() == 200) {
                    // A 200 reload refreshes the status button and counts. The server's message is
                    // toasted whatever the code.
                    http_getdata();

                }
                Toast.makeText(Detail_Activity.this, result_login.getMsg(), Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * 时间格式化
     */
    public String formatTime(long ms) {

        // The argument is taken in seconds, because the base unit ss is 1. The value is split into
        // days, hours, minutes and seconds, and any part that is zero is left out. For example,
        // 90061 gives 1 day with 3661 left, then 1 hour with 61 left, then 1 minute and 1 second:
        // "1天1小时1分1秒". 3600 gives only "1小时", and 0 gives an empty string.
        long ss = 1;
        long mi = ss * 60;
        long hh = mi * 60;
        long dd = hh * 24;

        long day = ms / dd;
        long hour = (ms - day * dd) / hh;
        long minute = (ms - day * dd - hour * hh) / mi;
        long second = (ms - day * dd - hour * hh - minute * mi) / ss;

        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            sb.append(day + "天");
        }
        if (hour > 0) {
            sb.append(hour + "小时");
        }
        if (minute > 0) {
            sb.append(minute + "分");
        }
        if (second > 0) {
            sb.append(second + "秒");
        }

        return sb.toString();
    }


    /**
     * 活动规则
     */
    private void bind_List(List<String> beans) {
        // Vertical scrolling is turned off so the list lays out every row and the surrounding page
        // does the scrolling.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        pull_recyclerview.setLayoutManager(linearLayoutManager);
        adapter = new CommonAdapter<String>(Detail_Activity.this, R.layout.detail_activity_item) {
            @Override
            protected void convert(com.always.library.Adapter.recycler.holder.ViewHolder holder, String bean, int position) {
                holder.setText(R.id.tv_activityRules, bean);

            }
        };

        // The library's LRecyclerView needs its own wrapping adapter. Load-more and
        // pull-to-refresh are turned off because the list is filled once per load.
        com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter lRecyclerViewAdapter = new com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter(adapter);
        pull_recyclerview.setAdapter(lRecyclerViewAdapter);
        pull_recyclerview.setLoadMoreEnable(false);
        pull_recyclerview.setRefreshEnabled(false);

        // Clearing before adding keeps a reload from showing the same rules twice.
        adapter.clear();
        adapter.add(beans);
        adapter.notifyDataSetChanged();


    }

    /**
     * 活动小贴士
     */
    private void bind_hints(List<String> beans) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycler_hints.setLayoutManager(linearLayoutManager);
        // Uses the same row layout as the rules, but also shows the iv_gou and iv_round icons that
        // set hints apart.
        hints_adapter = new CommonAdapter<String>(this, R.layout.detail_activity_item) {
            @Override
            protected void convert(com.always.library.Adapter.recycler.holder.ViewHolder holder, String bean, int position) {
                holder.setText(R.id.tv_activityRules, bean);
                holder.getConvertView().findViewById(R.id.iv_gou).setVisibility(View.VISIBLE);
                holder.getConvertView().findViewById(R.id.iv_round).setVisibility(View.VISIBLE);
            }
        };

        com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter lRecyclerViewAdapter = new com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter(hints_adapter);
        recycler_hints.setAdapter(lRecyclerViewAdapter);
        recycler_hints.setLoadMoreEnable(false);
        recycler_hints.setRefreshEnabled(false);
        recycler_hints.setNestedScrollingEnabled(false);
        recycler_hints.setHasFixedSize(true);
        hints_adapter.clear();
        hints_adapter.add(beans);
        hints_adapter.notifyDataSetChanged();

    }


    /**
     * 参与人
     */
    private void bind_img(String[] arr) {
        // An empty array hides the avatar grid and leaves everything else unchanged; a non-empty
        // one makes the grid visible again.
        com.always.library.utils.Logger.d("ggg", "arr_img====" + arr.length);
        if (arr.length == 0) {
            recycler_participants.setVisibility(View.GONE);
            return;
        } else {
            recycler_participants.setVisibility(View.VISIBLE);
        }
        // The column count equals the number of avatars, up to 4, so one row is filled edge to
        // edge. For example, 2 participants give 2 columns and 7 give 4.
        if (arr.length == 1) {
            recycler_participants.setLayoutManager(new GridLayoutManager(this, 1));
        } else if (arr.length == 2) {
            recycler_participants.setLayoutManager(new GridLayoutManager(this, 2));

        } else if (arr.length == 3) {
            recycler_participants.setLayoutManager(new GridLayoutManager(this, 3));

        } else {
            recycler_participants.setLayoutManager(new GridLayoutManager(this, 4));

        }

        hints_adapter = new CommonAdapter<String>(this, R.layout.detail_activity_item_img) {
            @Override
            protected void convert(com.always.library.Adapter.recycler.holder.ViewHolder holder, String bean, int position) {
                ImageView iv_participants = holder.getImageView(R.id.iv_participants);
                // Each avatar path is relative and is prefixed with TheNote.BASEURL, then shown in
                // a circle.
                TheUtils.loadCircleImageView(Detail_Activity.this, TheNote.BASEURL + bean, iv_participants);

            }
        };

        com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter lRecyclerViewAdapter = new com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter(hints_adapter);
        recycler_participants.setAdapter(lRecyclerViewAdapter);
        recycler_participants.setLoadMoreEnable(false);
        recycler_participants.setRefreshEnabled(false);
        recycler_participants.setNestedScrollingEnabled(false);
        recycler_participants.setHasFixedSize(true);
        hints_adapter.clear();
        // img_list is reused across loads, so it is cleared before copying the first four entries,
        // or fewer when fewer exist.
        img_list.clear();
        // 最多显示 4 个参与人头像
        if (arr.length > 4) {
            for (int i = 0; i < 4; i++) {
                img_list.add(arr[i]);
            }

        } else {
            for (int i = 0; i < arr.length; i++) {
                img_list.add(arr[i]);
            }

        }

        hints_adapter.add(img_list);
        hints_adapter.notifyDataSetChanged();


    }


    /**
     * Entry point for other screens, reached through the static detail_activity, to reload the
     * detail after something changes.
     */
    public void Refresh() {
        http_getdata();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops a pending tick so the countdown stops posting to a destroyed screen.
            handler.removeMessages(0);
        }
        // Clears the static reference only if it still points here; a newer instance that has
        // already replaced it is left alone.
        if (detail_activity == this) {
            detail_activity = null;
        }
    }
}
