package com.syvetor.drama.router

import com.syvetor.drama.permission.DramaCheckPermissionActivity
import unnamed.PermissionCallback

/** Passes the permission page's answer (allow / reject) on to the host's permission check. */
class PermissionResultListener(private val callback: PermissionCallback?) :
    DramaCheckPermissionActivity.PermissionCallback {

    override fun onAllow() {
        callback?.onGranted()
    }

    override fun onReject() {
        callback?.onDenied()
    }
}
