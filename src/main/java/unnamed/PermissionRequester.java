/*
 * Requests a runtime permission through PermissionUtils for one Activity and reacts to the result.
 * On grant it shows a debug model holding an InformationEdit item for that activity. On denial it
 * shows a toast, plus a finishing dialog if any permission was permanently denied. getChannel is a
 * separate static lookup that maps the mode prefix from DeviceInfoBuilder to a channel string.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.main.debug.InformationEdit;
import com.talratra.guang.debugtools.model.DebugModel;

import java.util.List;

public class PermissionRequester {

    private Activity activity;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public static String getChannel() {
        String prefixByMode = DeviceInfoBuilder.getPrefixByMode(true);
        // Compares prefixByMode against a chain of candidates in order, with
        // AppConstants.DEFAULT_PREFIX second, and returns the string paired with the first match.
        // If nothing matches, the result is the literal empty string.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(prefixByMode) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : AppConstants.DEFAULT_PREFIX.equals(prefixByMode) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}).equals(prefixByMode) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}).equals(prefixByMode) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
    }

    /**
     * Static accessor that lets the anonymous callback below reach the private activity field.
     */
    public static Activity getActivity(PermissionRequester permissionRequester) {
        return permissionRequester.activity;
    }

    public void requestPermissions() {
        // The rationale handler always asks again without showing its own explanation, and theme
        // makes the permission screen full screen before request starts the flow.
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{})).rationale((activity, request) -> request.again(true)).callback(new PermissionUtils.FullCallback() {

            @Override
            public void onDenied(List<String> permissionsForever, List<String> permissionsDenied) {
                // The toast below shows on every denial, so a permanent denial gets both this
                // dialog and the toast.
                if (!permissionsForever.isEmpty()) {
                    AppHelper.showDialogWithFinish(PermissionRequester.getActivity(PermissionRequester.this), StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                }
                ToastUtil.showToast(PermissionRequester.getActivity(PermissionRequester.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onGranted(List<String> permissionsGranted) {
                AdHelper.obtainHelper(AppHelper.getApplication()).showDebugModel(DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(InformationEdit.create(PermissionRequester.getActivity(PermissionRequester.this)))).show();
            }
        }).theme(ScreenUtils::setFullScreen).request();
    }

}
