/*
 * Shows the EaseUI conversation list without its own title bar. This fits its place inside
 * MessageFragment, which has its own header. Tapping a conversation opens KeFuActivity, with that
 * conversation's id as the recipient.
 */
package com.valnodor.ui.publicarea;

import android.content.Intent;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.valnodor.huanxinkefu.SendMessageBean;
import com.valnodor.huanxinkefu.ui.KeFuActivity;

public class MyChatListFragment extends EaseConversationListFragment {


    @Override
    protected void initView() {
        // The base list setup runs first; the title bar is hidden and the click handler set only
        // afterwards.
        super.initView();
        hideTitleBar();
        setConversationListItemClickListener(new EaseConversationListItemClickListener() {
            @Override
            public void onListItemClicked(EMConversation conversation) {
                // Passes the conversation id as the agent, with no desc.
                SendMessageBean bean = new SendMessageBean();
                bean.setToUserName(conversation.conversationId());
                startActivity(new Intent(getActivity(), KeFuActivity.class).putExtra("sendMessageBean", bean));

            }
        });

    }
}
