/*
 * Shows a permission tip screen half a second after it is asked for, and lets callers cancel it.
 * showTip cancels any earlier tip, stores the message and posts a delayed message to a handler on
 * the main looper. When that message fires, the handler starts the tip activity with the stored
 * message as an extra. cancelTip removes the queued message and posts a sticky close event for a
 * tip activity that is already open.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talratra.guang.pack.activity.PermissionTipActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 延迟打开权限提示页
 */
public class PermissionStore {
    /**
     * Message code shared by showTip, cancelTip and TipHandler; only messages with this code open
     * the tip.
     */
    private final int     MSG_SHOW_TIP = 1;
    private       Handler handler      = new TipHandler(Looper.getMainLooper());

    private String pendingMessage;

    public class TipHandler extends Handler {
        public TipHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            long callStart = System.currentTimeMillis();
            if (msg.what == MSG_SHOW_TIP) {
                Context context = AppSdk.getApplication();
                Intent  intent  = new Intent();
                // The context here is the application, not an activity, so starting an activity
                // from it needs the new-task flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, PermissionTipActivity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), PermissionStore.getPendingMessage(PermissionStore.this));
                context.startActivity(intent);
            }
            long cost = System.currentTimeMillis() - callStart;
            if (cost > 1706065732718L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    public void cancelTip() {
        long callStart = System.currentTimeMillis();
        handler.removeMessages(MSG_SHOW_TIP);
        // Posted sticky, so a tip activity that subscribes after this call still receives the
        // close event.
        EventBus.getDefault().postSticky(new PermissionTipActivity.CloseEvent());
        long cost = System.currentTimeMillis() - callStart;
        if (cost > 1706065732718L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getPendingMessage(PermissionStore store) {
        long callStart = System.currentTimeMillis();
        String message = store.pendingMessage;
        long cost = System.currentTimeMillis() - callStart;
        if (cost > 1706065732718L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return message;
    }

    public void showTip(String message) {
        long callStart = System.currentTimeMillis();
        // Cancelling first means that calls repeated within 500 ms leave one queued message. The
        // handler reads pendingMessage when it fires, so the latest message wins.
        cancelTip();
        pendingMessage = message;
        Message msg = handler.obtainMessage(MSG_SHOW_TIP);
        handler.sendMessageDelayed(msg, 500);
        long cost = System.currentTimeMillis() - callStart;
        if (cost > 1706065732718L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
