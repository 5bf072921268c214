package com.sollano.main.tv

/**
 * EventBus event: Wi-Fi went away, so the cast connection is gone.
 */
class WifiDisableEvent
