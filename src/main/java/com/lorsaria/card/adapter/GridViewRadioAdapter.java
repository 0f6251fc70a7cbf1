/*
 * Backs a single-choice icon grid. Callers set how many cells to show with setStr and mark the
 * chosen cell with setSelection. getView then gives the chosen cell its colour icon and bordered
 * background, and every other cell its black icon with no background. The count is stored apart
 * from the list, so it must not exceed the list's size. Neither setter calls notifyDataSetChanged,
 * so callers need that call for the grid to redraw.
 */
package com.lorsaria.card.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.lorsaria.card.R;
import com.lorsaria.card.bean.IconEntity;
import com.lorsaria.card.httputils.TheNote;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选图标适配器，选中项显示彩色图标和边框
 */

public class GridViewRadioAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * -1 means no cell is selected, so every cell starts with the black icon.
     */
    private int lastPosition = -1;
    /**
     * Stays zero until setStr is called, so the grid starts empty.
     */
    private int count = 0;
    private List<IconEntity.DataBean.IconListBean> mListBean = new ArrayList<>();

    public GridViewRadioAdapter(Context context, List<IconEntity.DataBean.IconListBean> listBeanList) {
        this.mContext = context;
        mListBean = listBeanList;
    }

    @Override
    public int getCount() {
        return count;
    }

    public void setStr(int count) {
        this.count = count;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Rows are reused through the tag holder, so inflation and view lookups happen only
            // when a row is first created.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_check_gridview, null);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.img_icon);
            viewHolder.liner = (LinearLayout) convertView.findViewById(R.id.ll_grid);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (lastPosition == position) {
            Glide.with(mContext).load(TheNote.BASEURL + mListBean.get(position).getColoursUrl()).placeholder(R.drawable.default_img).dontAnimate().error(R.drawable.default_img).into(viewHolder.imageView);
            viewHolder.liner.setBackgroundResource(R.drawable.round_grid);
        } else {
            Glide.with(mContext).load(TheNote.BASEURL + mListBean.get(position).getBlackUrl()).placeholder(R.drawable.default_img).dontAnimate().error(R.drawable.default_img).into(viewHolder.imageView);
            // Resource 0 clears any border a recycled cell kept from being the selected one.
            viewHolder.liner.setBackgroundResource(0);
        }
        return convertView;
    }

    class ViewHolder {
        private ImageView imageView;
        private LinearLayout liner;
    }

    public void setSelection(int position) {
        lastPosition = position;
    }
}
