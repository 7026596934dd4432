package com.syvetor.drama.play

import unnamed.ToastUtil2

/**
 * 取消Toast
 */
val CancelToastRunnable: () -> Unit = { ToastUtil2.cancel() }
