/*
 * EventBus payload holding a type, service info, and what and extra codes.
 */
package com.sollano.common.share

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo

class ThrowConncetEvent(
    var type: Int, var serviceInfo: LelinkServiceInfo, var what: Int, var extra: Int
)
