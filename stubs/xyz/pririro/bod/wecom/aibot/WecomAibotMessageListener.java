// Stand-in for the WeCom AI bot SDK.
package xyz.pririro.bod.wecom.aibot;

import xyz.pririro.bod.wecom.aibot.model.AibotMessage;

public interface WecomAibotMessageListener {
    void onMessage(AibotMessage message, WecomAibotClient client) throws Exception;
}
