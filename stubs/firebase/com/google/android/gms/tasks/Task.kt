// Stand-in for Google's task type, part of the push messaging stand-in: a finished task whose
// success listeners run on the main thread, as the real ones do.
package com.google.android.gms.tasks

import android.os.Handler
import android.os.Looper

class Task<T>(private val result: T) {
    fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T> {
        Handler(Looper.getMainLooper()).post { listener.onSuccess(result) }
        return this
    }
}

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}
