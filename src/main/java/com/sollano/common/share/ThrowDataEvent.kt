/*
 * EventBus payload carrying a state code and its info object.
 */
package com.sollano.common.share

class ThrowDataEvent(
    var state: Int, var info: Any
)
