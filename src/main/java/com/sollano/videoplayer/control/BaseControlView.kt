/*
 * Abstract RelativeLayout base for player control overlays, which subclasses extend while
 * implementing every IVideoController member.
 */
package com.sollano.videoplayer.control

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.sollano.videoplayer.interfaces.IVideoController

abstract class BaseControlView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs), IVideoController
