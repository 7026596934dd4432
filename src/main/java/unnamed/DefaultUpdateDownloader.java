package unnamed;

import android.content.Context;

/** The default update check: the offered version code is above the installed one. */
public class DefaultUpdateDownloader extends ResultFilter {

    @Override
    public boolean accept(UpdateInfo response) throws Exception {
        Context context = ActivityTracker.getInstance().getContext();
        return response.getVersionCode() > PackageUtils.getVersionCode(context, context.getPackageName());
    }
}
