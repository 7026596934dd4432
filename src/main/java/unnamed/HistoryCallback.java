/*
 * Adapts a Kotlin one-argument function to a bridge callback: the list it receives is cut to a
 * limit, serialised with fastjson and passed to the handler's complete.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import com.alibaba.fastjson.JSON;

import java.util.List;

import wendu.dsbridge.CompletionHandler;

public final class HistoryCallback implements Function1 {
    public final int $callbackId;
    public final CompletionHandler $handler;

    public HistoryCallback(int i, CompletionHandler completionHandler) {
        this.$callbackId = i;
        this.$handler = completionHandler;
    }

    @Override
    public final Object invoke(Object obj) {
        // DramaWebInterface.dramaHistory's answer: at most $callbackId (its max count) records, as JSON
        List datas = (List) obj;
        // For example, 25 items with a limit of 10 send subList(0, 10), while 5 items are sent
        // whole.
        this.$handler.complete(JSON.toJSONString(datas.size() > this.$callbackId ? datas.subList(0, this.$callbackId) : datas));
        return null;
    }
}
