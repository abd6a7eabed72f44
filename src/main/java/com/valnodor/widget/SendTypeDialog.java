/*
 * Shows a bottom-anchored dialog with three tappable choices and a close icon. A tap on a choice
 * stores position 1, 2 or 3, marks the matching indicator, passes the position to the listener if
 * one is set, and dismisses the dialog. The close icon dismisses without storing or reporting
 * anything. The stored position outlives the dialog, so onCreateDialog marks it again each time
 * the dialog is built.
 */
package com.valnodor.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnodor.R;

public class SendTypeDialog extends AppCompatDialogFragment implements View.OnClickListener {
    private LinearLayout expressItemLinearLayout;
    private LinearLayout selfMentionItemLinearLayout;
    private LinearLayout logisticsTopayitemLinearLayout;
    private TextView expressfeeOneTextView;
    private ImageView isSeletOneImageView;
    private ImageView isSeletTwoImageView;
    private ImageView isSeletThreeImageView;
    private ImageView closeImageView;
    /**
     * Starts at 0, which matches none of the three indicators. Callers may set it before showing,
     * and onCreateDialog applies it.
     */
    public int selectedPosition = 0;
    private onSelectedItemListenner listenner;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Uses the BottomDialog theme with no title. The window is pinned to the bottom at full
        // width and content height, with the slide animation.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_send_type);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogSlideAnim);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // These lookups must follow setContentView and come before setSelectedItem, which changes
        // the indicator views.
        closeImageView = dialog.findViewById(R.id.closeId);
        expressItemLinearLayout = dialog.findViewById(R.id.express_itemId);
        logisticsTopayitemLinearLayout = dialog.findViewById(R.id.logistics_to_pay_item_Id);
        selfMentionItemLinearLayout = dialog.findViewById(R.id.self_mention_itemId);
        expressfeeOneTextView = dialog.findViewById(R.id.expressfeeOneId);
        isSeletOneImageView = dialog.findViewById(R.id.isSeletOneId);
        isSeletTwoImageView = dialog.findViewById(R.id.isSeletTwoId);
        isSeletThreeImageView = dialog.findViewById(R.id.isSeletThreeId);
        closeImageView.setOnClickListener(this);
        expressItemLinearLayout.setOnClickListener(this);
        logisticsTopayitemLinearLayout.setOnClickListener(this);
        selfMentionItemLinearLayout.setOnClickListener(this);
        // Marks the previously stored choice when the dialog is rebuilt.
        setSelectedItem(selectedPosition);

        return dialog;
    }


    public int getCurrentPosition() {
        return selectedPosition;
    }


    @Override
    public void onClick(View v) {
        // The three choice ids map to positions 1, 2 and 3 in turn. The position is stored before
        // the listener runs, so the listener and getCurrentPosition agree. Dismiss comes last.
        switch (v.getId()) {
            case R.id.closeId:
                dismiss();
                break;
            case R.id.express_itemId:
                setSelectedItem(1);
                if (listenner != null) {
                    listenner.selectedItemListenner(selectedPosition);
                }
                dismiss();
                break;
            case R.id.logistics_to_pay_item_Id:
                setSelectedItem(2);
                if (listenner != null) {
                    listenner.selectedItemListenner(selectedPosition);
                }
                dismiss();
                break;
            case R.id.self_mention_itemId:
                setSelectedItem(3);
                if (listenner != null) {
                    listenner.selectedItemListenner(selectedPosition);
                }
                dismiss();
                break;
        }
    }

    /**
     * Needs the indicator views found in onCreateDialog. Exactly the indicator whose number equals
     * the position is selected; 0 or any value above 3 clears all three.
     */
    public void setSelectedItem(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        isSeletOneImageView.setSelected(selectedPosition == 1 ? true : false);
        isSeletTwoImageView.setSelected(selectedPosition == 2 ? true : false);
        isSeletThreeImageView.setSelected(selectedPosition == 3 ? true : false);
    }

    /**
     * A null listener is allowed; a tap then only stores the position and closes the dialog.
     */
    public void setOnSelectedItemListenner(onSelectedItemListenner listenner) {
        this.listenner = listenner;
    }

    public interface onSelectedItemListenner {
        void selectedItemListenner(int position);
    }
}
