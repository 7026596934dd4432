/*
 * An ad source whose id is the current user's city, read from the user service on every call.
 * Priority and status are a fixed -1 whatever the context, and every config load reports failure.
 * Application setup is passed up to ApplicationHolder unchanged.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.talratra.guang.base.beans.UserInfo;

public class CityAdSdk extends ApplicationHolder implements AdSource2 {

    @Override
    public void setApplication(Application app) {
         long startTime = System.currentTimeMillis();




        super.setApplication(app);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732678L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    @Override
    public String getSourceId() {
         long startTime = System.currentTimeMillis();



        String str;
        // The user info is looked up on each call rather than cached, so the id follows the
        // current city; missing user info gives a null id instead of an exception.
        UserInfo info = ServiceLocator.getInstance(UserService.class).getUserInfo();
        if (info != null){
            str = info.getCurrentCity();
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1706065732678L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        }else {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1706065732678L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    @Override
    public int getPriority(Context context) {
         long startTime = System.currentTimeMillis();




        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732678L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Always -1; the context argument is not read.
        return -1;
    }

    @Override
    public int getStatus(Context context) {
         long startTime = System.currentTimeMillis();



        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732678L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Always -1, the same as getPriority.
        return -1;
    }

    @Override
    public void loadConfig(Context context, Callback2<Boolean> callback) {
         long startTime = System.currentTimeMillis();




        // The callback is failed synchronously on the calling thread and is never given a success;
        // with a null callback the call has no effect.
        if (callback != null) {
            callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732678L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
