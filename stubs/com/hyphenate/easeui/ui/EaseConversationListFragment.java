// Stand-in for the Easemob EaseUI conversation list screen, written from this app's calls: a title bar
// and a list of the chat manager's conversations, newest first, built in code.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;

import java.util.ArrayList;
import java.util.List;

public class EaseConversationListFragment extends Fragment {
    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }

    protected TextView titleBar;
    protected ListView conversationListView;
    protected final List<EMConversation> conversationList = new ArrayList<>();
    private EaseConversationListItemClickListener listItemClickListener;

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override public int getCount() { return conversationList.size(); }
        @Override public EMConversation getItem(int position) { return conversationList.get(position); }
        @Override public long getItemId(int position) { return position; }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are plain text (id, unread count in brackets, last text), with no avatar or
            // time, unlike EaseUI's conversation rows.
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            row.setPadding(32, 24, 32, 24);
            EMConversation c = getItem(position);
            Message last = c.getLastMessage();
            String text = last != null && last.body() instanceof EMTextMessageBody ? ((EMTextMessageBody) last.body()).getMessage() : "";
            int unread = c.getUnreadMsgCount();
            row.setText(c.conversationId() + (unread > 0 ? " (" + unread + ")" : "") + "\n" + text);
            return row;
        }
    };

    /**
     * Builds a bare title text and list in code, with no search box, unlike EaseUI, which inflates
     * its own layout with a title bar and search field.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TextView(getContext());
        titleBar.setText("会话");
        titleBar.setPadding(32, 24, 32, 24);
        conversationListView = new ListView(getContext());
        root.addView(titleBar);
        root.addView(conversationListView, new LinearLayout.LayoutParams(-1, -1));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        setUpView();
    }

    protected void initView() {
    }

    protected void setUpView() {
        conversationListView.setAdapter(adapter);
        conversationListView.setOnItemClickListener((parent, view, position, id) -> {
            if (listItemClickListener != null) listItemClickListener.onListItemClicked(conversationList.get(position));
        });
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void refresh() {
        conversationList.clear();
        for (Conversation c : EMClient.getInstance().chatManager().getAllConversations().values()) {
            conversationList.add((EMConversation) c);
        }
        conversationList.sort((a, b) -> Long.compare(time(b), time(a)));
        adapter.notifyDataSetChanged();
    }

    private static long time(Conversation c) {
        return c.getLastMessage() == null ? 0 : c.getLastMessage().getMsgTime();
    }

    protected void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        listItemClickListener = listener;
    }
}
