package app.result

import androidx.activity.result.contract.ActivityResultContract.SynchronousResult

import android.content.Context
import android.content.Intent

abstract class ResultContract<I, O> {

    /**
     * Creates the intent to start for a result.
     *
     * @param context Context
     * @param input   Type-specific input to the contract used to create the intent
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Returns a result for [input] without starting an intent, or null.
     * The default implementation always returns null.
     *
     * @param context Context
     * @param input   Type-specific input to the contract
     */
    open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? = null

    /**
     * Converts the result code and the returned intent to an output type.
     *
     * @param resultCode Result code returned by the started activity.
     * @param intent     Result data returned by the started activity.
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O
}
