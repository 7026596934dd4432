package unnamed;

import kotlin.jvm.functions.Function1;

import com.syvetor.drama.web.DramaWebInterface;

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
        DramaWebInterface._lambda$dramaHistory$0(this.$callbackId, this.$handler, (List) obj);
        return null;
    }
}
