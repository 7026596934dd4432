package unnamed

import android.content.Context

/**
 * Base of the backend's request models: holds the context the device info is read from, and names the service
 * path the request URLs are built on.
 */
abstract class BaseRequest(context: Context) {

    /** The context the request's device info is read from. */
    protected val logPathSuffix: Context = context.applicationContext ?: context

    /** The service path of this model's endpoints. */
    abstract fun getServicePath(): String

    /** The service path the signed request URLs are built on. */
    protected fun logQuerySuffix(): String = getServicePath()
}
