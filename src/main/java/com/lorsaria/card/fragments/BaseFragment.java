/*
 * Base class for the app's fragments. onCreateView inflates the subclass layout, wraps it in a
 * LoadingLayout and returns that wrapper's root. Before the subclass hooks run, autoInitAllWidgets
 * fills fields whose names match R.id constants, so subclasses can use their views in initData.
 * The hooks then run in the order initData, setData, processLogic. The loading helpers all act on
 * the single loadingView created in onCreateView, so they depend on it having run.
 */
package com.lorsaria.card.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsaria.card.CardApplication;
import com.lorsaria.card.activitys.BaseActivity;

import java.lang.reflect.Field;

/***
 *@describe fragment的基类
 *
 */

public abstract class BaseFragment extends Fragment implements View.OnClickListener,
        com.always.library.View.widget.scrollable.ScrollableContainer {

    /**
     * Set in onAttach only when the host is a BaseActivity; otherwise it stays null, and the
     * LoadingLayout is then built with a null context.
     */
    public Context mContext;
    /**
     * Holds the inflated subclass layout, not the view returned to the framework.
     */
    public View view;
    //加载的一个类
    protected com.always.library.View.LoadingLayout loadingView;
    protected CardApplication application;

    //设置控件自动加载
    protected void autoInitAllWidgets(View view) {
        // Fills each declared field whose name matches a constant in com.lorsaria.card.R.id with the
        // view of that id; only this class's own fields are scanned, not superclass fields.
        for (Field field : getClass().getDeclaredFields()) {
            // Set all fields accessible
            field.setAccessible(true);
            final Class clazz = com.lorsaria.card.R.id.class;
            try {
                final Field pidField = clazz.getField(field.getName());
                // R.id constants are static, so getInt ignores the instance passed in and just
                // reads the id value.
                final int pid = pidField.getInt(new com.lorsaria.card.R.id());
                // If the id is not in this layout, findViewById returns null and the field is set
                // to null; if the types do not match, set throws and the field is skipped.
                field.set(this, view.findViewById(pid));
            } catch (Exception e) {
                // Fields without a matching id are skipped
            }

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            this.mContext = context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The cast requires the application object to be a CardApplication.
        application = (CardApplication) getActivity().getApplication();
        // The layout is inflated without being attached; LoadingLayout wraps it, and its root
        // becomes the fragment's view.
        view = inflater.inflate(getContentView(), container, false);
        loadingView = new com.always.library.View.LoadingLayout(mContext, view);
        ViewGroup ll = loadingView.getRoot();
        autoInitAllWidgets(view);

        // The hooks always run in the order initData, setData, processLogic, and they run again on
        // each onCreateView.
        initData();
        setData();
        processLogic();
        return ll;
    }

    protected abstract int getContentView();

    protected abstract void initData();

    protected abstract void setData();

    protected abstract void processLogic();

    protected void startActivity(Class<?> clz) {
        startActivity(new Intent(getActivity(), clz));
    }

    /**
     * 设置文字内容
     */
    protected void setText(TextView tv, String s) {
        // A null string or a null view leaves the view unchanged.
        if (null == s)
            return;
        if (null == tv)
            return;
        tv.setText(s);
    }

    /**
     * 显示加载layout
     */
    protected void showLoadingLayout() {
        loadingView.showLoading();
    }

    protected void showErrorLayout(com.always.library.View.LoadingLayout.OnRetryListener loadingCallback) {
        loadingView.showError(loadingCallback);
    }

    protected void hideLoadingLayout() {
        loadingView.hideLoading();
    }
}
