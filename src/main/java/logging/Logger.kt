package logging

import android.util.Log

/** The app's log wrapper: messages, errors and event tags go to the Android log. */
class Logger {
    companion object {
        private const val TAG = "EyeColorChanger"

        fun log(message: String) {
            Log.d(TAG, message)
        }

        fun error(message: String) {
            Log.e(TAG, message)
        }

        fun tag(event: String) {
            Log.d(TAG, event)
        }
    }
}
