package com.obdafen.app.model

/** An artist of the library, named as in the media store. */
data class Artist(val id: Long, val name: String, val songCount: Int) {
    companion object {
        /** Compares two artists with the given comparison function (a Comparator's body). */
        @JvmStatic
        fun compareWith(compare: Function2<Any?, Any?, Any?>, left: Any?, right: Any?): Int =
            (compare.invoke(left, right) as Number).toInt()
    }
}
