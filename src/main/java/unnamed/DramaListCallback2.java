package unnamed;

import kotlin.jvm.functions.Function1;

import com.syvetor.drama.web.DramaWebInterface;

import java.util.List;

import wendu.dsbridge.CompletionHandler;

public final class DramaListCallback2 implements Function1 {
    public final int heatType;
    public final CompletionHandler handler;

    public DramaListCallback2(int heatType, CompletionHandler handler) {
        this.heatType = heatType;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object list) {
        DramaWebInterface._lambda$requestAllDramaListByFirstHeatType$2(this.heatType, this.handler, (List) list);
        return null;
    }
}
