package com.syvetor.drama.play

/**
 * addMovieTicketByOver 的错误回调
 */
val AddMovieTicketByOverErrorIgnore = { err: String -> }  // 忽略错误
