// Stand-in for the Easemob helpdesk chat row base, written from this app's calls: a LinearLayout that
// inflates and finds its views when made, and fills them in setUpView.
package com.hyphenate.helpdesk.easeui.widget.chatrow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.hyphenate.chat.Message;

public abstract class ChatRow extends LinearLayout {
    protected static final String TAG = "ChatRow";
    protected final LayoutInflater inflater;
    protected final Context context;
    protected final Activity activity;
    protected final BaseAdapter adapter;
    protected Message message;
    protected int position;

    public ChatRow(Context context, Message message, int position, BaseAdapter adapter) {
        super(context);
        setOrientation(VERTICAL);
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        inflater = LayoutInflater.from(context);
        onInflatView();
        onFindViewById();
        setOnClickListener(v -> onBubbleClick());
    }

    public void setUpView(Message message, int position) {
        this.message = message;
        this.position = position;
        onSetUpView();
        onUpdateView();
    }

    protected abstract void onInflatView();

    protected abstract void onFindViewById();

    protected abstract void onSetUpView();

    protected abstract void onUpdateView();

    protected abstract void onBubbleClick();
}
