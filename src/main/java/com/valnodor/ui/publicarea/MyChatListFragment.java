package com.valnodor.ui.publicarea;

import android.content.Intent;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;

public class MyChatListFragment extends EaseConversationListFragment {


    @Override
    protected void initView() {
        super.initView();
        // Hides the list's own title bar, because MessageFragment already shows its navigation bar
        // above it.
        hideTitleBar();
        setConversationListItemClickListener(new EaseConversationListItemClickListener() {
            @Override
            public void onListItemClicked(EMConversation conversation) {
                // Passes the conversation id as "userId", with no "describe" or "chatType" extras.
                startActivity(new Intent(getActivity(), KeFuActivity.class).putExtra("userId", conversation.conversationId()));

            }
        });

    }
}
