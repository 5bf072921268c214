/*
 * Converts Date to and from its epoch-millisecond Long so Room can store it in an INTEGER column.
 */
package com.sollano.common.db.converter

import android.arch.persistence.room.TypeConverter

import java.util.Date

class DateConverter {
    @TypeConverter
    fun  revertDate( value:Long):Date{
      return  Date(value)
    }

    @TypeConverter
    fun  converterDate(  value:Date):Long{
        return value.time
    }
}
