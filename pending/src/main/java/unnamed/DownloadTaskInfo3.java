/*
 * Carries the settings for a single download task, with the flags below set to their defaults. The
 * constructor hands its long, boolean, second-string and map arguments to BaseTaskInfo, then
 * stores the file name and listener. It never sets urls, so urls stays null until a caller assigns
 * it.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.List;

public class DownloadTaskInfo3 extends BaseTaskInfo {
    public boolean allowResume = true;
    public boolean autoResume = true;
    public boolean allowBreakpoint = true;
    public boolean forceReDownload = false;
    public boolean wifiOnly = false;
    
    public List<String> urls;
    public String fileName;
    @NonNull
    public DownloadListener4 listener;
    
    public DownloadTaskInfo3(String str, long j,boolean z, String str2,
                             @NonNull DownloadListener4 downloadFileListener, HashMap<String, String> hashMap) {
        super(j,z,str2,hashMap);
        this.fileName = str;

        this.listener = downloadFileListener;
    }
}
