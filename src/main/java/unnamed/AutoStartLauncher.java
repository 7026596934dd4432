/*
 * Opens a system screen chosen by the device manufacturer. A match sets either an explicit
 * component or an intent action; when nothing matches, an action with a URI built from this app's
 * package name is used. If anything throws, a separate fixed-action intent is started instead,
 * after logging the error.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

public    class AutoStartLauncher {

    public AutoStartLauncher() {
    }

    // Picks the settings screen to open from the device manufacturer.
    public static void openAutoStartSettings(Context context)
    {
        Intent intent = new Intent();
        try
        {
            // The flag is required when the context is not an Activity; without it startActivity
            // throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    (new StringBuilder()).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .append(getManufacturer()).toString());
            // The branches that only set an action leave this null, so setComponent(null) lets the
            // system resolve the intent by its action.
            ComponentName componentName = null;

            // Each comparison is an exact, case-sensitive equals against Build.MANUFACTURER, and
            // the first match wins.
            if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
            {
                componentName = new ComponentName(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else
            if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
            {
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else
            if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
            {
                // unflattenFromString expects "package/class" form and returns null if the string
                // lacks the slash.
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else
            if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
            {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else
            if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
            {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else
            if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
            {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else
            if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
            {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else
            if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
            {
                componentName = new ComponentName(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else
            {
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        context.getPackageName(), null));
            }
            
            intent.setComponent(componentName);
            // If no activity matches, this throws ActivityNotFoundException, which the catch below
            // handles; in that case the toast is not shown.
            context.startActivity(intent);
            ToastUtil.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        catch(Exception e)
        {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
            // This fallback start sits outside the try, so a failure here reaches the caller.
            context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{})).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static String getManufacturer()
    {
        return Build.MANUFACTURER;
    }

}
