/*
 * Abstract RelativeLayout base for live-TV control overlays, which subclasses extend while
 * implementing every ILiveVideoController member.
 */
package com.sollano.videoplayer.control

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.sollano.videoplayer.interfaces.ILiveVideoController

abstract class BaseLiveControlView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs), ILiveVideoController
