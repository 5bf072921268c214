/*
 * Abstract RelativeLayout base that concrete player views extend to implement the IPlayer playback
 * contract.
 */
package com.sollano.videoplayer.player

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.sollano.videoplayer.interfaces.IPlayer

abstract class BasePlayerView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs), IPlayer
