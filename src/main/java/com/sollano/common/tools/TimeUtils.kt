/*
 * Formats millisecond durations as mm:ss below one hour and as hh:mm:ss from one hour up, padding
 * each field to two digits and stopping at 99:59:59.
 */
package com.sollano.common.tools

object TimeUtils {
     /**
      * Inputs of 1000 ms or less give 00:00. Example: 3,725,000 ms is 3725 s and 62 min, which
      * gives hour 1 with 2 min left and 3725 − 3600 − 120 = 5 s, so the result is 01:02:05. The
      * cap starts at 100 hours, so 99 hours still prints normally.
      */
     fun getHMSTime(time: Long): String {
        val timeStr: String

        if (time <= 1000) {
            return "00:00"
        }

        val second = time / 1000
        //转换分钟
        val minute = second / 60L
        if (minute < 60L) {
            timeStr = unitFormat(minute) + ":" + unitFormat(second % 60L)
        } else {
            val hour = minute / 60L
            if (hour > 99) {
                return "99:59:59"
            }
            val restMinute = minute % 60L
            timeStr = unitFormat(hour) + ":" + unitFormat(restMinute) + ":" + unitFormat(second - hour * 3600L - restMinute * 60L)
        }
        return timeStr
    }


    private fun unitFormat(i: Long): String {
        // Only 0 to 9 get a leading zero; larger and negative values print as they are.
        return (if (i in 0L..9L) {
            "0$i"
        } else {
            "" + i
        }).toString()
    }

     /**
      * Same layout as getHMSTime, except that 1000 ms or less is returned as raw milliseconds,
      * e.g. 450 gives 450ms.
      */
     fun getFormatTime(timeSource: Long): String {
        var timeStr:String?=null
        var minute:Long = 0L
        var second:Long = 0L;
        if(timeSource <= 1000){
            return "${timeSource}ms"
        }else{
            second = timeSource/1000;
            minute = second/60;
            if(minute<60){
                timeStr = unitFormat(minute)+":"+unitFormat(second%60);
            }else{
                var hour = minute/60;
                if(hour>99){
                    return "99:59:59";
                }
                minute %= 60;
                timeStr = unitFormat(hour)+":"+unitFormat(minute)+":"+unitFormat(second-(hour*3600)-(minute*60));
            }
        }
        return timeStr!!
    }
}
