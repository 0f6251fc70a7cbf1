package com.lorsaria.card.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lorsaria.card.R;

/**
 * One constructor takes a Context, so the lint rule against non-default fragment constructors is
 * turned off.
 */
@SuppressLint("ValidFragment")
public class DialogDetailFragment extends DialogFragment {


    private Context mContext;
    private ImageView imageView;

    /**
     * The system recreates this fragment through the no-argument constructor; onCreateDialog then
     * takes the context from the host activity.
     */
    public DialogDetailFragment() {
    }

    public DialogDetailFragment(Context mContext) {

        this.mContext = mContext;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Full-width dialog with no title, closed by the close icon or a tap outside.
        mContext = getActivity();
        final Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // creat new view
        View mView = LayoutInflater.from(mContext).inflate(R.layout.redpackge_detail_layout, null);
        imageView = mView.findViewById(R.id.img_close);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        dialog.setContentView(mView);
        //touch out side to close
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        // Changes are made on this copy and only take effect once setAttributes is called below.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialog.getWindow().setWindowAnimations(R.style.animate_dialog);
        // 强制dialog宽度屏幕宽
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        return dialog;
    }

}
