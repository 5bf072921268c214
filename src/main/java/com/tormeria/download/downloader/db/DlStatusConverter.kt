/*
 * Room type converters that store RxStatus as its Int value and rebuild it with RxStatus.toStatus
 * on read.
 */
package com.tormeria.download.downloader.db

import android.arch.persistence.room.TypeConverter

import com.tormeria.download.downloader.RxStatus

class DlStatusConverter {

    @TypeConverter
    fun revertDate(value: Int): RxStatus {
        return RxStatus.toStatus(value)
    }

    @TypeConverter
    fun converterDate(value: RxStatus): Int {
        return value.value
    }
}
