/*
 * Spreads download message snapshots over a fixed set of flows. Each flow has a one-thread
 * executor, so the messages for a task id are handed to the receiver in order. dispatch first
 * reuses a flow that already holds the id; otherwise it picks an empty flow or the one with the
 * fewest pending ids. It records the id there while holding the lock on the flow list and then
 * queues the delivery. Each delivery removes one occurrence of the id after the receiver returns,
 * so the id stays bound to its flow while any message for it is pending.
 */
package unnamed;

import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class MessageDispatcher {
    private final MessageSnapshotFlow.MessageReceiver receiver;
    private final List<MessageFlow> flows;

    public MessageDispatcher(int flowSize, MessageSnapshotFlow.MessageReceiver receiver) {
        this.receiver = receiver;
        flows = new ArrayList<>();


        // Creates one flow per index, each with a single thread named "Flow-" plus the index.
        for (int i = 0; i < flowSize; i++) {
            flows.add(new MessageFlow(i));
        }

    }

    public void dispatch(final MessageSnapshot messageSnapshot) {

        MessageFlow messageFlowResult = null;
        try {
            synchronized (flows) {
                final int id = messageSnapshot.getId();
                for (MessageFlow messageFlow : flows) {
                    if (messageFlow.ids.contains(id)) {
                        messageFlowResult = messageFlow;
                        break;
                    }
                }

                if (messageFlowResult == null) {
                    // 选取空闲或任务最少的 flow
                    int currentMin = 0;
                    for (MessageFlow messageFlow : flows) {
                        if (messageFlow.ids.size() <= 0) {
                            messageFlowResult = messageFlow;
                            break;
                        } else if (currentMin == 0 || messageFlow.ids.size() < currentMin) {
                            currentMin = messageFlow.ids.size();
                            messageFlowResult = messageFlow;
                        }
                    }
                }

                // The id is added once per message, even when the flow already holds it, so it is
                // removed one delivery at a time.
                messageFlowResult.addId(id);
            }
        } finally {
            // Delivery is queued after the lock is released, so receiving never holds up the
            // choice of flow.
            messageFlowResult.deliver(messageSnapshot);
        }

    }


    public class MessageFlow {
        private final List<Integer> ids = new ArrayList<>();
        private final Executor executor ;

        public MessageFlow(int flowId) {
            executor = ThreadPools.createFixedThreadPool(1, "Flow-" + flowId);
        }

        public void addId(int id) {
            ids.add(id);
        }

        public void deliver(final MessageSnapshot messageSnapshot) {

            executor.execute(new Runnable() {
                @Override
                public void run() {
                    receiver.receive(messageSnapshot);
                    // The cast makes remove delete the Integer value, not the element at that
                    // index, and it removes only one occurrence.
                    ids.remove((Integer) messageSnapshot.getId());
                }
            });
        }
    }
}
