package com.beldanix.cloud.module.pigeonhouse.model

/**
 * One tile of the upload grids: a picked or uploaded media [url], or the "add" tile when [isAdd].
 * [type] and [cover] are carried along as given (Java callers pass 0 and null).
 */
class Mediabean(
    var type: Int = 0,
    var url: String? = null,
    var cover: String? = null,
    var isAdd: Boolean = false
)
