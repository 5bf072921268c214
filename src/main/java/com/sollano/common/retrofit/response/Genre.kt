/*
 * Serializable holder for a genre's id, name and genre_id.
 */
package com.sollano.common.retrofit.response

import java.io.Serializable

class Genre : Serializable{
    var id: Int? = null
    var name: String? = null

    var genre_id: Int? = null
}
