/*
 * A screen that lists target categories, each shown as a titled row holding a three-column grid of
 * targets fetched from the server. BaseActivity.onCreate binds the views by field name and then
 * calls initData, which prepares the list and listeners. It then calls setData, which builds the
 * outer adapter over list and sends the first request through http_target. A successful response
 * replaces the contents of list and refreshes the outer adapter. Each row then rebuilds its own
 * inner grid through band_items. Tapping a target opens CustomActivity with that target's title
 * and incentive words.
 */
package com.lorsaria.card.activitys;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.always.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.always.library.pullrecyclerview.PullRecyclerView;
import com.always.library.pullrecyclerview.layoutmanager.XGridLayoutManager;
import com.lorsaria.card.R;
import com.lorsaria.card.bean.TargetCategory;
import com.lorsaria.card.bean.TargetList;
import com.lorsaria.card.httputils.TheNote;
import com.lorsaria.card.request.Index;
import com.lorsaria.card.request.Index_Request;
import com.lorsaria.card.result.Target;
import com.lorsaria.card.utils.MySpacesItemDecoration;
import com.lorsaria.card.utils.TheUtils;

import java.util.ArrayList;
import java.util.List;

public class Add_targetActivity extends BaseActivity
{
    private RelativeLayout rl_finish;
    /**
     * A static handle to the live instance. onDestroy clears it only if it still points at the
     * instance being destroyed.
     */
    public static Add_targetActivity add_targetActivity;
    private TextView tv_activity_name, tv_right;
    private LinearLayout ll_right;
    private ImageView iv_right;
    private PullRecyclerView pull_recyclerview;
    /**
     * The outer adapter holds this same list object, so http_target changes its contents in place
     * instead of replacing it.
     */
    private List<TargetCategory> list;
    private com.always.library.pullrecyclerview.BaseRecyclerAdapter adapter;
    /**
     * pageSize starts at 0, each load-more lowers it by one, and refresh resets it to 0. As a
     * result, enableLoadMore(pageSize > 0) is false after any load-more. For example, 0 becomes
     * -1, and -1 > 0 is false.
     */
    private int pageSize = 0;

    /**
     * One decoration with zero spacing is shared by the outer list and every inner grid.
     */
    private MySpacesItemDecoration itemDecoration;
    /**
     * This field is reassigned each time a category row is bound, so it refers to the most
     * recently bound row's adapter.
     */
    private com.always.library.Adapter.recycler.RecyclerAdapter<TargetList> items_adapter;

    @Override
    protected int getContentView()
    {
        return R.layout.activity_add_target;
    }

    @Override
    protected void initData()
    {
        add_targetActivity = this;
        tv_activity_name.setText("");
        list = new ArrayList<>();
        itemDecoration = new MySpacesItemDecoration(0);
        rl_finish.setOnClickListener(this);
        ll_right.setOnClickListener(this);
        iv_right.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);

    }

    @Override
    protected void setData()
    {
        bind_List();
    }

    private void bind_List()
    {
        // A grid with a span of 1 lays the categories out as a single column.
        pull_recyclerview.setLayoutManager(new XGridLayoutManager(this, 1));

        adapter = new com.always.library.pullrecyclerview.BaseRecyclerAdapter(this, R.layout.item_target, list) {
            @Override
            protected void convert_item(com.always.library.pullrecyclerview.BaseViewHolder holder, Object item, int position) {
                TargetCategory listser = (TargetCategory) item;
                holder.setText(R.id.tv_title, listser.getCategory());
                // Each category row finds its own nested LRecyclerView and fills it with that
                // category's targets.
                LRecyclerView lv_items = (LRecyclerView) holder.getConvertView().findViewById(R.id.lv_items);
                band_items(lv_items, listser.getTargetList());
            }
        };
        pull_recyclerview.setAdapter(adapter);
        // Removing before adding keeps the decoration from being applied twice when this setup
        // runs again.
        pull_recyclerview.removeItemDecoration(itemDecoration);
        pull_recyclerview.addItemDecoration(itemDecoration);
        pull_recyclerview.setColorSchemeResources(R.color.colorAccent);
        // Pull-to-refresh is turned off, so only load-more can trigger this listener.
        pull_recyclerview.enablePullRefresh(false);//单纯的加载更多
        pull_recyclerview.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
                                                           @Override
                                                           public void onPullRefresh() {//下拉刷新，此处获取数据和上面获取数据的方法一样。
                                                               // http_target is asynchronous, so the list is
                                                               // redrawn empty here and fills in when the response
                                                               // arrives. pageSize is tested before it is reset to
                                                               // 0.
                                                               list.clear();
                                                               http_target();
                                                               adapter.notifyDataSetChanged();
                                                               pull_recyclerview.stopRefresh();
                                                               if (pageSize > 0) {//是否还有数据
                                                                   pull_recyclerview.enableLoadMore(true);//允许加加载载更多
                                                               } else {
                                                                   pull_recyclerview.enableLoadMore(false);//禁用加加载载更多
                                                               }
                                                               pageSize = 0;
                                                           }


                                                           @Override
                                                           public void onLoadMore() {//上拉加载更多
                                                               // The decrement happens before the delayed request,
                                                               // so the pageSize > 0 check below sees the lowered
                                                               // value.
                                                               pageSize--;
                                                               // The request and UI updates run 1500 ms later on
                                                               // the main thread, through the view's message queue.
                                                               pull_recyclerview.postDelayed(new Runnable() {
                                                                   @Override
                                                                   public void run() {
                                                                       http_target();
                                                                       adapter.notifyDataSetChanged();
                                                                       pull_recyclerview.stopRefresh();
                                                                       pull_recyclerview.stopLoadMore();
                                                                       pull_recyclerview.enableLoadMore(pageSize > 0);
                                                                   }
                                                               }, 1500);
                                                           }
                                                       }
        );

        // Turns off the footer tip that would otherwise show the list_footer_end text.
        pull_recyclerview.enableLoadDoneTip(false, R.string.list_footer_end);//禁用加加载载更多并给一个尾部的文字提示
        http_target();//加载数据
    }

    private void band_items(LRecyclerView lv_items, final List<TargetList> data)
    {
        // Three columns per category row.
        lv_items.setLayoutManager(new GridLayoutManager(this, 3));
        items_adapter = new com.always.library.Adapter.recycler.CommonAdapter<TargetList>(this,
                R.layout.item_target_items ){
            @Override
            protected void convert(com.always.library.Adapter.recycler.holder.ViewHolder holder, final TargetList item, int position) {
                holder.setText(R.id.tv_title, item.getTitle());
                // Appending "" turns the numeric count into text for setText.
                holder.setText(R.id.tv_content, item.getWillnum()+"");
                // The click handler captures this row's item, so each cell opens CustomActivity
                // with its own title and incentive words.
                holder.getConvertView().findViewById(R.id.ll_item).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Intent intent = new Intent(Add_targetActivity.this, CustomActivity.class);
                        intent.putExtra("title", item.getTitle());
                        intent.putExtra("content", item.getIncentiveWords());
                        startActivity(intent);
                    }
                });

            }
        };

        // The inner LRecyclerView is given its adapter through an LRecyclerViewAdapter wrapper.
        com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter lHeaderAndFooterWrapper = new com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter(items_adapter);
        lv_items.setAdapter(lHeaderAndFooterWrapper);
        lv_items.removeItemDecoration(itemDecoration);
        lv_items.addItemDecoration(itemDecoration);
        // The inner grid neither refreshes nor loads more, because paging is handled by the outer
        // list.
        lv_items.setLoadMoreEnable(false);
        lv_items.setRefreshEnabled(false);
        // Clearing before adding makes a recycled row show only the targets of the category now
        // bound to it.
        items_adapter.clear();

        items_adapter.add(data);
        items_adapter.notifyDataSetChanged();
    }

    private void http_target()
    {
        // The request is an envelope holding the app version and a param object that carries the
        // cached user id and the channel id. fastjson serializes it to JSON.
        Index index = new Index();
        Index_Request index_request = new Index_Request();
        index.setVersion(TheNote.Version);
        index_request.setUserId(TheUtils.getHuanCun(this, "userid"));
        index_request.setChannelid(TheNote.Channelid);
        index.setParam(index_request);
        String jsonDatas = com.alibaba.fastjson.JSON.toJSONString(index);

        new com.always.library.Adapter.HttpHelper().post(TheNote.target, jsonDatas, new com.always.library.Adapter.HttpHelper.Callback()
        {
            @Override
            public void onSuccess(String response)
            {
                Target result = com.alibaba.fastjson.JSON.parseObject(response, Target.class);
                // Only code 200 updates the list. Any other code leaves the list as it was and
                // shows the server's message.
                if (result.getCode() == 200)
                {
                    // The list is cleared and refilled in place so the outer adapter, which shares
                    // this object, sees the new categories.
                    list.clear();
                    list.addAll(result.getData().getTargetCategoryList());
                    adapter.notifyDataSetChanged();
                    // The size of the first category's target list is logged only when at least
                    // one category came back.
                    if (!result.getData().getTargetCategoryList().isEmpty())
                    {
                        com.always.library.utils.Logger.d("", "" + result.getData().getTargetCategoryList().get(0).getTargetList().size());
                    }
                } else
                {
                    Toast.makeText(Add_targetActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String error)
            {
                super.onError(error);
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.ll_right:
                // Opens CustomActivity without extras, unlike the grid cells, which pass a title
                // and content.
                startActivity(CustomActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The comparison keeps a newer instance's static reference from being cleared when an
        // older instance is destroyed.
        if (add_targetActivity == this)
        {
            add_targetActivity = null;
        }
    }
}
