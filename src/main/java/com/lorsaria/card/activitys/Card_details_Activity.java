/*
 * Shows one user target's details and a month calendar that marks clocked-in days and lets the
 * user spend a make-up card on a past day. initData reads the intent extras, and init_Time fills
 * list_days with the current month padded to 35 or 42 cells. onResume then calls http_target,
 * whose 200 reply is stored in target_result, copied into the text views and drawn by
 * bind_calendar. The month arrows step the_year and the_months, and Next_month rebuilds list_days
 * from all_date, which setTitle_name keeps at the first day of the shown month. Tapping an
 * eligible day opens Show_dialog; confirming it calls http_clock, which on success lowers the
 * cached card count and opens Card_Activity.
 */
package com.lorsaria.card.activitys;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.always.library.Adapter.recycler.holder.ViewHolder;
import com.always.library.Adapter.recycler.CommonAdapter;
import com.always.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.lorsaria.card.R;
import com.lorsaria.card.httputils.TheNote;
import com.lorsaria.card.request.Clock;
import com.lorsaria.card.request.Clock_request;
import com.lorsaria.card.request.Target;
import com.lorsaria.card.request.target_Request;
import com.lorsaria.card.result.Result_Login;
import com.lorsaria.card.result.Target_cardresult;
import com.lorsaria.card.utils.DateUtils;
import com.lorsaria.card.utils.TheUtils;
import com.lorsaria.card.views.DeleteDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 卡片详情
 */
public class Card_details_Activity extends BaseActivity {
    /**
     * Set to this instance in initData so other screens can reach the open details page; it is
     * cleared when this page is destroyed.
     */
    public static Card_details_Activity card_details_activity;
    /**
     * Taken from the activity_name extra and only shown in tv_activity_name.
     */
    private String activity_name;
    private RelativeLayout rl_finish;
    private TextView tv_right;
    /**
     * Year of the month on screen; init_Time replaces this starting value with the current year
     * before setTitle_name first reads it.
     */
    private int the_year = 2019;
    /**
     * 上一个月的天数
     */
    private List<Date> last_month;
    /**
     * 每个月的日期
     */
    private List<Date> list_days;
    /**
     * 下一个月的日期
     */
    private List<Date> last_days;
    /**
     * Reused as scratch by every calendar cell in bind_calendar to read the day of month, so it
     * holds whatever date the last bound cell set.
     */
    private Calendar start_calendar;
    private Calendar last_calendar;
    /**
     * Zero-based month of the shown page (0 is January), kept in 0..11 by the wrap in onClick so
     * setTitle_name always matches a case.
     */
    private int the_months;
    /**
     * The yyyy-MM-01 string for the first day of the shown month, written by setTitle_name and
     * parsed by Next_month and getLasteDate, so setTitle_name has to run before either of them.
     */
    String all_date = "";
    /**
     * HH:mm formatter used to reduce both now and the clock window to times of day before they are
     * compared.
     */
    private SimpleDateFormat Hh_mm;
    private int max_day = 0;
    /**
     * 列表布局
     */
    private LRecyclerView lv_days;
    /**
     * 适配器
     */
    private com.always.library.Adapter.recycler.RecyclerAdapter<Date> day_adapter;
    /**
     * 标题
     */
    private TextView title_time;
    /**
     * 返回数据
     */
    private Target_cardresult target_result;
    /**
     * 开始时间 结束时间 及其他目标详情
     */
    private TextView tv_start, tv_end, tv_weekTime, tv_reminderTime, tv_disClockDays, tv_hiConClockDays,
            tv_laConClockDays,tv_hasClockDays;
    /**
     * Target id from the userTargetId extra, sent as a string in the detail request and parsed as
     * an int for the clock request.
     */
    private String muserTargetId;
    private TextView tv_next_month,tv_mood,tv_clockTime,tv_activity_name,tv_last_month,tv_card_time;
    /**
     * String count of make-up cards from the cache, reread before each dialog and each day click
     * so it reflects the latest stored value.
     */
    private String replenishNum;
    @Override
    protected int getContentView() {
        return R.layout.activity_card_details;
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void initData() {
        replenishNum = TheUtils.getHuanCun(this, "replenishNum");//补签卡数量
        card_details_activity=this;
        // The tint manager and the translucent flag need API 19, which matches the TargetApi on
        // setTranslucentStatus.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            com.lzy.imagepicker.view.SystemBarTintManager tintManager = new com.lzy.imagepicker.view.SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.white);
        }
        Hh_mm = new SimpleDateFormat("HH:mm");
        // The three lists must exist before init_Time, which fills them.
        list_days = new ArrayList<>();
        last_days = new ArrayList<>();
        last_month = new ArrayList<>();
        activity_name = getIntent().getStringExtra("activity_name");
        muserTargetId = getIntent().getStringExtra("userTargetId");
        tv_activity_name.setText(activity_name);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("编辑");
        tv_right.setOnClickListener(this);
        rl_finish.setOnClickListener(this);
        // init_Time only builds list_days; the grid stays empty until http_target's reply reaches
        // bind_calendar.
        init_Time();
        tv_next_month.setOnClickListener(this);
        tv_last_month.setOnClickListener(this);
        tv_mood.setOnClickListener(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            // Opens the editor with the id under the key muserTargetId, unlike the userTargetId
            // key the other screens get; onResume reloads the details when this page returns.
            case R.id.tv_right://编辑
                intent = new Intent(this, Compile_Activity.class);
                intent.putExtra("muserTargetId", muserTargetId);
                intent.putExtra("title", "");
                intent.putExtra("content", "");
                startActivity(intent);
                break;
            case R.id.rl_finish://关闭页面
                finish();
                break;
            case R.id.tv_next_month://下一个月
                // Wraps past December: index 11 in year Y becomes 0 in year Y+1, so setTitle_name
                // always receives 0..11.
                the_months++;
                if (the_months > 11) {
                    the_year++;
                    the_months = 0;
                }
                com.always.library.utils.Logger.d("ggg", "the_months下个月====" + the_months);
                Next_month(1);
                break;
            case R.id.tv_mood://心情记录
                intent = new Intent(this, Mood_recordActivity.class);
                intent.putExtra("userTargetId", muserTargetId);
                startActivity(intent);
                break;
            case R.id.tv_last_month://上一个月
                // Wraps before January: index 0 in year Y becomes 11 in year Y-1.
                the_months--;
                if (the_months < 0) {
                    the_year--;
                    the_months = 11;
                }
                com.always.library.utils.Logger.d("ggg", "the_months上个月====" + the_months);
                Next_month(-1);
                break;
        }

    }

    /**
     * 上个月 下个月
     */
    private void Next_month(int the_next) {
        // Rebuilds list_days for the_year and the_months: setTitle_name must run first so all_date
        // points at the new month's first day, then leading days, the month itself and trailing
        // days are appended in that order.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        //月份赋值
        setTitle_name();
        int dateToWeek = 0;
        try {
            // The value dateToWeek gives for the first of the month is used as the number of
            // leading cells; if parsing fails it stays 0 and no leading days are added.
            dateToWeek = DateUtils.dateToWeek(format.parse(all_date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // All three lists are cleared because bind_calendar reads last_month to recolour leading
        // days, and entries from the previous page would otherwise match nothing or the wrong
        // cells.
        list_days.clear();
        last_days.clear();
        last_month.clear();
        //上一个月的
        for (int k = 1; k <= dateToWeek; k++) {
            try {
                // getTimeDate is called with offsets -1, -2 and so on, so last_month is built
                // newest first and is reversed below before being appended.
                last_month.add(DateUtils.getTimeDate(format.parse(all_date), -k));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        //时间从小到大排序
        Collections.reverse(last_month);
        list_days.addAll(last_month);
        //这个月的
        try {
            list_days.addAll(getAllTheDateOftheMonth(format.parse(all_date)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //下一个月的
        int count_=35;
        // Five rows hold up to 35 cells; anything more switches to six rows of 42. For example 3
        // leading days plus 31 gives 34, so 35 cells and one trailing day; 6 plus 31 gives 37, so
        // 42 cells and 5 trailing days.
        if (35-list_days.size()>=0){
             count_=35;
        }else {
             count_=42;
        }
        // Trailing days go into last_days rather than list_days, so list_days.size() stays fixed
        // while the loop bound is checked on each pass.
        for (int m = 1; m <= count_- list_days.size(); m++) {
            last_days.add(getLasteDate(m));
        }
        list_days.addAll(last_days);
        // Until a 200 target reply has come, http_target binds the grid when it does.
        if (target_result != null) {
            bind_calendar();
        }
    }
    /**
     * 展示补签卡弹窗
     */
    private void Show_dialog(String date) {
        // Rereads the cached count so the message shows the current number of cards.
        replenishNum = TheUtils.getHuanCun(this, "replenishNum");
        String replenishNum1 = "你还有" + replenishNum + "张补签卡，是否使用？";
        DeleteDialog dialog = new DeleteDialog(this, replenishNum1);
        dialog.show();
        dialog.setOnLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Only the right button sends the clock request; the left button just closes the dialog.
        dialog.setOnRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                //补签卡接口
                http_clock(date);

            }
        });

    }

    /**
     * 补签卡接口
     */
    private void http_clock(final String date) {
        // Posts a clock-in for the given yyyy-MM-dd day with isReplenish set to 1, using the
        // cached user id and the target id of this page.
        Clock clock = new Clock();
        Clock_request clock_request = new Clock_request();
        clock.setVersion(TheNote.Version);
        clock_request.setChannelid(TheNote.Channelid);
        clock_request.setUserId(TheUtils.getHuanCun(this, "userid"));
        clock_request.setDate(date);
        clock_request.setIsReplenish(1);
        // Integer.parseInt throws NumberFormatException when muserTargetId is null or not a
        // number.
        clock_request.setUserTargetId(Integer.parseInt(muserTargetId));
        clock.setParam(clock_request);

        String jsonString = JSON.toJSONString(clock);
        new com.always.library.Adapter.HttpHelper().post(TheNote.clock, jsonString, new com.always.library.Adapter.HttpHelper.Callback() {
            @Override
            public void onError(String error) {
                super.onError(error);
            }

            @Override
            public void onSuccess(String result) {
                Result_Login result_clock = JSON.parseObject(result, Result_Login.class);
                if (result_clock.getCode() == 200) {
                    //替换缓存补签卡数量
                    TheUtils.huanCun(Card_details_Activity.this,  Integer.parseInt(replenishNum)-1 + "", "replenishNum");
                    Intent intent = new Intent(Card_details_Activity.this, Card_Activity.class);
                    intent.putExtra("userTargetId", muserTargetId + "");
                    startActivity(intent);
                } else {
                    Toast.makeText(Card_details_Activity.this, result_clock.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * 用户目标接口
     */
    private void http_target() {
        // Requests the target's details; onResume calls this, so every return to the page reloads
        // them and redraws the calendar.
        Target target = new Target();
        target_Request target_request = new target_Request();
        target.version = TheNote.Version;
        target_request.userId = TheUtils.getHuanCun(this, "userid");
        target_request.channelid = TheNote.Channelid;
        target_request.userTargetId = muserTargetId;
        target.param = target_request;

        String jsonString = JSON.toJSONString(target);
        new com.always.library.Adapter.HttpHelper().post(TheNote.target_detail, jsonString, new com.always.library.Adapter.HttpHelper.Callback() {
            @Override
            public void onError(String error) {
                super.onError(error);
            }

            @Override
            public void onSuccess(String result) {
                com.always.library.utils.Logger.d("ggg", "用户目标详情====" + result);
                // bind_calendar reads target_result in every cell, so only a 200 response is
                // stored, and the calendar is bound after it.
                Target_cardresult reply = JSON.parseObject(result, Target_cardresult.class);
                if (reply.getCode()==200){
                    target_result = reply;
                    String startDate = target_result.getData().getStartDate();//开始日期
                    String endDate = target_result.getData().getEndDate();
                    String weekTime = target_result.getData().getWeekTime();
                    String reminderTime = target_result.getData().getReminderTime();
                    int disClockDays = target_result.getData().getDisClockDays();
                    int hiConClockDays = target_result.getData().getHiConClockDays();
                    int laConClockDays = target_result.getData().getLaConClockDays();
                    int hasClockDays = target_result.getData().getHasClockDays();
                    tv_start.setText(startDate);//开始时间
                    tv_end.setText(endDate);
                    tv_clockTime.setText(target_result.getData().getClockTime());//打卡时间
                    tv_reminderTime.setText(reminderTime);
                    tv_weekTime.setText(weekTime);
                    // The counts are concatenated with an empty string because setText with a bare
                    // int would be taken as a string resource id.
                    tv_disClockDays.setText(disClockDays + "");
                    tv_laConClockDays.setText(laConClockDays + "");
                    tv_hiConClockDays.setText(hiConClockDays + "");
                    tv_hasClockDays.setText(hasClockDays + "");
                    //日历展示
                    bind_calendar();
                }else {
                    Toast.makeText(Card_details_Activity.this, reply.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 绑定日历
     */
    private void bind_calendar() {
        // A fresh seven-column layout and adapter are made on every call, so each month change or
        // reload replaces the whole grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 7);
        lv_days.setLayoutManager(gridLayoutManager);
        day_adapter = new CommonAdapter<Date>(this, R.layout.item_days) {
            @Override
            protected void convert(ViewHolder holder, final Date o, int position) {
                final TextView tv_day = (TextView) holder.getConvertView().findViewById(R.id.tv_day);
                TextView tv_comit = (TextView) holder.getConvertView().findViewById(R.id.tv_comit);//是否提交
                // start_calendar is set to the cell's date only to read its day of month.
                start_calendar.setTime(o);
                tv_day.setText(start_calendar.get(Calendar.DAY_OF_MONTH) + "");
                SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
                // today and startDate are recomputed for every cell; startDate stays null when the
                // start date string does not parse as yyyy-MM-dd.
                Date date_time_ = new Date(System.currentTimeMillis());//系统时间
                String today=date.format(date_time_);
                Date startDate = null;
                try {
                    startDate = date.parse(target_result.getData().getStartDate());//开始时间
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // get_week values 0 and 6 take the this_month_true colour and all others black1;
                // the today and leading-day checks below can override this.
                if (DateUtils.get_week(o) == 0 || DateUtils.get_week(o) == 6) {
                    tv_day.setTextColor(getResources().getColor(R.color.this_month_true));
                } else {
                    tv_day.setTextColor(getResources().getColor(R.color.black1));
                }
                // Today shows 今 on a round black background instead of its number.
                if (date.format(o).equals(today)) {//判断是否是今天
                    tv_day.setTextColor(getResources().getColor(R.color.black));
                    tv_day.setText("今");
                    tv_day.setBackgroundResource(R.drawable.black_round);
                }
                //判断是否是上个月末周天
                for (int i1 = 0; i1 < last_month.size(); i1++) {
                    // A leading day from the previous month is recoloured, last_month_true when
                    // get_week is 0 and last_month_false otherwise; trailing days in last_days get
                    // no such change.
                    if (last_month.get(i1).equals(o)) {
                        tv_day.setTextColor(DateUtils.get_week(last_month.get(i1)) == 0 ? getResources().getColor(R.color.last_month_true) : getResources().getColor(R.color.last_month_false));
                    }
                }
                //判断提交状态
                if (target_result.getData().getUserTargetClockDetailList() != null) {
                    for (int i1 = 0; i1 < target_result.getData().getUserTargetClockDetailList().size(); i1++) {
                        if (target_result.getData().getUserTargetClockDetailList().get(i1).getDate().equals(date.format(o))){
                            tv_comit.setVisibility(View.VISIBLE);
                        }
                    }
                }
                final TextView retroactive = (TextView) holder.getConvertView().findViewById(R.id.tv_retroactive);
                // Tag 1 means the day needs no make-up card; it starts at 0 on every bind.
                retroactive.setTag("0");
                if (date.format(o).equals(date.format(new Date()))) {//当前时间
                    // Logs the clock time with whitespace removed and colons made full-width; the
                    // result is only logged.
                    com.always.library.utils.Logger.d("ggg","====="+target_result.getData().getClockTime().replaceAll("\\s*", "").replace(":","：").substring(0,target_result.getData().getClockTime().length()-6));
                    try {
                        // For today the clock time is split at fixed positions, the first length-6
                        // characters as the start and from index 6 to the end as the finish, so
                        // 08:00-09:00 gives 08:00 and 09:00; if isEffectiveDate accepts the
                        // current HH:mm against them, today is tagged 1.
                        if (DateUtils.isEffectiveDate(Hh_mm.parse(Hh_mm.format(new Date())),
                                Hh_mm.parse(target_result.getData().getClockTime().substring(0,target_result.getData().getClockTime().length()-6)),
                                Hh_mm.parse(target_result.getData().getClockTime().substring(6, target_result.getData().getClockTime().length())))) {
                            retroactive.setTag("1");
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                if (target_result.getData().getUserTargetClockDetailList() != null) {
                    for (int i1 = 0; i1 < target_result.getData().getUserTargetClockDetailList().size(); i1++) {
                        // Days that isEffectiveDate places between startDate and now and that
                        // already have a clock entry are tagged 1; the range check is repeated for
                        // each entry.
                        if (DateUtils.isEffectiveDate(o, startDate,
                                new Date()))//有效期内
                        {
                            if (date.format(o).equals(target_result.getData().getUserTargetClockDetailList().get(i1).getDate()))//已经提交
                            {
                                retroactive.setTag("1");
                            }
                        }
                    }
                }
                // Only days in that range still tagged 0 get a click listener, and all others hide
                // the make-up label. The listener rereads the cached count and opens the dialog
                // only when it is above 0; a count of 0 shows a toast instead.
                if (DateUtils.isEffectiveDate(o, startDate, new Date()) && !retroactive.getTag().equals("1")){
                    tv_day.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            replenishNum=TheUtils.getHuanCun(Card_details_Activity.this, "replenishNum");
                            if (Integer.parseInt(replenishNum)>0){
                                Show_dialog(date.format(o));
                            }else {
                                Toast.makeText(Card_details_Activity.this,"暂无补签卡",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }else {
                    retroactive.setVisibility(View.GONE);
                }
            }
        };
        // The CommonAdapter is wrapped in an LRecyclerViewAdapter for LRecyclerView, with
        // load-more and pull-refresh switched off for the fixed month grid.
        com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter gridViewAdapter = new com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter(day_adapter);
        lv_days.setAdapter(gridViewAdapter);
        lv_days.setLoadMoreEnable(false);
        lv_days.setRefreshEnabled(false);
        // The adapter is filled from list_days, so list_days must already hold the shown month
        // when this runs.
        day_adapter.clear();
        day_adapter.add(list_days);
        day_adapter.notifyDataSetChanged();
    }

    /**
     * 初始化时间、
     */
    private void init_Time() {
        // Sets the_year and the_months from the current date before setTitle_name, which needs
        // both to set all_date and the title.
        SimpleDateFormat day_ = new SimpleDateFormat("yyyy-MM-dd");
        start_calendar = Calendar.getInstance();
        last_calendar = Calendar.getInstance();
        the_year =start_calendar.get(Calendar.YEAR);
        the_months = start_calendar.get(Calendar.MONTH);//获取月份，0表示1月份；1表示2月份
        com.always.library.utils.Logger.d("ggg", "当前月份====" + the_months);
        //标题赋值
        setTitle_name();
        start_calendar.set(Calendar.DAY_OF_MONTH, 1);//设置天数为1号
        // With the day set to 1, DAY_OF_WEEK gives 1 for Sunday up to 7 for Saturday, so weekDay -
        // 1 leading days are added; a month starting on a Wednesday gets 3.
        int weekDay = start_calendar.get(Calendar.DAY_OF_WEEK);
        String time_date = the_year + (the_months < 10 ? "-0" : "-") + (the_months + 1) + "-01";
        //上个月的
        for (int i = 1; i <= weekDay - 1; i++) {
            try {
                last_month.add(DateUtils.getTimeDate(day_.parse(time_date), -i));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        //时间从小到大排序
        Collections.reverse(last_month);
        list_days.addAll(last_month);
        //本月
        list_days.addAll(this.getAllTheDateOftheMonth(new Date()));
        //下个月的
        int count_=35;
        if (35-list_days.size()>=0){
            count_=35;
        }else {
            count_=42;
        }
        // Same 35-or-42 padding as in Next_month; getLasteDate reads all_date, which setTitle_name
        // set above.
        for (int m = 1; m <= count_- list_days.size(); m++) {
            last_days.add(getLasteDate(m));
        }
        list_days.addAll(last_days);
    }

    /**
     * 获取本月的所有日期
     */
    private List<Date> getAllTheDateOftheMonth(Date date) {
        // Steps one day at a time from the 1st until the month changes, for example 30 dates for
        // April; each date keeps the time of day of the argument.
        List<Date> dateList = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.DAY_OF_MONTH, 1);//设置天数为1号
        int month = cal.get(Calendar.MONTH);//获到这个月
        while (cal.get(Calendar.MONTH) == month)//月份还是当前月份
        {
            dateList.add(cal.getTime());//将日期还进list
            cal.add(Calendar.DATE, 1); //将天数加一天
        }
        SimpleDateFormat dd = new SimpleDateFormat("yyyy-MM-dd");
        return dateList;
    }

    /****
     * 获取月份的最后一天
     */
    public static String getLastDayOfMonth1(Date date) {

        // getActualMaximum gives the real length of the month, so February yields the 28th or the
        // 29th depending on the year.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(calendar.getTime());
    }

    /**
     * 本月最后一天之后第count天的日期
     */
    public Date getLasteDate(int count) {
        // Formats the month end and parses it back as midnight, then shifts it by count days with
        // getTimeDate, so count 1 is the day after the month end; null is returned if all_date
        // cannot be parsed.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return DateUtils.getTimeDate(sdf.parse(getLastDayOfMonth1(sdf.parse(all_date))), count);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置标题时间
     */
    private void setTitle_name() {
        // Each case writes the zero-padded month both into all_date as yyyy-MM-01 and into the
        // title; a value outside 0..11 leaves both unchanged.
        switch (the_months) {
            case 0:
                all_date = the_year + "-" + "01" + "-01";
                title_time.setText(the_year + "年01月");
                break;
            case 1:
                all_date = the_year + "-" + "02" + "-01";
                title_time.setText(the_year + "年02月");
                break;
            case 2:
                all_date = the_year + "-" + "03" + "-01";
                title_time.setText(the_year + "年03月");
                break;
            case 3:
                all_date = the_year + "-"+ "04" + "-01";
                title_time.setText(the_year + "年04月");
                break;
            case 4:
                all_date = the_year + "-" + "05" + "-01";
                title_time.setText(the_year + "年05月");
                break;
            case 5:
                all_date = the_year + "-" + "06" + "-01";
                title_time.setText(the_year + "年06月");
                break;
            case 6:
                all_date = the_year + "-"+ "07" + "-01";
                title_time.setText(the_year + "年07月");
                break;
            case 7:
                all_date = the_year + "-" + "08" + "-01";
                title_time.setText(the_year + "年08月");
                break;
            case 8:
                all_date = the_year + "-" + "09" + "-01";
                title_time.setText(the_year + "年09月");
                break;
            case 9:
                all_date = the_year + "-"+ "10" + "-01";
                title_time.setText(the_year + "年10月");
                break;
            case 10:
                all_date = the_year + "-"+ "11"+ "-01";
                title_time.setText(the_year + "年11月");
                break;
            case 11:
                all_date = the_year + "-"+ "12"+ "-01";
                title_time.setText(the_year + "年12月");
                break;
        }
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Sets or clears only the translucent-status bit and leaves the other window flags as they
        // were; initData calls this with true.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and after each return from the edit, mood or Card_Activity screens,
        // so the details and the grid are reloaded each time.
        http_target();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check stops an older instance being destroyed from clearing the reference a
        // newer instance has set.
        if (card_details_activity == this) {
            card_details_activity = null;
        }
    }
}
