/*
 * Turns exceptions and Volley errors into error objects for the content SDK, and picks network tip
 * texts. toVolleyError wraps a thrown exception in a YGServerError whose negative code depends on
 * the exception type. withDefaultMessage swaps a null or connectivity Volley error for a localized
 * message from app resources. The two tip getters choose between two texts by whether the device
 * provider's timeout is zero.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.content.base.R;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.concurrent.CancellationException;

import org.json.JSONException;

public final class ContentErrors {
    /**
     * Throwing here blocks instantiation even through reflection, since the class offers only
     * static helpers.
     */
    private ContentErrors() {
        throw new RuntimeException(ContentErrors.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Branches are tested in order. ConnectException must stay ahead of the SocketException branch
     * because it subclasses SocketException and would otherwise get -11110005. A YGServerError is
     * returned unchanged, and a CancellationException yields null, so callers must handle null. A
     * null ex fails every instanceof test and falls to the last branch with -11110001, as does any
     * unlisted exception such as IllegalStateException.
     */
    @Nullable
    public static VolleyError toVolleyError(Exception ex) {
        VolleyError result = null;
        if (ex instanceof YGServerError) {
            result = (VolleyError) ex;
        } else if (ex instanceof JSONException) {
            YGServerError error = new YGServerError();
            error.setErrorCode(-11110002);
            error.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = error;
        } else if (ex instanceof ConnectException) {
            YGServerError error = new YGServerError();
            error.setErrorCode(-11110003);
            error.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = error;
        } else if (ex instanceof SocketTimeoutException) {
            YGServerError error = new YGServerError();
            error.setErrorCode(-11110004);
            error.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = error;
        } else if (ex instanceof UnknownHostException || ex instanceof UnknownServiceException || ex instanceof SocketException) {
            YGServerError error = new YGServerError();
            error.setErrorCode(-11110005);
            error.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = error;
        } else if (!(ex instanceof CancellationException)) {
            YGServerError error = new YGServerError();
            error.setErrorCode(-11110001);
            error.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = error;
        }
        return result;
    }

    public static String getNetworkTip() {
        // Both getters branch on a timeout of exactly zero, and any nonzero value, negative
        // included, takes the else text.
        if (ServiceLocator.getInstance(DeviceInfoProvider.class).getTimeoutMillis() == 0) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public static String getNetworkStatusText() {
        if (ServiceLocator.getInstance(DeviceInfoProvider.class).getTimeoutMillis() == 0) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Never returns null, because a null input becomes a generic VolleyError. NoConnectionError is
     * tested before NetworkError because in Volley it extends NetworkError and would otherwise get
     * the network-error text. A replaced error is a new VolleyError holding only the message, and
     * other error types are returned as they are.
     */
    @NonNull
    public static VolleyError withDefaultMessage(VolleyError volleyMessage) {
        // The context is fetched before the null check, so the module registry must be ready even
        // when the input is returned unchanged.
        Context context = ModuleRegistry.getModule(ExtendedContentInfo.class).getApplicationContent();
        if (volleyMessage == null) {
            volleyMessage = new VolleyError(context.getString(R.string.content_sdk_error_message));
        } else if (volleyMessage instanceof NoConnectionError) {
            volleyMessage = new VolleyError(context.getString(R.string.content_sdk_error_message_no_network));
        } else if (volleyMessage instanceof NetworkError) {
            volleyMessage = new VolleyError(context.getString(R.string.content_sdk_error_message_network_error));
        }
        return volleyMessage;
    }
}
