/*
 * Lets the user build a custom target from a title, an encouragement text, start and end dates, a
 * daily clock-in time window, reminder times, checked weekdays and an icon picked from a server
 * list. initData first reads any prefilled title, content and category position from the launching
 * Intent and starts the icon request. It then fills the date lists and builds three bottom wheel
 * dialogs once; their OK buttons write into TextViews or into add_timeList. band_times and
 * band_weeks rebuild the reminder and weekday grids from add_timeList and week_list. Tapping the
 * right title text validates the input and calls http_add, which posts everything as JSON and, on
 * code 200, refreshes other screens through their static instances and closes.
 */
package com.lorsaria.card.activitys;

import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.always.library.Adapter.recycler.holder.ViewHolder;
import com.always.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.lorsaria.card.R;
import com.lorsaria.card.adapter.GridViewRadioAdapter;
import com.lorsaria.card.bean.IconEntity;
import com.lorsaria.card.fragments.ACardFragment;
import com.lorsaria.card.fragments.BFragment_a;
import com.lorsaria.card.fragments.OneFragment;
import com.lorsaria.card.fragments.TwoFragment;
import com.lorsaria.card.httputils.TheNote;
import com.lorsaria.card.request.Add_custom;
import com.lorsaria.card.request.Add_request;
import com.lorsaria.card.result.Result_Login;
import com.lorsaria.card.utils.DateUtils;
import com.lorsaria.card.utils.TheUtils;
import com.lorsaria.card.wheelview.BottomDialog;
import com.lorsaria.card.wheelview.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomActivity extends BaseActivity {
    /**
     * Start and end date labels; http_add sends their text unchanged as startDate and endDate.
     */
    private TextView tv_kaishi;
    private TextView tv_jieshu;
    private RelativeLayout rl_finish;
    private ImageView iv_jia;
    private TextView tv_activity_name;
    private TextView tv_right;
    private View buttom_view;
    private TextView tv_remove;
    private BottomDialog bottomDialog;
    /**
     * Backing lists for the date and reminder wheels. days is cleared and refilled whenever the
     * year or month changes.
     */
    private List<String> years;
    private List<String> months;
    private List<String> days;
    private List<String> times;
    private List<String> minutes;
    private EditText et_title;
    private EditText et_content;
    private GridView gridView;
    /**
     * Reminder entries in "HH:mm" form, appended by the reminder dialog's OK button. http_add
     * joins them with commas.
     */
    private List<String> add_timeList;
    private LinearLayout ll_kaishi;
    private LinearLayout ll_jiesu;
    /**
     * Chooses which label the shared date dialog writes: 1 means the start label, any other value
     * the end label. onClick sets it before showing the dialog.
     */
    private int flg = 1;
    /**
     * Current wheel selection, with months 1-based, used to size the days list and to set the
     * first wheel positions.
     */
    private Calendar cal;
    private int the_years;
    private int max_day = 0;
    private int the_months;
    private int the_day;
    private String mtitle;
    private String mcontent;
    /**
     * Category id from the Intent, 0 when absent, sent as categoryId.
     */
    private int mPosition;
    private LRecyclerView lv_days;
    private com.always.library.Adapter.recycler.RecyclerAdapter<String> day_adapter;
    private boolean is_check1 = true;
    private boolean is_check2 = true;
    private boolean is_check3 = true;
    private boolean is_check4 = true;
    private boolean is_check5 = true;
    private boolean is_check6 = true;
    private boolean is_check7 = true;
    private LRecyclerView lv_week;
    private com.always.library.Adapter.recycler.RecyclerAdapter<week_bean> week_adapter;
    private List<week_bean> week_list;
    /**
     * Comma strings built up by the grid adapters during binding. http_add clears and rebuilds
     * both from the lists before sending.
     */
    private String mreminderTime = "";
    private String mweek = "";
    private LinearLayout ll_card_time;

    private TextView tv_card_time;
    private BottomDialog bottom_card;
    private BottomDialog bottom_remind;
    /**
     * Replaced by the server list in GetIconList, and indexed by grid position when an icon is
     * tapped.
     */
    private List<IconEntity.DataBean.IconListBean> mIconList = new ArrayList<>();
    /**
     * Id of the selected icon. It starts at 0 and becomes the first icon's id once the list
     * arrives.
     */
    private int mIconId;
    private GridViewRadioAdapter adapter;
    /**
     * Tag of the reminder chip tapped last. The delete button removes entry mtag - 1.
     */
    private int mtag = 1;

    @Override
    protected int getContentView() {
        return R.layout.activity_custom;
    }

    @Override
    protected void initData() {
        buttom_view.setVisibility(View.INVISIBLE);
        tv_remove.setVisibility(View.GONE);
        years = new ArrayList<>();
        months = new ArrayList<>();
        days = new ArrayList<>();
        times = new ArrayList<>();
        minutes = new ArrayList<>();
        add_timeList = new ArrayList<>();
        week_list = new ArrayList<>();

        // Prefilled values come from the launching Intent. Empty or absent title and content leave
        // the EditTexts untouched.
        mtitle = getIntent().getStringExtra("title");
        mcontent = getIntent().getStringExtra("content");
        mPosition = getIntent().getIntExtra("mPosition", 0);
        if (!TextUtils.isEmpty(mtitle)) {
            et_title.setText(mtitle);
        }
        if (!TextUtils.isEmpty(mcontent)) {
            et_content.setText(mcontent);
        }
        // The request is asynchronous, so the icon grid fills only when the response arrives,
        // after initData has returned.
        GetIconList();
        // Gives both default dates the yyyy-MM-dd shape, matching what the date dialog writes
        // later.
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        tv_kaishi.setText(sdf.format(new Date()));
        tv_jieshu.setText(sdf.format(DateUtils.getTimeDate(new Date(), DateUtils.getAllTheDateOftheMonth(new Date()))));
        // 获取日历
        cal = Calendar.getInstance();
        // 获取今天的时间数据.
        the_years = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to match the 1-based months list and
        // getDaysByYearMonth.
        the_months = cal.get(Calendar.MONTH) + 1;
        // The day from DateUtils is parsed as an int and later used as the day wheel's starting
        // index minus one.
        the_day = Integer.parseInt(DateUtils.getTimeDate(0));
        // 200 years from 1900 to 2099, so a year's index is year - 1900; for example 2024 sits at
        // index 124.
        for (int i = 1900; i < 2100; i++) {
            years.add(i + "");
        }
        for (int i = 1; i <= 12; i++) {
            months.add(i + "");
        }
        // Sizes the days list to the current month, for example 29 entries for February 2024.
        max_day = getDaysByYearMonth(the_years, the_months);
        days.clear();
        for (int i = 1; i <= max_day; i++) {
            days.add(i + "");
        }
        tv_activity_name.setText("");
        tv_right.setText("");
        rl_finish.setOnClickListener(this);
        iv_jia.setOnClickListener(this);
        ll_kaishi.setOnClickListener(this);
        ll_jiesu.setOnClickListener(this);
        ll_card_time.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_right.setVisibility(View.VISIBLE);
        // The dialogs must be built after the lists above are filled, because start_time reads
        // years, months, days and the current indices.
        start_time();
        init_remind();
        card_time();
        // All seven weekday entries start checked, so the weekday check in onClick passes until
        // the user unchecks every day.
        for (int i = 1; i <= 7; i++) {
            week_bean week_b = new week_bean();
            switch (i) {
                case 1:
                    week_b.setIs_check(true);
                    week_b.setStr_week("");
                    break;
                case 2:
                    week_b.setIs_check(true);
                    week_b.setStr_week("");
                    break;
                case 3:
                    week_b.setIs_check(true);
                    week_b.setStr_week("");
                    break;
                case 4:
                    week_b.setIs_check(true);
                    week_b.setStr_week("");
                    break;
                case 5:
                    week_b.setIs_check(true);
                    week_b.setStr_week("");
                    break;
                case 6:
                    week_b.setIs_check(true);
                    week_b.setStr_week("");
                    break;
                case 7:
                    week_b.setIs_check(true);
                    week_b.setStr_week("");
                    break;
            }
            week_list.add(week_b);
        }
        band_weeks();
    }

    @Override
    protected void setData() {
    }

    SimpleDateFormat sdf;

    /**
     * A single handler for every view registered in initData, dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.ll_kaishi:
                // The start and end rows share one date dialog; flg tells its OK button which
                // label to update.
                flg = 1;
                bottomDialog.show();
                break;
            case R.id.ll_jiesu:
                flg = 2;
                bottomDialog.show();
                break;
            case R.id.ll_card_time:
                bottom_card.show();
                break;
            case R.id.iv_jia:
                bottom_remind.show();
                break;
            // Checks run in order: title, then content, then at least one checked weekday. Only
            // when all three pass does http_add run, and the return skips the toast.
            case R.id.tv_right:
                mtitle = et_title.getText().toString();
                mcontent = et_content.getText().toString();
                String toast = "";
                if (TextUtils.isEmpty(mtitle)) {
                    toast = "";
                } else if (TextUtils.isEmpty(mcontent)) {
                    toast = "";
                } else {
                    // Only the size of strings matters here, since it counts the checked weekdays.
                    List<String> strings = new ArrayList<>();
                    for (int i = 0; i < week_list.size(); i++) {
                        if (week_list.get(i).get_Is_check()) {
                            strings.add("");
                        }
                    }
                    if (strings.size() == 0) {
                        toast = "";
                    } else {
                        http_add();
                        return;
                    }
                }
                Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
                break;
        }

    }

    /**
     * Builds the date dialog once. Its wheels share the years, months and days lists, and the year
     * and month listeners refill days in place.
     */
    private void start_time() {
        //启动自定义的对话框
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_date_time, null);
        final WheelView wv1 = (WheelView) view.findViewById(R.id.wv1);
        final WheelView wv2 = (WheelView) view.findViewById(R.id.wv2);
        final WheelView wv3 = (WheelView) view.findViewById(R.id.wv3);
        // Starting positions come from today: year - 1900, month - 1 and day - 1.
        wv1.setItems(years, the_years - 1900);
        wv2.setItems(months, the_months - 1);
        wv3.setItems(days, the_day - 1);
        wv1.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                // Year items are four digits. Recounting days with the current month keeps
                // February right across leap years, for example 29 for 2024 and 28 for 2023.
                the_years = Integer.parseInt(item.substring(0, 4));
                max_day = getDaysByYearMonth(the_years, the_months);
                days.clear();
                for (int i = 1; i <= max_day; i++) {
                    days.add(i + "");
                }
                // The day wheel resets to index 0, day 1, so a day beyond the new month's length
                // cannot stay selected.
                wv3.setItems(days, 0);
            }
        });

        wv2.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                // Month items are "1" to "12", so one or two characters are taken depending on
                // length.
                if (item.length() < 2) {
                    the_months = Integer.parseInt(item.substring(0, 1));
                } else {
                    the_months = Integer.parseInt(item.substring(0, 2));
                }

                max_day = getDaysByYearMonth(the_years, the_months);
                days.clear();
                for (int i = 1; i <= max_day; i++) {
                    days.add(i + "");
                }
                wv3.setItems(days, 0);
            }
        });
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        // Zero-pads single-digit month and day to form yyyy-MM-dd; for example year 2024, month 3
        // and day 7 give "2024-03-07". The text goes to the start or end label depending on flg.
        tv_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                String year = wv1.getSelectedItem().substring(0, 4);
                String month = "";
                if (wv2.getSelectedItem().length() < 2) {
                    month = wv2.getSelectedItem().substring(0, 1);
                } else {
                    month = wv2.getSelectedItem().substring(0, 2);
                }
                String day = "";
                if (wv3.getSelectedItem().length() < 2) {
                    day = wv3.getSelectedItem().substring(0, 1);
                } else {
                    day = wv3.getSelectedItem().substring(0, 2);
                }
                if (month.length() < 2 && day.length() < 2) {
                    if (flg == 1) {
                        tv_kaishi.setText(year + "-0" + month + "-0" + day);
                    } else {
                        tv_jieshu.setText(year + "-0" + month + "-0" + day);
                    }

                } else if (month.length() < 2 && day.length() == 2) {
                    if (flg == 1) {
                        tv_kaishi.setText(year + "-0" + month + "-" + day);
                    } else {
                        tv_jieshu.setText(year + "-0" + month + "-" + day);
                    }
                } else if (month.length() == 2 && day.length() < 2) {
                    if (flg == 1) {
                        tv_kaishi.setText(year + "-" + month + "-0" + day);
                    } else {
                        tv_jieshu.setText(year + "-" + month + "-0" + day);
                    }
                } else {
                    if (flg == 1) {
                        tv_kaishi.setText(year + "-" + month + "-" + day);
                    } else {
                        tv_jieshu.setText(year + "-" + month + "-" + day);
                    }
                }


            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        // The first call finds bottomDialog null and always creates it. A later call while it is
        // showing keeps the dialog that is open.
        if (null != bottomDialog && bottomDialog.isShowing()) {
            return;
        }
        bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        bottomDialog.setContentView(view);
    }

    /**
     * Builds the reminder dialog with hour and minute wheels and OK, cancel and delete buttons.
     */
    private void init_remind() {
        //启动自定义的对话框
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_remind, null);
        final WheelView wv1 = (WheelView) view.findViewById(R.id.wv1);
        final WheelView wv_shi = (WheelView) view.findViewById(R.id.wv_shi);
        final WheelView wv2 = (WheelView) view.findViewById(R.id.wv2);
        final WheelView wv_fen = (WheelView) view.findViewById(R.id.wv_fen);
        // Hours 00 to 23 and minutes 00 to 59 are zero-padded, so each list index equals its
        // value.
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                times.add("0" + i);
            } else {
                times.add(i + "");
            }

        }
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutes.add("0" + i);
            } else {
                minutes.add(i + "");
            }

        }
        Calendar cal = Calendar.getInstance();
        System.out.println(cal.get(Calendar.HOUR_OF_DAY) + "");
        System.out.println(cal.get(Calendar.MINUTE) + "");
        // Because index equals value, the current hour and minute can be used directly as starting
        // positions.
        wv1.setItems(times, cal.get(Calendar.HOUR_OF_DAY));
        // These single-item wheels sit between the hour and minute wheels and show a fixed label.
        List<String> list1 = new ArrayList<>();
        list1.add("");
        wv_shi.setItems(list1);
        List<String> list2 = new ArrayList<>();
        list2.add("");
        wv_fen.setItems(list2);
        wv2.setItems(minutes, cal.get(Calendar.MINUTE));

        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottom_remind.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.always.library.utils.Logger.d("", wv1.getSelectedItem() + "" + wv2.getSelectedItem());
                // Appends the chosen time, for example "08:05", and rebuilds the grid. Duplicate
                // times are not filtered.
                add_timeList.add(wv1.getSelectedItem() + ":" + wv2.getSelectedItem());
                band_times();
                bottom_remind.dismiss();
            }


        });
        // Removes the entry at mtag - 1, using the tag of the chip last tapped. With no entries it
        // only shows a toast.
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (add_timeList.size() > 0) {
                    add_timeList.remove(mtag - 1);
                    band_times();
                } else {
                    Toast.makeText(CustomActivity.this, "暂无可删除项", Toast.LENGTH_SHORT).show();

                }
                bottom_remind.dismiss();
            }
        });
        if (null != bottom_remind && bottom_remind.isShowing()) {
            return;
        }
        bottom_remind = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        bottom_remind.setContentView(view);
    }

    /**
     * Rebuilds the layout manager, adapter and wrapper on every call and lays out reminder chips
     * three per row.
     */
    private void band_times() {
        GridLayoutManager layoutManager = new GridLayoutManager(CustomActivity.this, 3);
        lv_days.setLayoutManager(layoutManager);
        day_adapter = new com.always.library.Adapter.recycler.CommonAdapter<String>(CustomActivity.this, R.layout.item_custom_add) {
            @Override
            protected void convert(ViewHolder holder, String item, final int position2) {
                final TextView tv_tixing_item = (TextView) holder.getView(R.id.tv_tixing_item);
                tv_tixing_item.setText(item);
                tv_tixing_item.setTag(position2);
                // This appends to mreminderTime only when position2 equals the list size. The
                // value that is sent is rebuilt in http_add.
                if (add_timeList.size() == position2) {
                    mreminderTime += item + ",";
                }
                tv_tixing_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a chip records its tag in mtag and opens the reminder dialog,
                        // where OK adds a new time and delete removes the entry mtag - 1.
                        mreminderTime = "";
                        mtag = (int) tv_tixing_item.getTag();
                        bottom_remind.show();
                    }
                });
            }
        };
        com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter lRecyclerViewAdapter = new com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter(day_adapter);
        lv_days.setAdapter(lRecyclerViewAdapter);
        lv_days.setLoadMoreEnable(false);
        lv_days.setRefreshEnabled(false);
        // Replaces the adapter content with the whole current add_timeList.
        day_adapter.clear();
        day_adapter.add(add_timeList);
        day_adapter.notifyDataSetChanged();
    }

    /**
     * Lays out the seven weekday chips five per row, styled by their checked state.
     */
    private void band_weeks() {
        GridLayoutManager layoutManager = new GridLayoutManager(CustomActivity.this, 5);
        lv_week.setLayoutManager(layoutManager);
        week_adapter = new com.always.library.Adapter.recycler.CommonAdapter<week_bean>(CustomActivity.this, R.layout.item_custom_week) {
            @Override
            protected void convert(ViewHolder holder, final week_bean item, int position2) {
                final TextView tv_week1 = (TextView) holder.getView(R.id.tv_week1);
                tv_week1.setText(item.getStr_week());
                tv_week1.setTag(position2);
                // Checked chips get the highlighted background and white text and are appended to
                // mweek. Unchecked chips get the plain style.
                if (item.get_Is_check()) {
                    mweek += item.getStr_week() + ",";
                    tv_week1.setBackgroundResource(R.drawable.new_custom_r);
                    tv_week1.setTextColor(getResources().getColor(R.color.white));

                } else {
                    tv_week1.setTextColor(getResources().getColor(R.color.black1));
                    tv_week1.setBackgroundResource(R.drawable.new_custom_unr);
                }
                tv_week1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap flips is_check on the week_list entry at tag - 1, then notifies
                        // the adapter so every chip rebinds with its new style.
                        mweek = "";
                        int tag = (int) tv_week1.getTag();
                        if (item.get_Is_check()) {
                            week_list.get(tag - 1).setIs_check(false);
                        } else {
                            week_list.get(tag - 1).setIs_check(true);
                        }
                        week_adapter.notifyDataSetChanged();
                    }
                });

            }
        };
        com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter lRecyclerViewAdapter = new com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter(week_adapter);
        lv_week.setAdapter(lRecyclerViewAdapter);
        lv_week.setLoadMoreEnable(false);
        lv_week.setRefreshEnabled(false);
        week_adapter.clear();
        week_adapter.add(week_list);
        week_adapter.notifyDataSetChanged();
    }

    // 获取某年某月到底多少天
    public static int getDaysByYearMonth(int year, int month) {

        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);
        a.roll(Calendar.DATE, -1);
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * Builds the clock-in window dialog with start hour, start minute, end hour and end minute
     * wheels. All four start at 00.
     */
    private void card_time() {
        //启动自定义的对话框
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_card, null);
        final WheelView wv1 = (WheelView) view.findViewById(R.id.wv1);
        final WheelView wv_shi = (WheelView) view.findViewById(R.id.wv_shi);
        final WheelView wv2 = (WheelView) view.findViewById(R.id.wv2);
        final WheelView wv_fen = (WheelView) view.findViewById(R.id.wv_fen);
        final WheelView wv_center = (WheelView) view.findViewById(R.id.wv_center);
        List<String> list_start = new ArrayList<>();
        List<String> list_end = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                list_start.add("0" + i + "");
            } else {
                list_start.add(i + "");
            }

        }
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                list_end.add("0" + i + "");
            } else {
                list_end.add(i + "");
            }

        }
        // The single-item center wheel separates the start time from the end time.
        List<String> list = new ArrayList<>();
        list.add("");
        wv_center.setItems(list);
        wv1.setItems(list_start, 0);
        wv_shi.setItems(list_end, 0);
        wv2.setItems(list_start, 0);
        wv_fen.setItems(list_end, 0);

        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottom_card.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the window as "HH:mm-HH:mm", for example "08:00-09:30". http_add sends
                // this text as clockTime.
                tv_card_time.setText(wv1.getSelectedItem().replace("", "") + ":" +
                        wv_shi.getSelectedItem().replace("", "") + "-" +
                        wv2.getSelectedItem().replace("", "") + ":" +
                        wv_fen.getSelectedItem().replace("", ""));
                bottom_card.dismiss();
            }


        });

        if (null != bottom_card && bottom_card.isShowing()) {
            return;
        }
        bottom_card = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        bottom_card.setContentView(view);
    }

    /**
     * Holds a weekday label and its checked flag. get_Is_check and is_check return the same field.
     */
    class week_bean {
        private String str_week;
        private boolean is_check;

        public String getStr_week() {
            return str_week;
        }

        public boolean get_Is_check() {
            return is_check;
        }

        public boolean is_check() {
            return is_check;
        }

        public void setIs_check(boolean is_check) {
            this.is_check = is_check;
        }

        public void setStr_week(String str_week) {
            this.str_week = str_week;
        }
    }

    /**
     * Posts {"param":{"userId":...,"channelid":...}} to the icon endpoint. The user id comes from
     * TheUtils.getHuanCun under the key "userid".
     */
    private void GetIconList() {
        Map<String, Object> hashMap = new HashMap<>();
        Map<String, Object> Param = new HashMap<>();
        Param.put("userId", TheUtils.getHuanCun(this, "userid"));
        Param.put("channelid", TheNote.Channelid);
        hashMap.put("param", Param);
        String Json = JSON.toJSONString(hashMap);
        new com.always.library.Adapter.HttpHelper().post(TheNote.icon, Json, new com.always.library.Adapter.HttpHelper.Callback() {
            @Override
            public void onError(String error) {
                super.onError(error);
            }

            @Override
            public void onSuccess(String provider) {
                // Replaces the icon list, selects position 0 in the adapter and takes its id as
                // the default. Reading index 0 means an empty list throws here.
                IconEntity list = JSON.parseObject(provider, IconEntity.class);
                mIconList.clear();
                mIconList = list.getData().getIconList();
                mIconId= mIconList.get(0).getIconId();
                adapter = new GridViewRadioAdapter(mContext, mIconList);
                adapter.setStr(mIconList.size());
                gridView.setAdapter(adapter);
                adapter.setSelection(0);
                adapter.notifyDataSetChanged();
                // Tapping an icon moves the highlighted selection and updates mIconId to that
                // icon's id.
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        adapter.setSelection(position);
                        adapter.notifyDataSetChanged();
                        mIconId = mIconList.get(position).getIconId();
                    }
                });
            }

        });

    }

    /**
     * Sends whatever the labels, the lists and mIconId hold at this moment. The Add_custom wrapper
     * carries the version and the Add_request parameters.
     */
    private void http_add() {
        Add_custom add_custom = new Add_custom();
        Add_request add_request = new Add_request();
        add_custom.setVersion(TheNote.Version);
        add_request.setUserId(TheUtils.getHuanCun(this, "userid"));
        add_request.setChannelid(TheNote.Channelid);
        add_request.setTitle(mtitle);
        add_request.setIncentiveWords(mcontent);
        add_request.setStartDate(tv_kaishi.getText().toString());
        add_request.setEndDate(tv_jieshu.getText().toString());
        add_request.setClockTime(tv_card_time.getText().toString());
        add_request.setCategoryId(mPosition);
        add_request.setIconId(mIconId);
        // Joins the reminders with trailing commas; for example ["08:00","21:30"] becomes
        // "08:00,21:30,", and the last comma is cut off below.
        mreminderTime = "";
        for (int i = 0; i < add_timeList.size(); i++) {
            mreminderTime += add_timeList.get(i) + ",";
        }
        // Every checked day adds a comma-terminated entry. onClick only calls this with at least
        // one day checked, so mweek has a final comma to strip.
        mweek = "";
        for (int i = 0; i < week_list.size(); i++) {
            if (week_list.get(i).get_Is_check()) {
                mweek += week_list.get(i).getStr_week() + ",";
            }
        }
        // Without reminders the request is not sent. This also keeps the substring below from
        // running on an empty string.
        if(TextUtils.isEmpty(mreminderTime)){
            Toast.makeText(CustomActivity.this,"请添加提醒时间",Toast.LENGTH_SHORT).show();
            return;
        }
        add_request.setReminderTime(mreminderTime.substring(0, mreminderTime.length() - 1));
        add_request.setWeekTime(mweek.substring(0, mweek.length() - 1));
        add_custom.setParam(add_request);
        String Json = JSON.toJSONString(add_custom);
        new com.always.library.Adapter.HttpHelper().post(TheNote.add_target, Json, new com.always.library.Adapter.HttpHelper.Callback() {
            @Override
            public void onError(String error) {
                super.onError(error);
            }

            @Override
            public void onSuccess(String provider) {
                com.always.library.utils.Logger.d("", provider + "");
                Result_Login result_login = JSON.parseObject(provider, Result_Login.class);
                // On code 200 it closes the add-target screen if it is alive, switches
                // MainActivity's tab and refreshes each fragment that has a static instance, then
                // finishes. Any other code shows the server message.
                if (result_login.getCode() == 200) {
                    if (New_AddTargetActivity.add_targetActivity != null) {
                        New_AddTargetActivity.add_targetActivity.finish();
                    }
                    if (MainActivity.mainActivity != null) {
                        MainActivity.mainActivity.set_TabIndex();
                    }
                    if (ACardFragment.aCardFragment != null) {
                        ACardFragment.aCardFragment.Refresh_data();
                    }
                    if (OneFragment.oneFragment != null) {
                        OneFragment.oneFragment.Refresh_data();
                    }

                    if (TwoFragment.twoFragment != null) {
                        TwoFragment.twoFragment.Refresh_data();
                    }
                    if(BFragment_a.bFragment_a!=null){
                        BFragment_a.bFragment_a.refreshe();
                    }
                    finish();
                } else {
                    Toast.makeText(CustomActivity.this, result_login.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

        });
    }
}
