/*
 * Runs one of several deferred jobs chosen by variant, with up to four untyped arguments cast per
 * branch. Variants 0 to 2 cut a button whose text wraps past four lines down to its first four
 * lines. They then append a colored logout_button suffix and install a TextSetClickListener whose
 * mode differs per variant. Variant 3 runs an app-event prediction model on page features and
 * stores or processes the result, sending any Throwable to BelveRa. Any other variant looks up a
 * transport backend by name, decorates the event, hands it to the scheduler's dispatcher and
 * reports the outcome through the schedule callback.
 */
package app.ui

import com.velvitor.R
import android.content.Context
import android.text.Editable

import com.velvitor.customviews.CadenceButton

import app.legacy.ObjectWrapper
import app.ui2.SpannableBuilder
import app.ui2.AppColors
import app.ui3.TaskDispatcher
import app.host.HostActivity
import app.suggest.PredictionHost
import app.suggest.PredictionUtils
import app.suggest.PredictionLogger
import app.ml.ModelRunner
import app.ml.PredictionEvent
import app.sdk.Sdk
import app.dispatch2.AppInfo
import app.belvera.BelveRa
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.EventInternal as Event
import com.google.android.datatransport.TransportScheduleCallback as ErrorCallback
import app.scheduler.Scheduler
import com.google.android.datatransport.runtime.backends.TransportBackend as TransportFactory
import app.guard.Dispatcher

import java.util.ArrayList
import java.util.Locale

import org.json.JSONObject

/**
 * The second constructor fixes variant 3 and places its arguments where that branch reads them.
 */
class RunnableTask : Runnable {
    val variant: Int
    val arg1: Any?
    val arg2: Any?
    val arg3: Any?
    val arg4: Any?

    constructor(arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?, variant: Int) : super() {
        this.variant = variant
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
        this.arg4 = arg4
    }

    /**
     * The JSON goes to arg1, the host to arg2, the second string to arg3 and the first string to
     * arg4. Branch 3 uses arg3 as the key for persistPrediction and arg4 as the text for
     * getTextFeature and processPrediction.
     */
    constructor(param2JSONObject: JSONObject?, param1String: String?, first: PredictionHost?, second: String?
    ) {
        this.variant = 3
        this.arg1 = param2JSONObject
        this.arg2 = first
        this.arg3 = second
        this.arg4 = param1String
    }

    override fun run() {
        when (variant) {
            0 -> {
                val button = arg2 as CadenceButton
                // Text that wraps to four lines or fewer is left untouched.
                if (button.getLineCount() > 4) {
                    val objectWrapper = ObjectWrapper(5)
                    val context: Context = (arg3 as HostActivity)
                    val text = context.getString(R.string.logout_button)
                    val spannableBuilder = SpannableBuilder(objectWrapper, text)
                    spannableBuilder.color = (AppColors.strokeColor)
                    button.append(spannableBuilder.build().target as Editable)

                    val linesList: MutableList<String> = ArrayList()
                    for (lineIndex in 0 until button.getLineCount()) {
                        val lineStart = button.getLayout().getLineStart(lineIndex)
                        val lineEnd = button.getLayout().getLineEnd(lineIndex)
                        val lineText = button.getText().subSequence(lineStart, lineEnd).toString()
                        linesList.add(lineText)
                    }

                    button.setText((linesList[0] + linesList.get(1) + linesList.get(2)) + linesList.get(3))
                    val objectWrapper2 = ObjectWrapper(5)
                    val text2 = context.getString(R.string.logout_button)
                    val spannableBuilder2 = SpannableBuilder(objectWrapper2, text2)
                    spannableBuilder2.color = (AppColors.strokeColor)
                    button.append(spannableBuilder2.build().target as Editable)

                    // The shortened button's click then goes to a TextSetClickListener with arg4
                    // as its text and mode 1.
                    button.setOnClickListener(TextSetClickListener(button, (arg4 as String?), 1))
                }
                return
            }

            1 -> {
                val button = arg2 as CadenceButton
                if (button.getLineCount() > 4) {
                    val spannableBuilder: SpannableBuilder
                    val lineTexts = mutableListOf<String>()
                    val objectWrapper = ObjectWrapper(5)
                    val hostActivity: Context = (arg3 as HostActivity)
                    spannableBuilder = SpannableBuilder(objectWrapper, hostActivity.getString(R.string.logout_button))

                    spannableBuilder.color = (AppColors.strokeColor)
                    button.append(spannableBuilder.build().target as Editable)

                    var cnt = 0
                    val count = button.getLineCount()
                    while (cnt < count) {
                        val start = button.getLayout().getLineStart(cnt)
                        val end = button.getLayout().getLineEnd(cnt)

                        lineTexts.add(button.getText().subSequence(start, end).toString())
                        cnt++
                    }

                    button.setText(lineTexts.get(0) + lineTexts.get(1) + lineTexts.get(2) + lineTexts.get(3))

                    val objectWrapper2 = ObjectWrapper(5)
                    val builder1 = SpannableBuilder(objectWrapper2, hostActivity.getString(R.string.logout_button))

                    builder1.color = (AppColors.strokeColor)
                    button.append(builder1.build().target as Editable)

                    // The steps match variant 0, except that the listener mode here is 0.
                    button.setOnClickListener(
                        TextSetClickListener(button, (arg4 as String?), 0))
                }
                return
            }

            2 -> {
                val cadenceButton2 = arg2 as CadenceButton
                if (cadenceButton2.getLineCount() > 4) {
                    val objectWrapper = ObjectWrapper(5)
                    val context2: Context = (arg3 as HostActivity)
                    val string2 = context2.getString(R.string.logout_button)
                    val spannableBuilder2 = SpannableBuilder(objectWrapper, string2)

                    spannableBuilder2.color = (AppColors.strokeColor)
                    cadenceButton2.append(spannableBuilder2.build().target as Editable)

                    val list2: MutableList<String> = ArrayList()
                    for (i2 in 0 until cadenceButton2.getLineCount()) {
                        val lineStart = cadenceButton2.getLayout().getLineStart(i2)
                        val lineEnd = cadenceButton2.getLayout().getLineEnd(i2)
                        val charSequence = cadenceButton2.getText().subSequence(lineStart, lineEnd)

                        list2.add(charSequence.toString())
                    }
                    cadenceButton2.setText(((list2.get(0) + list2.get(1)) + list2.get(2)) + list2.get(3))

                    val objectWrapper2 = ObjectWrapper(5)
                    val string2y = context2.getString(R.string.logout_button)
                    val spannableBuilder3 = SpannableBuilder(objectWrapper2, string2y)

                    spannableBuilder3.color = (AppColors.strokeColor)
                    cadenceButton2.append(spannableBuilder3.build().target as Editable)

                    // Same steps again, with listener mode 2.
                    cadenceButton2.setOnClickListener(
                        TextSetClickListener(cadenceButton2, (arg4 as String?), 2))
                }
                return
            }

            3 -> {
                // Does nothing when BelveRa reports PredictionHost as tracked, the same key
                // used by trackCrash below.
                if (BelveRa.isTracked(PredictionHost::class.java)) return
                try {
                    // The inner catch swallows every Exception, so only non-Exception Throwables
                    // reach trackCrash.
                    try {
                        val appName: String = AppInfo.getAppName(Sdk.getApplicationContext())
                        // The app name is lowercased with the default locale and fed to both
                        // feature builders.
                        val lowerCase = appName.lowercase(Locale.getDefault())
                        val encodedFeature =
                            PredictionUtils.getDenseFeatures(
                                lowerCase,
                                (arg1 as JSONObject?)
                            )

                        val denseData = PredictionUtils.getTextFeature(
                            (arg4 as String?), ((arg2 as PredictionHost).pageName),
                            lowerCase)

                        // Without dense features no prediction runs, and a null model result skips
                        // persisting.
                        if (encodedFeature != null) {
                            val modelInferenceResult: Array<String?>? =
                                ModelRunner.predict(
                                    PredictionEvent.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(encodedFeature),
                                    arrayOf(denseData)
                                )

                            if (modelInferenceResult != null) {
                                val prediction = modelInferenceResult[0]
                                PredictionLogger.persistPrediction((arg3 as String?), prediction)
                                // Every returned prediction is persisted under arg3. Only results
                                // other than other go on to processPrediction.
                                if (prediction != "other") {
                                    PredictionUtils.processPrediction(prediction, (arg4 as String?), encodedFeature)
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                } catch (e: Throwable) {
                    BelveRa.trackCrash(PredictionHost::class.java, e)
                }
                return
            }

            else -> {
                val scheduler = arg1 as Scheduler
                val transportContext: TransportContext = arg2 as TransportContext
                val transportName: String? = transportContext.backendName
                val event: Event? = arg4 as Event?
                val callback: ErrorCallback? = arg3 as ErrorCallback?
                val logger = Scheduler.LOGGER
                try {
                    // An unregistered backend name is not thrown. An IllegalArgumentException is
                    // logged and passed to the callback instead.
                    val transport = scheduler.backendRegistry.get(transportName)
                    if (transport == null) {
                        val str = "Transport backend '$transportName' is not registered"

                        logger.warning(str)
                        callback!!.onSchedule(IllegalArgumentException(str))
                    } else {
                        // The decorated event is wrapped in a TaskDispatcher task for the
                        // dispatcher. The callback gets null right after dispatch returns.
                        val event2 = (transport as TransportFactory).decorate(event)
                        val dispatcher = scheduler.dispatcher as Dispatcher
                        val runnable = TaskDispatcher(scheduler, transportContext, event2, 8)
                        dispatcher.dispatch(runnable)
                        callback!!.onSchedule(null)
                    }
                } catch (e: Exception) {
                    // Any Exception from lookup, decoration or dispatch is logged and handed to
                    // the callback.
                    logger.warning("Error scheduling event " + e.message)
                    callback!!.onSchedule(e)
                }
                return
            }

        }
    }
}
