/*
 * Edits one saved target: it loads the target's details from the server, lets the user change
 * them, and posts the result back or deletes the target. initData fills the date lists, wires the
 * click listeners, builds three bottom dialogs (date, reminder time, clock-time range) and seven
 * weekday entries. setData then calls http_target, whose success callback fills the form, rebuilds
 * the reminder grid through band_times and the weekday grid through band_weeks, and loads the icon
 * grid. The dialogs write back into text views or add_timeList. Saving reads those fields and
 * posts them through http_edit; the remove button posts through http_delete.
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
import com.lorsaria.card.httputils.TheNote;
import com.lorsaria.card.request.Add_custom;
import com.lorsaria.card.request.Add_request;
import com.lorsaria.card.request.Target;
import com.lorsaria.card.request.target_Request;
import com.lorsaria.card.result.Result_Login;
import com.lorsaria.card.result.Target_cardresult;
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

public class Compile_Activity extends BaseActivity {
	private ImageView iv_jia;
	private LinearLayout ll_jiesu, ll_kaishi, ll_card_time;
	private TextView tv_kaishi, tv_card_time;
	private TextView tv_jieshu, tv_remove;
	private RelativeLayout rl_finish;
	private TextView tv_activity_name, tv_right;
	private List<IconEntity.DataBean.IconListBean> mIconList = new ArrayList<>();
	private GridView gridView;
	/**
	 * Selects which label the shared date dialog writes: 1 writes the start date, any other value
	 * writes the end date. onClick sets it just before showing the dialog.
	 */
	private int flg = 1;
	private BottomDialog bottomDialog, bottom_card, bottom_remind;
	/**
	 * years, months and days back the date dialog's wheels. times and minutes are filled by
	 * init_remind, while card_time uses its own local lists. add_timeList holds the reminder times
	 * in display order and is the source of mreminderTime.
	 */
	private List<String> years, months, days, times, minutes, add_timeList;
	private Calendar cal;
	/**
	 * Year, 1-based month and day currently chosen in the date dialog. The year and month
	 * listeners update them so the day count can be recomputed.
	 */
	private int the_years, the_months, the_day;
	private int max_day = 0;// 最大天数
	/**
	 * Last parsed detail response, kept after http_target succeeds.
	 */
	Target_cardresult target_result;
	private LRecyclerView lv_days, lv_week;
	private com.always.library.Adapter.recycler.RecyclerAdapter<String> day_adapter;
	private com.always.library.Adapter.recycler.RecyclerAdapter<week_bean> week_adapter;
	private List<week_bean> week_list;
	private EditText et_title, et_content;
	SimpleDateFormat sdf;
	private boolean is_check1 = true, is_check2 = true, is_check3 = true, is_check4 = true, is_check5 = true, is_check6 = true, is_check7 = true;
	/**
	 * mreminderTime and mweek are comma-joined lists with a trailing comma, for example
	 * "08:00,21:30,". http_edit strips the last character before sending.
	 */
	private String mtitle, mcontent, mreminderTime = "", muserTargetId, mweek = "";
	/**
	 * mIconPosition is a 1-based grid position and mIconId is the icon id sent on save. mtag is
	 * the position tag of the last tapped reminder item, and the delete button removes index mtag
	 * - 1.
	 */
	private int mIconPosition, mIconId, mtag = 1;
	private GridViewRadioAdapter adapter;
	/**
	 * When true, the reminder dialog's OK replaces the item at is_add_postion - 1 instead of
	 * appending a new time. Tapping iv_jia resets it to false.
	 */
	private boolean is_add = false;
	private int is_add_postion = 0;

	@Override
	protected int getContentView() {
		return R.layout.activity_custom;
	}

	@Override
	protected void initData() {
		// These lists must exist before start_time and init_remind run below. init_remind appends
		// to times and minutes, and start_time hands years, months and days to its wheels.
		years = new ArrayList<>();
		months = new ArrayList<>();
		days = new ArrayList<>();
		times = new ArrayList<>();
		minutes = new ArrayList<>();
		add_timeList = new ArrayList<>();
		week_list = new ArrayList<>();
		// The intent extras prefill the title and content. The server values from http_target
		// overwrite them once the detail loads.
		mtitle = getIntent().getStringExtra("title");
		mcontent = getIntent().getStringExtra("content");
		muserTargetId = getIntent().getStringExtra("muserTargetId"); // 目标id
		if (!TextUtils.isEmpty(mtitle)) {
			et_title.setText("" + mtitle);
		}
		if (!TextUtils.isEmpty(mcontent)) {
			et_content.setText("" + mcontent);
		}
		// This pattern matches the string the date dialog's OK builds, so both labels always hold
		// dates in the same yyyy-MM-dd form.
		sdf = new SimpleDateFormat("yyyy-MM-dd");
		tv_kaishi.setText(sdf.format(new Date()));// 当前日期
		// The end label defaults to the date DateUtils.getTimeDate returns for today and the value
		// of getAllTheDateOftheMonth.
		tv_jieshu.setText(sdf.format(DateUtils.getTimeDate(new Date(),
				DateUtils.getAllTheDateOftheMonth(new Date()))));
		// 获取当前年、月、日
		cal = Calendar.getInstance();
		the_years = cal.get(Calendar.YEAR);
		// Calendar.MONTH is 0-based, so adding 1 gives the 1–12 month that getDaysByYearMonth and
		// the month wheel index expect.
		the_months = cal.get(Calendar.MONTH) + 1;
		// start_time uses this day as the wheel index the_day - 1.
		the_day = Integer.parseInt(DateUtils.getTimeDate(0));
		// Covers the years 1900 to 2099, which is why start_time selects index the_years - 1900.
		for (int i = 1900; i < 2100; i++) {
			years.add(i + "");
		}
		for (int i = 1; i <= 12; i++) {
			months.add(i + "");
		}
		// 当前月天数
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
		tv_remove.setOnClickListener(this);
		tv_right.setVisibility(View.VISIBLE);
		// Each builder creates the dialog that onClick later shows, so all three must run before
		// any click is handled.
		start_time();
		init_remind();
		card_time();
		// 选择星期
		for (int i = 1; i <= 7; i++) {
			week_bean bean = new week_bean();
			switch (i) {
				case 1:
					bean.setIs_check(true);
					bean.setStr_week("");
					break;
				case 2:
					bean.setIs_check(true);
					bean.setStr_week("");
					break;
				case 3:
					bean.setIs_check(true);
					bean.setStr_week("");
					break;
				case 4:
					bean.setIs_check(true);
					bean.setStr_week("");
					break;
				case 5:
					bean.setIs_check(true);
					bean.setStr_week("");
					break;
				case 6:
					bean.setIs_check(true);
					bean.setStr_week("");
					break;
				case 7:
					bean.setIs_check(true);
					bean.setStr_week("");
					break;
			}
			week_list.add(bean);
		}
	}

	@Override
	protected void setData() {
		// Only starts the detail request; the form and both grids are filled in its success
		// callback.
		http_target();
	}

	/**
	 * One weekday cell: a label plus a checked flag. get_Is_check and is_check return the same
	 * flag.
	 */
	class week_bean {
		public String getStr_week() {
			return str_week;
		}

		private String str_week;

		public boolean get_Is_check() {
			return is_check;
		}

		private boolean is_check;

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
	 * Rebuilds the reminder grid (three columns) from add_timeList with a fresh adapter and
	 * recomputes mreminderTime. It runs after loading and after every add, replace or delete in
	 * the reminder dialog.
	 */
	private void band_times() {
		// 添加时间
		GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
		lv_days.setLayoutManager(layoutManager);
		day_adapter = new com.always.library.Adapter.recycler.CommonAdapter<String>(this, R.layout.item_custom_add) {
			@Override
			protected void convert(final ViewHolder holder, String item, final int position) {
				final TextView tv_tixing_item = (TextView) holder.getView(R.id.tv_tixing_item);
				// Binding clears replace mode, so only a tap on an item made after binding puts
				// the dialog into replace mode.
				is_add = false;
				tv_tixing_item.setText(item);
				tv_tixing_item.setTag(position);
				com.always.library.utils.Logger.d("", "" + mreminderTime.substring(0, mreminderTime.length() - 1));
				tv_tixing_item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Records the tapped position and opens the reminder dialog so that its OK
						// overwrites this entry. mtag takes the same position for delete.
						is_add = true;
						is_add_postion = position;
						mtag = (Integer) tv_tixing_item.getTag();
						bottom_remind.show();
					}
				});
			}
		};
		com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter add_Adapter = new com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter(day_adapter);
		lv_days.setAdapter(add_Adapter);
		lv_days.setLoadMoreEnable(false);
		lv_days.setRefreshEnabled(false);
		day_adapter.clear();
		// mreminderTime is rebuilt from scratch, so ["08:00","21:30"] becomes "08:00,21:30,". An
		// empty list gives an empty string, and http_edit refuses to save in that case.
		mreminderTime = "";
		for (int i = 0; i < add_timeList.size(); i++) {
			mreminderTime = mreminderTime + add_timeList.get(i) + ",";
		}
		day_adapter.add(add_timeList);
		day_adapter.notifyDataSetChanged();
	}

	/**
	 * Rebuilds the weekday grid (five columns) from week_list. Binding appends each checked label
	 * to mweek, but http_edit recomputes mweek from week_list rather than relying on this value.
	 */
	private void band_weeks() {
		GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
		lv_week.setLayoutManager(layoutManager);
		week_adapter = new com.always.library.Adapter.recycler.CommonAdapter<week_bean>(this, R.layout.item_custom_week) {
			@Override
			protected void convert(ViewHolder holder, final week_bean item, int position) {
				final TextView tv_week1 = (TextView) holder.getView(R.id.tv_week1);
				tv_week1.setText(item.getStr_week());
				tv_week1.setTag(position);
				if (item.get_Is_check()) {
					mweek = mweek + item.getStr_week() + ",";
					tv_week1.setBackgroundResource(R.drawable.new_custom_r);
					tv_week1.setTextColor(getResources().getColor(R.color.white));
				} else {
					tv_week1.setTextColor(getResources().getColor(R.color.black1));
					tv_week1.setBackgroundResource(R.drawable.new_custom_unr);
				}
				tv_week1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Clears mweek, flips the week_list entry at tag - 1 based on the bound
						// item's flag, and refreshes. The rebind then rebuilds mweek from the new
						// flags.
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
		com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter add_Adapter = new com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter(week_adapter);
		lv_week.setAdapter(add_Adapter);
		lv_week.setLoadMoreEnable(false);
		lv_week.setRefreshEnabled(false);
		week_adapter.clear();
		week_adapter.add(week_list);
		week_adapter.notifyDataSetChanged();
	}

	/**
	 * Builds the clock-time range dialog: start hour and minute wheels, end hour and minute
	 * wheels, and a single-item center wheel that separates the two pairs.
	 */
	private void card_time() {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_card, null);
		final WheelView wv1 = (WheelView) view.findViewById(R.id.wv1);
		final WheelView wv_shi = (WheelView) view.findViewById(R.id.wv_shi);
		final WheelView wv2 = (WheelView) view.findViewById(R.id.wv2);
		final WheelView wv_fen = (WheelView) view.findViewById(R.id.wv_fen);
		WheelView wv_center = (WheelView) view.findViewById(R.id.wv_center);
		List<String> times = new ArrayList<>();
		List<String> minutes = new ArrayList<>();
		// Pads values below 10 so 7 shows as "07", keeping every hour and minute two digits wide.
		for (int i = 0; i < 24; i++) {
			if (i < 10) {
				times.add("0" + i + "");
			} else {
				times.add(i + "");
			}
		}
		for (int i = 0; i < 60; i++) {
			if (i < 10) {
				minutes.add("0" + i + "");
			} else {
				minutes.add(i + "");
			}
		}
		List<String> center = new ArrayList<>();
		center.add("");
		wv_center.setItems(center);
		wv1.setItems(times, 0);
		wv_shi.setItems(minutes, 0);
		wv2.setItems(times, 0);
		wv_fen.setItems(minutes, 0);
		TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
		TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				bottom_card.dismiss();
			}
		});
		// Writes the range as start-hour:start-minute-end-hour:end-minute, so wheels at 08, 30, 21
		// and 00 give "08:30-21:00".
		tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				tv_card_time.setText(wv1.getSelectedItem().replace("", "") +
						":" + wv_shi.getSelectedItem().replace("", "") + "-" + wv2.getSelectedItem().replace("", "") + ":" + wv_fen.getSelectedItem().replace("", ""));
				bottom_card.dismiss();
			}
		});
		// A dialog that is already showing is kept. Otherwise a new BottomDialog takes this view;
		// the first call from initData always takes this path.
		if (bottom_card != null && bottom_card.isShowing()) { // 不为空切正在显示
			return;
		} else {
			bottom_card = new BottomDialog(this, R.style.ActionSheetDialogStyle);
			bottom_card.setContentView(view);
		}
	}

	/**
	 * Posts userId and channelid wrapped under "param" and fills the icon grid from the response.
	 * The grid preselects the icon loaded by http_target, and a tap updates both the selection and
	 * mIconId.
	 */
	private void GetIconList() {
		Map<String, Object> map = new HashMap<>();
		Map<String, Object> map_ = new HashMap<>();
		map_.put("userId", TheUtils.getHuanCun(this, "userid"));
		map_.put("channelid", TheNote.Channelid);
		map.put("param", map_);
		String s = JSON.toJSONString(map);
		new com.always.library.Adapter.HttpHelper().post(TheNote.icon, s, new com.always.library.Adapter.HttpHelper.Callback() {
			@Override
			public void onSuccess(String Json) {
				IconEntity iconEntity = JSON.parseObject(Json, IconEntity.class);
				mIconList.clear();
				// The field now points at the response's list, and the adapter is built on that
				// list, so item taps index the same data the grid shows.
				mIconList = iconEntity.getData().getIconList();
				adapter = new GridViewRadioAdapter(mContext, mIconList);
				adapter.setStr(mIconList.size());//传入全部icon
				gridView.setAdapter(adapter);
				// The adapter's selection is 0-based, while mIconPosition is 1-based, hence the
				// minus one.
				adapter.setSelection(mIconPosition - 1); //传入选中的iconPosition 从0开始
				adapter.notifyDataSetChanged();
				gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						adapter.setSelection(position);
						adapter.notifyDataSetChanged();
						mIconId = mIconList.get(position).getIconId();
					}
				});
			}

			@Override
			public void onError(String errr) {
				super.onError(errr);
			}
		});
	}

	//获取指定年月的天数
	public static int getDaysByYearMonth(int year, int month) {
		// Sets day 1 of the given month, then rolls DATE back by one. roll wraps within the month
		// without changing it, so the result is the month's last day: February of a leap year
		// gives 29, April gives 30.
		Calendar a = Calendar.getInstance();
		a.set(Calendar.YEAR, year);
		a.set(Calendar.MONTH, month - 1);
		a.set(Calendar.DATE, 1);
		a.roll(Calendar.DATE, -1);
		int maxDate = a.get(Calendar.DATE);
		return maxDate;
	}

	/**
	 * 获取习惯详情
	 */
	private void http_target() {
		// Posts version plus userId, channelid and userTargetId to the detail endpoint. Only code
		// 200 fills the form; any other code shows the server message.
		Target target = new Target();
		target_Request target_request = new target_Request();
		target.version = TheNote.Version;
		target_request.userId = TheUtils.getHuanCun(this, "userid");
		target_request.channelid = TheNote.Channelid;
		target_request.userTargetId = muserTargetId;
		target.param = target_request;
		String s = JSON.toJSONString(target);
		new com.always.library.Adapter.HttpHelper().post(TheNote.target_detail, s, new com.always.library.Adapter.HttpHelper.Callback() {
			@Override
			public void onSuccess(String Json) {
				target_result = JSON.parseObject(Json, Target_cardresult.class);
				com.always.library.utils.Logger.d("", "" + Json);
				if (target_result.getCode() == 200) {
					// The server's iconId serves both as the 1-based grid position to preselect
					// and as the id sent back if no other icon is tapped.
					mIconPosition = mIconId = target_result.getData().getIconId();
					// The icon list is requested after mIconPosition is set, so its callback
					// preselects the loaded icon.
					GetIconList();
					et_title.setText(target_result.getData().getTitle());
					et_content.setText(target_result.getData().getIncentiveWords());
					tv_kaishi.setText(target_result.getData().getStartDate());
					tv_jieshu.setText(target_result.getData().getEndDate());
					tv_card_time.setText(target_result.getData().getClockTime());
					add_timeList.clear();
					//重复时间
					String[] split = target_result.getData().getReminderTime().split(",");
					for (int i = 0; i < split.length; i++) {
						add_timeList.add(split[i]);
					}
					band_times();


					//修改周
					String[] week_split = target_result.getData().getWeekTime().split(",");
					for (int i = 0; i < week_list.size(); i++) {
						week_list.get(i).setIs_check(false);
					}
					for (int i = 0; i < week_list.size(); i++) {
						for (int k = 0; k < week_split.length; k++) {
							if (week_split[k].equals(week_list.get(i).getStr_week())) {
								week_list.get(i).setIs_check(true);
							}
						}
					}
					band_weeks();
				} else {
					Toast.makeText(Compile_Activity.this, target_result.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onError(String err) {
				super.onError(err);
			}
		});
	}


	/**
	 * Builds the reminder dialog: wv1 picks the hour and wv2 the minute, while wv_shi and wv_fen
	 * each show one fixed item as labels. It runs once from initData, so times and minutes hold 24
	 * and 60 entries.
	 */
	private void init_remind() {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_remind, null);
		final WheelView wv1 = (WheelView) view.findViewById(R.id.wv1);
		final WheelView wv_shi = (WheelView) view.findViewById(R.id.wv_shi);
		final WheelView wv2 = (WheelView) view.findViewById(R.id.wv2);
		final WheelView wv_fen = (WheelView) view.findViewById(R.id.wv_fen);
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
		wv1.setItems(times, 0);
		List<String> center_1 = new ArrayList<>();
		center_1.add("");
		List<String> center_2 = new ArrayList<>();
		center_2.add("");
		wv_shi.setItems(center_1);
		wv_fen.setItems(center_2);
		wv2.setItems(minutes, 0);
		TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
		TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				bottom_remind.dismiss();
			}
		});
		tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				com.always.library.utils.Logger.d("", "" + wv1.getSelectedItem() + "" + wv2.getSelectedItem());
				// In replace mode the chosen time overwrites index is_add_postion - 1; otherwise
				// it is appended as hour:minute, for example "07:05". band_times then refreshes
				// the grid and mreminderTime.
				if (is_add) {
					add_timeList.set(is_add_postion - 1, wv1.getSelectedItem() + ":" + wv2.getSelectedItem());
				} else {
					add_timeList.add(wv1.getSelectedItem() + ":" + wv2.getSelectedItem());
				}
				band_times();
				bottom_remind.dismiss();
			}
		});
		tv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Removes the item at mtag - 1 and rebuilds. An empty list only shows a toast. The
				// dialog closes in both cases.
				if (add_timeList.size() > 0) {
					add_timeList.remove(mtag - 1);
					band_times();
				} else {
					Toast.makeText(Compile_Activity.this, "暂无可删除项", Toast.LENGTH_SHORT).show();
				}
				bottom_remind.dismiss();
			}
		});
		if (bottom_remind != null && bottom_remind.isShowing()) { // 不为空切正在显示
			return;
		} else {
			bottom_remind = new BottomDialog(this, R.style.ActionSheetDialogStyle);
			bottom_remind.setContentView(view);
		}
	}

	/**
	 * Builds the date dialog shared by the start and end rows. The wheels start at the current
	 * year, month and day through the index offsets from initData.
	 */
	private void start_time() {
		View viw = LayoutInflater.from(this).inflate(R.layout.dialog_select_date_time, null);
		final WheelView wv1 = (WheelView) viw.findViewById(R.id.wv1);
		final WheelView wv2 = (WheelView) viw.findViewById(R.id.wv2);
		final WheelView wv3 = (WheelView) viw.findViewById(R.id.wv3);
		wv1.setItems(years, the_years - 1900);
		wv2.setItems(months, the_months - 1);
		wv3.setItems(days, the_day - 1);
		wv1.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(int tag, String criterion) {
				// The year is read from the first four characters. The day list is rebuilt for
				// that year and the current month, so February gets the right length, and the day
				// wheel resets to its first entry.
				int actual_year = Integer.parseInt(criterion.substring(0, 4));  //传过来的值
				the_years = actual_year;
				max_day = getDaysByYearMonth(the_years, the_months);
				days.clear();
				for (int i = 1; i <= max_day; i++) {
					days.add(i + "");
				}
				wv3.setItems(days, 0);
			}
		});
		wv2.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(int tag, String criterion) {
				// Month items are one or two characters, so the parse takes whichever length is
				// present. The days are then rebuilt and the day wheel is reset.
				if (criterion.length() < 2) {
					the_months = Integer.parseInt(criterion.substring(0, 1));
				} else {
					the_months = Integer.parseInt(criterion.substring(0, 2));
				}
				max_day = getDaysByYearMonth(the_years, the_months);
				days.clear();
				for (int i = 1; i <= max_day; i++) {
					days.add(i + "");
				}
				wv3.setItems(days, 0);
			}
		});
		TextView tv_ok = (TextView) viw.findViewById(R.id.tv_ok);
		TextView tv_cancel = (TextView) viw.findViewById(R.id.tv_cancel);
		tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				bottomDialog.dismiss();
				String year = wv1.getSelectedItem().substring(0, 4);
				String month, day;
				if (wv2.getSelectedItem().length() < 2) {
					month = wv2.getSelectedItem().substring(0, 1);
				} else {
					month = wv2.getSelectedItem().substring(0, 2);
				}
				if (wv3.getSelectedItem().length() < 2) {
					day = wv3.getSelectedItem().substring(0, 1);
				} else {
					day = wv3.getSelectedItem().substring(0, 2);
				}
				String value;
				// Pads a one-character month or day with a leading zero, so month "3" and day "15"
				// give year + "-03-15", which matches the pattern used in initData.
				if (month.length() < 2 && day.length() < 2) {
					value = year + "-0" + month + "-0" + day;
				} else if (month.length() < 2 && day.length() == 2) {
					value = year + "-0" + month + "-" + day;
				} else if (month.length() == 2 && day.length() < 2) {
					value = year + "-" + month + "-0" + day;
				} else {
					value = year + "-" + month + "-" + day;
				}
				// flg, set by onClick, decides whether the start or the end label receives the
				// date.
				if (flg == 1) {
					tv_kaishi.setText("" + value);
				} else {
					tv_jieshu.setText("" + value);
				}
			}
		});
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				bottomDialog.dismiss();
			}
		});
		if (bottomDialog != null && bottomDialog.isShowing()) { // 不为空切正在显示
			return;
		} else {
			bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
			bottomDialog.setContentView(viw);
		}
	}

	/**
	 * Builds the edit request from the fields. mtitle and mcontent must already hold the edit-text
	 * values, which onClick reads before calling. The request is rejected before any network call
	 * when there are no reminder times or no checked weekdays.
	 */
	private void http_edit() {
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
		add_request.setUserTargetId(muserTargetId);
		add_request.setIconId(mIconId);
		if (TextUtils.isEmpty(mreminderTime)) {
			Toast.makeText(this, "请添加提醒时间", Toast.LENGTH_SHORT).show();
			return;
		} else {
			// Drops the trailing comma added by band_times, so "08:00,21:30," is sent as
			// "08:00,21:30".
			add_request.setReminderTime(mreminderTime.substring(0, mreminderTime.length() - 1));
		}
		// mweek is recomputed here from week_list in list order, so the value sent does not depend
		// on which grid cells happen to have been bound.
		mweek = "";
		for (int i = 0; i < week_list.size(); i++) {
			if (week_list.get(i).get_Is_check()) {
				mweek = mweek + week_list.get(i).getStr_week() + ",";
			}
		}
		if (mweek.isEmpty()) {
			Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
			return;
		}
		add_request.setWeekTime(mweek.substring(0, mweek.length() - 1));
		add_custom.setParam(add_request);
		String s = JSON.toJSONString(add_custom);
		com.always.library.utils.Logger.d("", "" + mreminderTime.substring(0, mreminderTime.length() - 1));
		com.always.library.utils.Logger.d("", "" + mweek.substring(0, mweek.length() - 1));
		new com.always.library.Adapter.HttpHelper().post(TheNote.edit, s, new com.always.library.Adapter.HttpHelper.Callback() {
			@Override
			public void onSuccess(String Json) {
				Result_Login result_login = JSON.parseObject(Json, Result_Login.class);
				// Code 200 closes the screen; any other code leaves the form open and shows the
				// server's message.
				if (result_login.getCode() == 200) {
					finish();
				} else {
					Toast.makeText(Compile_Activity.this, result_login.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onError(String err) {
				super.onError(err);
			}
		});
	}

	/**
	 * Sends the same identifying payload as http_target, but to the delete endpoint.
	 */
	private void http_delete() {
		Target target = new Target();
		target_Request target_request = new target_Request();
		target.version = TheNote.Version;
		target_request.userId = TheUtils.getHuanCun(this, "userid");
		target_request.channelid = TheNote.Channelid;
		target_request.userTargetId = muserTargetId;
		target.param = target_request;
		String s = JSON.toJSONString(target);
		new com.always.library.Adapter.HttpHelper().post(TheNote.delete, s, new com.always.library.Adapter.HttpHelper.Callback() {
			@Override
			public void onSuccess(String Json) {

				com.always.library.utils.Logger.d("", "" + Json);
				Result_Login result_login = JSON.parseObject(Json, Result_Login.class);
				if (result_login.getCode() == 200) {
					// On success it calls set_TabIndex on MainActivity if that static instance
					// exists, starts MainActivity, closes the details screen if its static
					// reference is set, and then closes this screen.
					if (MainActivity.mainActivity != null) {
						MainActivity.mainActivity.set_TabIndex();
					}
					startActivity(MainActivity.class);
					if (Card_details_Activity.card_details_activity != null) {
						Card_details_Activity.card_details_activity.finish();
					}
					finish();
				} else {
					Toast.makeText(Compile_Activity.this, result_login.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onError(String err) {
				super.onError(err);
			}
		});
	}

	@Override
	public void onClick(View view) {
		// Both date rows share one dialog, and flg is set before showing it to pick the target
		// label. iv_jia clears replace mode so the reminder OK appends. Save checks the title
		// first, then the content, and posts only when both are non-empty.
		switch (view.getId()) {
			case R.id.rl_finish:
				finish();
				break;
			case R.id.ll_kaishi:
				flg = 1;
				bottomDialog.show();
				break;
			case R.id.ll_jiesu:
				flg = 2;
				bottomDialog.show();
				break;
			case R.id.ll_card_time:    //卡片时间
				bottom_card.show();
				break;
			case R.id.iv_jia:    //添加提醒时间
				is_add = false;
				bottom_remind.show();
				break;
			case R.id.tv_remove:   //删除
				http_delete();
				break;
			//保存
			case R.id.tv_right:
				mtitle = et_title.getText().toString();
				mcontent = et_content.getText().toString();
				if (TextUtils.isEmpty(mtitle)) {
					Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(mcontent)) {
					Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
				} else {
					http_edit();
				}
				break;
		}
	}
}
