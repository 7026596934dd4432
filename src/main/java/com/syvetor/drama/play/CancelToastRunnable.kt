package com.syvetor.drama.play

import unnamed.ToastUtil

/**
 * 取消Toast
 */
val CancelToastRunnable: () -> Unit = { ToastUtil.cancel() }
