/*
 * Routes WeChat SDK responses (BaseResp) and Profile results to WxAuthCallback listeners through
 * two dispatchers, which a caller picks with getListener. Both handle onCodeReceived the same way:
 * a null or non-level-zero event is passed on at once, as is an active level-zero one, and any
 * other event first goes through UserService.updateUserInfo, whose success or failure decides what
 * is dispatched. ListCallback notifies only its list, while ChainedCallback notifies a primary
 * callback first and then its list. After each dispatched code the list is cleared, so list
 * listeners hear one result.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.base.net.YGServerError;

import java.util.List;

/**
 * 响应消息分发
 */
public class ResponseDispatcher {

    /**
     * Dispatcher that calls the single callback from the constructor before the first list.
     */
    private final WxAuthCallback chainCallback;
    /**
     * Dispatcher over the second list only.
     */
    private final WxAuthCallback listCallback;

    /**
     * listeners1 goes to the chained dispatcher and listeners2 to the list dispatcher; both lists
     * are kept by reference, so the clearing done after a dispatch empties the caller's own lists.
     */
    public ResponseDispatcher(List<WxAuthCallback> listeners1, List<WxAuthCallback> listeners2, WxAuthCallback wxAuthCallback) {
        this.listCallback = new ListCallback(listeners2);
        this.chainCallback = new ChainedCallback(wxAuthCallback, listeners1);
    }

    /**
     * Level 1 selects the list callback, level 2 the chained callback; any other level falls back to the list callback.
     */
    public WxAuthCallback getListener(int level) {
        long stamp = System.currentTimeMillis();
        // Example: getListener(2) gives the chained dispatcher, while getListener(0) or
        // getListener(3) give the list dispatcher, the same as getListener(1).
        if (level == 1) {
            WxAuthCallback result = listCallback; stamp = System.currentTimeMillis() - stamp; if (stamp > 1706065732310L) {
                System.out.println(stamp + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return result;
        } else if (level == 2) {
            WxAuthCallback result = chainCallback; stamp = System.currentTimeMillis() - stamp; if (stamp > 1706065732310L) {
                System.out.println(stamp + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return result;
        } else  {
            WxAuthCallback result = listCallback; stamp = System.currentTimeMillis() - stamp; if (stamp > 1706065732310L) {
                System.out.println(stamp + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return result;
        }
    }

    public final static class ListCallback implements WxAuthCallback {

        /**
         * The caller's list itself; dispatchResult empties it, so listeners must be added again
         * before the next code arrives.
         */
        private final List<WxAuthCallback> listeners;

        public ListCallback(List<WxAuthCallback> listeners) {
            this.listeners = listeners;
        }

        /**
         * Turns a failed updateUserInfo into a new Profile: a YGServerError keeps its server error
         * code as the level, any other VolleyError gets -1, and the message goes into the email
         * field. The original event is not passed on.
         */
        private void onError(VolleyError volleyError) {
        long stamp = System.currentTimeMillis();
            Profile event = new Profile();
            if (volleyError instanceof YGServerError) {
                event.setLevel(((YGServerError) volleyError).getErrorCode());
            } else {
                event.setLevel(-1);
            }
            event.setEmail(volleyError.getMessage());
            dispatchResult(event);
        stamp = System.currentTimeMillis() - stamp; if (stamp > 1706065732309L) {
            System.out.println(stamp + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        }

        /**
         * Success path of updateUserInfo: logs the fetched user info, then dispatches the original
         * event; userInfo itself is not put into the event.
         */
        private void onLoginSuccess(Profile event, UserInfo userInfo) {
        long stamp = System.currentTimeMillis();
            Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + userInfo);
            dispatchResult(event);
        stamp = System.currentTimeMillis() - stamp; if (stamp > 1706065732309L) {
            System.out.println(stamp + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        }

        /**
         * Each non-null listener gets the event in list order, then the whole list is cleared, so
         * every registration is good for one dispatch; null entries are skipped and also removed
         * by the clear.
         */
        private void dispatchResult(Profile event) {
        long stamp = System.currentTimeMillis();
            for (WxAuthCallback listener : listeners) {
                if (listener != null) {
                    listener.onCodeReceived(event);
                }
            }
            listeners.clear();
        stamp = System.currentTimeMillis() - stamp; if (stamp > 1706065732309L) {
            System.out.println(stamp + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        }

        @Override
        public void onCodeReceived(Profile event) {
        long stamp = System.currentTimeMillis();
            // Worked cases: null becomes a new Profile with level -1 and is dispatched at once; a
            // Profile whose isLevelZero() is false is dispatched as is; when isLevelZero() and
            // isActive() are both true it is dispatched too; only the remaining case waits on
            // updateUserInfo.
            if (event == null || !event.isLevelZero()) {
                if (event == null) {
                    event = new Profile();
                    event.setLevel(-1);
                    event.setEmail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                dispatchResult(event);
            } else if (event.isActive()) {
                dispatchResult(event);
            } else  {
                // Copied into an effectively final local because event may be reassigned above and
                // the lambda could not capture it otherwise; the outcome is then dispatched
                // through onLoginSuccess or onError.
                Profile finalEvent = event; ServiceLocator.getInstance(UserService.class).updateUserInfo(event
                        , info -> onLoginSuccess(finalEvent, info)
                        , volleyError -> onError(volleyError));
            }
        stamp = System.currentTimeMillis() - stamp; if (stamp > 1706065732309L) {
            System.out.println(stamp + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        }

        @Override
        public void onUserInfo(UserInfo userInfo) {
        // Ignores user info callbacks; in this class profile data reaches listeners through
        // onCodeReceived.
        long stamp = System.currentTimeMillis();
        stamp = System.currentTimeMillis() - stamp; if (stamp > 1706065732309L) {
            System.out.println(stamp + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        }

        @Override
        public void onResp(BaseResp resp) {
        long stamp = System.currentTimeMillis();
            // Forwards the SDK response to each non-null listener but, unlike dispatchResult,
            // leaves the list intact.
            for (WxAuthCallback listener : listeners) {
                if (listener != null) {
                    listener.onResp(resp);
                }
            }
        stamp = System.currentTimeMillis() - stamp; if (stamp > 1706065732309L) {
            System.out.println(stamp + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        }
    }


    public final static class ChainedCallback implements WxAuthCallback {

        /**
         * Called before the list on every dispatch and never cleared; if null, only the list is
         * notified.
         */
        private WxAuthCallback primary;
        /**
         * Shared with the caller as in ListCallback and emptied after each dispatched code.
         */
        private final List<WxAuthCallback> listeners;

        public ChainedCallback(WxAuthCallback primary, List<WxAuthCallback> listeners) {
            this.listeners = listeners;
            this.primary = primary;
        }

        /**
         * Same error mapping as ListCallback.onError, but the resulting Profile also reaches
         * primary.
         */
        private void onError(VolleyError volleyError) {
        long stamp = System.currentTimeMillis();
            Profile event = new Profile();
            if (volleyError instanceof YGServerError) {
                event.setLevel(((YGServerError) volleyError).getErrorCode());
            } else {
                event.setLevel(-1);
            }
            event.setEmail(volleyError.getMessage());
            dispatchResult(event);
        stamp = System.currentTimeMillis() - stamp; if (stamp > 1706065732309L) {
            System.out.println(stamp + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        }

        private void onLoginSuccess(Profile event, UserInfo userInfo) {
        long stamp = System.currentTimeMillis();
            Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + userInfo);
            dispatchResult(event);
        stamp = System.currentTimeMillis() - stamp; if (stamp > 1706065732309L) {
            System.out.println(stamp + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        }

        private void dispatchResult(Profile event) {
        long stamp = System.currentTimeMillis();
            // primary goes first, so it sees the event before any list listener and keeps
            // receiving later events after the list has been cleared.
            if (primary != null) {
                primary.onCodeReceived(event);
            }
            for (WxAuthCallback listener : listeners) {
                if (listener != null) {
                    listener.onCodeReceived(event);
                }
            }
            listeners.clear();
        stamp = System.currentTimeMillis() - stamp; if (stamp > 1706065732309L) {
            System.out.println(stamp + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        }

        @Override
        public void onCodeReceived(Profile event) {
        long stamp = System.currentTimeMillis();
            // Same decision as ListCallback.onCodeReceived: immediate dispatch for null,
            // non-level-zero or active events, otherwise a user info update before dispatch.
            if (event == null || !event.isLevelZero()) {
                if (event == null) {
                    event = new Profile();
                    event.setLevel(-1);
                    event.setEmail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                dispatchResult(event);
            } else if (event.isActive()) {
                dispatchResult(event);
            } else {
                Profile finalEvent = event; ServiceLocator.getInstance(UserService.class).updateUserInfo(event
                        , info -> onLoginSuccess(finalEvent, info)
                        , volleyError -> onError(volleyError));
            }
        stamp = System.currentTimeMillis() - stamp; if (stamp > 1706065732309L) {
            System.out.println(stamp + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        }

        @Override
        public void onUserInfo(UserInfo userInfo) {
        // No-op, like ListCallback.onUserInfo.
        long stamp = System.currentTimeMillis();
        stamp = System.currentTimeMillis() - stamp; if (stamp > 1706065732309L) {
            System.out.println(stamp + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        }

        @Override
        public void onResp(BaseResp resp) {
        // primary gets the response first, then each non-null list listener; nothing is cleared
        // here.
        long stamp = System.currentTimeMillis();
            if (primary != null) {
                primary.onResp(resp);
            }
            for (WxAuthCallback listener : listeners) {
                if (listener != null) {
                    listener.onResp(resp);
                }
            }
        stamp = System.currentTimeMillis() - stamp; if (stamp > 1706065732309L) {
            System.out.println(stamp + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        }
    }
}
