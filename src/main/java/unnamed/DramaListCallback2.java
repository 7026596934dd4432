/*
 * Receives a list of drama types, trims each one's item list to at most heatType entries, and
 * sends the result as a JSON string through a JavaScript bridge handler.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import com.alibaba.fastjson.JSON;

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
        // DramaWebInterface.requestAllDramaListByFirstHeatType's answer: each type cut to heatType (its max count) items
        for (DramaType data : (List<DramaType>) list) {
            // With heatType 3, a type with 5 items keeps the first 3, and one with 2 items stays
            // as it is.
            if (data.dramaItems.size() > this.heatType) {
                data.dramaItems = data.dramaItems.subList(0, this.heatType);
            }
        }
        // The whole list goes out after trimming; null is returned only because Function1 needs an
        // Object result.
        this.handler.complete(JSON.toJSONString(list));
        return null;
    }
}
