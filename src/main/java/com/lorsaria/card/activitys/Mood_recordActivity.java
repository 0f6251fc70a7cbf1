/*
 * Shows the mood records of one user target, passed in as the userTargetId extra, and lets the
 * user add or delete them. setData and onActivityResult call http_mood. It posts a JSON request
 * and, on success, keeps the whole response in result_user and rebinds the list through bind_List.
 * Each row takes the shared avatar, nickname and check-in count from result_user, decodes its own
 * text and binds a nested image grid through bind_imgs. Deleting goes through a confirmation
 * dialog and http_delete, which reloads the list through http_mood when the server answers code
 * 200.
 */
package com.lorsaria.card.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.always.library.Adapter.recycler.holder.ViewHolder;
import com.always.library.Adapter.recycler.CommonAdapter;
import com.always.library.Adapter.recycler.RecyclerAdapter;
import com.always.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.always.library.pullrecyclerview.layoutmanager.XGridLayoutManager;
import com.lorsaria.card.R;
import com.lorsaria.card.bean.userTargetMood;
import com.lorsaria.card.httputils.TheNote;
import com.lorsaria.card.request.Target;
import com.lorsaria.card.request.target_Request;
import com.lorsaria.card.result.Cardmood;
import com.lorsaria.card.result.Mood_result;
import com.lorsaria.card.utils.Base64Util;
import com.lorsaria.card.utils.TheUtils;
import com.lorsaria.card.views.DeleteDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Mood_recordActivity extends BaseActivity {
    private RelativeLayout rl_finish;
    /**
     * Empty-state view, shown instead of the list when the server returns no records.
     */
    private LinearLayout ll_title;
    private TextView tv_activity_name;
    /**
     * Add button; it opens Cardmood_Activity for this target.
     */
    private ImageView iv_right;
    private LRecyclerView lv_recyclerview;
    private RecyclerAdapter<userTargetMood> adapter;
    /**
     * Replaced on each bind_imgs call, so it holds the adapter of the last row bound.
     */
    private RecyclerAdapter<String> img_adapter;
    private List<userTargetMood> list;
    /**
     * Shared by all rows: bind_imgs clears it and refills it from the current row's image array.
     */
    private List<String> img_list;
    private String userTargetId;
    private String userid;
    /**
     * Last parsed mood response. Row binding reads the avatar, nickname and check-in total from
     * it, so it must be set before bind_List runs.
     */
    Mood_result result_user;

    @Override
    protected int getContentView() {
        return R.layout.activity_mood_record;
    }

    @Override
    protected void initData() {
        tv_activity_name.setText("心情记录");
        // getStringExtra gives null when the extra is missing. The value is sent as is in the
        // request and forwarded to Cardmood_Activity.
        userTargetId = getIntent().getStringExtra("userTargetId");
        list = new ArrayList<>();
        img_list = new ArrayList<>();
        userid = TheUtils.getHuanCun(this, "userid");
        rl_finish.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        iv_right.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setData() {
        showProgressDialog("正在加载...");
        http_mood();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.iv_right:
                Intent intent = new Intent(this, Cardmood_Activity.class);
                intent.putExtra("userTargetId", userTargetId);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any result code on request 1, so returning from Cardmood_Activity without
        // saving also fetches the list again.
        if (requestCode == 1) {
            showProgressDialog("正在加载...");
            http_mood();
        }

    }

    private void http_mood() {
        // The request carries version at the top level and userId, channelid and userTargetId
        // inside param, serialized with fastjson.
        final Target requests = new Target();
        target_Request person = new target_Request();
        requests.version = TheNote.Version;
        person.userId = TheUtils.getHuanCun(this, "userid");
        person.channelid = TheNote.Channelid;
        person.userTargetId = userTargetId;
        requests.param = person;
        String data_json = com.alibaba.fastjson.JSON.toJSONString(requests);
        com.always.library.Adapter.HttpHelper okhttp = new com.always.library.Adapter.HttpHelper();
        okhttp.post(TheNote.mood, data_json, new com.always.library.Adapter.HttpHelper.Callback() {
            @Override
            public void onError(String error) {
                super.onError(error);
                hintProgressDialog();
            }

            @Override
            public void onSuccess(String response) {
                // Kept in the field rather than a local, because the row binder in bind_List reads
                // it later.
                result_user = com.alibaba.fastjson.JSON.parseObject(response, Mood_result.class);
                // The progress dialog is hidden on success, on a non-200 code and in onError.
                if (result_user.getCode() == 200) {
                    com.always.library.utils.Logger.d("ggg", "data===" + response);
                    // A non-empty list replaces the cached records and rebuilds the adapter. An
                    // empty one hides the list and shows ll_title instead.
                    if (result_user.getData().getUserTargetMoodList().size() > 0) {
                        lv_recyclerview.setVisibility(View.VISIBLE);
                        ll_title.setVisibility(View.GONE);
                        list.clear();
                        list.addAll(result_user.getData().getUserTargetMoodList());
                        bind_List();
                    } else {
                        lv_recyclerview.setVisibility(View.GONE);
                        ll_title.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(Mood_recordActivity.this, result_user.getMsg(), Toast.LENGTH_SHORT).show();
                }
                hintProgressDialog();
            }
        });
    }

    private void bind_List() {
        // A one-column grid, which acts as a vertical list. A new adapter and wrapper are built on
        // every call, so each reload rebinds from scratch.
        lv_recyclerview.setLayoutManager(new XGridLayoutManager(this, 1));
        //设置adapter
        adapter = new CommonAdapter<userTargetMood>(this, R.layout.item_record_item) {
            @Override
            protected void convert(ViewHolder holder, final userTargetMood userTarget, final int position) {
                ImageView imageView = holder.getImageView(R.id.iv_avatar);
                // Avatar, nickname and check-in count are values of the whole response and repeat
                // on every row. Only content, time and images come from the row's own record.
                TheUtils.loadCircleImageView(Mood_recordActivity.this, TheNote.BASEURL + result_user.getData().getAvatar(), imageView);
                // Nickname and content arrive Base64-encoded and are decoded for display.
                holder.setText(R.id.tv_nickName, Base64Util.decode(result_user.getData().getNickName()));
                holder.setText(R.id.tv_totalClockDays, "已签到" + result_user.getData().getTotalClockDays() + "次");
                holder.setText(R.id.tv_content, Base64Util.decode(userTarget.getContent()));
                holder.setText(R.id.tv_time, CalculateTime(userTarget.getTime()));
                LRecyclerView imgRecycleview = (LRecyclerView) holder.getConvertView().findViewById(R.id.img_recyclerview);
                bind_imgs(imgRecycleview, userTarget.getMoodImgList());
                holder.getImageView(R.id.iv_detele).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Show_dialog(userTarget.getUserTargetMoodId());

                    }
                });
            }
        };
        com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter RecyclerViewAdapter = new com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter(adapter);
        lv_recyclerview.setAdapter(RecyclerViewAdapter);
        // Paging and pull-to-refresh are off, because the whole list comes from one request.
        lv_recyclerview.setLoadMoreEnable(false);
        lv_recyclerview.setRefreshEnabled(false);
        adapter.clear();
        adapter.add(list);
        adapter.notifyDataSetChanged();


    }

    private void bind_imgs(LRecyclerView lv_recyclerview, final String[] imgs_arry) {
        // Runs during each row bind with that row's image paths, laid out three per line.
        lv_recyclerview.setLayoutManager(new XGridLayoutManager(this, 3));
        //设置adapter
        img_adapter = new CommonAdapter<String>(this, R.layout.item_imgs) {
            @Override
            protected void convert(ViewHolder holder, final String userTarget, final int position) {
                ImageView imageView = holder.getImageView(R.id.iv_image);
                TheUtils.loadRound_CenterCrop_Image(Mood_recordActivity.this, TheNote.BASEURL + userTarget, imageView, 10);

                imageView.setTag(position);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.always.library.utils.Logger.d("ggg","====="+TheNote.BASEURL + userTarget);
                        Intent intent = new Intent(Mood_recordActivity.this, ImagePagerActivity.class);
                        // 拼接所有图片url，以逗号分隔
                        String[] urls = imgs_arry;
                        // Example: images {"a.jpg","b.jpg"} give BASEURL+"a.jpg," followed by
                        // BASEURL+"b.jpg,". Every entry, the last one included, ends in a comma.
                        StringBuffer s = new StringBuffer();
                        for (int i = 0; i < urls.length; i++) {
                            s.append(TheNote.BASEURL + urls[i]).append(",");
                        }
                        String app_name = s.toString();
                        intent.putExtra("image_urls", app_name);
                        // The adapter counts positions from 1, so position minus 1 is the start index.
                        intent.putExtra("image_index", position - 1);

                        startActivity(intent);
                        com.always.library.utils.Logger.d("ggg","s====="+app_name);
                    }
                });
            }
        };
        com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter img_RecyclerViewAdapter = new com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter(img_adapter);
        lv_recyclerview.setAdapter(img_RecyclerViewAdapter);
        lv_recyclerview.setLoadMoreEnable(false);
        lv_recyclerview.setRefreshEnabled(false);
        img_adapter.clear();
        img_list.clear();
        for (int i = 0; i < imgs_arry.length; i++) {
            img_list.add(imgs_arry[i]);
        }
        img_adapter.add(img_list);
        img_adapter.notifyDataSetChanged();
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" time, parsed in the default time zone, into a Chinese relative
     * label using the largest nonzero unit. Months count as 30 days, and years as 12 such months
     * (360 days). Example: 90 minutes ago gives s=5400, m=90, h=1, d=0, so "1小时前". 400 days ago
     * gives mo=13, y=1, so "1年前". A future time returns the error text.
     */
    public String CalculateTime(String time) {
        String result = "";
        long nowtime = System.currentTimeMillis();// 获取当前时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = formatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long canshu = nowtime - date.getTime();// 得到的是毫秒数
        if (canshu < 0) {
            result = "输入的时间不对";
            return result;
        }
        long s = canshu / 1000;// 换算成秒
        long m = s / 60;// 获取分钟数
        long h = m / 60;// 获取 小时数
        long d = h / 24;// 换算成天数
        long mo = d / 30;// 换算成月数
        long y = mo / 12;// 换算成 年 数
        if (y > 0) {
            result = y + "年前";
            return result;
        } else if (mo > 0) {
            result = mo + "个月前";
            return result;
        } else if (d > 0) {
            result = d + "天前";
            return result;
        } else if (h > 0) {
            result = h + "小时前";
            return result;
        } else if (m > 0) {
            result = m + "分钟前";
            return result;
        } else if (s >= 0) {
            result = "刚刚";
            return result;
        } else {
            return null;
        }
    }

    /**
     * Confirm before delete: the left button only closes the dialog; the right one closes it and
     * sends the delete for this mood id.
     */
    private void Show_dialog(final String mood_id) {
        final DeleteDialog dialog = new DeleteDialog(this, "是否删除此条心情记录？");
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
                http_delete(mood_id);
            }
        });

    }

    /**
     * 删除心情记录
     */
    private void http_delete(String id) {
        // Same request shape as http_mood, except that param carries userTargetMoodId instead of
        // userTargetId.
        final Target requests = new Target();
        target_Request person = new target_Request();
        requests.version = TheNote.Version;
        person.userId = TheUtils.getHuanCun(this, "userid");
        person.channelid = TheNote.Channelid;
        person.setUserTargetMoodId(id);
        requests.param = person;
        String data_json = com.alibaba.fastjson.JSON.toJSONString(requests);
        com.always.library.Adapter.HttpHelper okhttp = new com.always.library.Adapter.HttpHelper();
        okhttp.post(TheNote.mood_delete, data_json, new com.always.library.Adapter.HttpHelper.Callback() {
            @Override
            public void onError(String error) {
                super.onError(error);
            }

            @Override
            public void onSuccess(String response) {
                // This local shadows the field, so the cached Mood_result used by row binding
                // stays until http_mood replaces it.
                Cardmood result_user = com.alibaba.fastjson.JSON.parseObject(response, Cardmood.class);
                // On 200 the list is fetched again rather than edited in place, so the rows match
                // the server after the delete.
                if (result_user.getCode() == 200) {
                    // 删除成功
                    http_mood();
                } else {
                    Toast.makeText(Mood_recordActivity.this, result_user.getMsg(), Toast.LENGTH_SHORT).show();

                }
                hintProgressDialog();
            }
        });
    }
}
