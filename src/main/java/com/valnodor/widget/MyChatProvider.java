/*
 * Supplies chat rows for a Hyphenate EaseUI message list: as a presenter it builds a MyChatText
 * row for each message, while as a custom-row provider it reports zero custom types and returns no
 * presenter.
 */
package com.valnodor.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

public class MyChatProvider extends EaseChatRowPresenter implements EaseCustomChatRowProvider {

    /**
     * Set once by the constructor and read in onCreateChatRow when each row is built.
     */
    private Context mContext;

    public MyChatProvider(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCustomChatRowTypeCount() {
        return 0;
    }

    @Override
    public int getCustomChatRowType(EMMessage message) {
        return 0;
    }

    @Override
    public EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
        return null;
    }

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        // Builds with the context stored at construction, not the cxt argument.
        return new MyChatText(mContext, message, position, adapter);
    }
}
