/*
 * Starts crash reporting through ThreadRunner.execute and schedules the Umeng analytics, push and
 * share setup with a 3000 ms delay. The crash reporter gets a callback that runs on each crash. It
 * builds a JSON record of the crash type, error type, message and stack, and merges it with the
 * analytics SDK's dynamic properties. It then assembles an event by reading private fields of that
 * SDK through reflection, uploads it and tracks it. The sending runs on a new thread that the
 * callback waits on for up to 3 seconds, or on the crashing thread if that thread cannot be
 * started or the wait throws. addCrashStack spreads long stacks across several JSON fields.
 */
package unnamed

import android.app.Application

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.core.event.EventProcessor
import com.sensorsdata.analytics.android.sdk.core.event.InputData
import com.sensorsdata.analytics.android.sdk.core.mediator.SAModuleManager
import com.sensorsdata.analytics.android.sdk.internal.beans.EventType
import com.sensorsdata.analytics.android.sdk.util.JSONUtils
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object AppInitializer {

    /**
     * Passes preInitOnly as false, so the delayed Umeng step takes the full init path rather than
     * preInit only.
     */
    fun onAppCreate(application: Application?) {
        initCrashReportAsync(application)
        initUmengDelayed(application, false)
    }

    fun initCrashReportAsync(application: Application?) {
        ThreadRunner.execute {
            initCrashReport(application)
        }
    }

    private fun initCrashReport(application: Application?) {
        // The strategy collects the channel, device model and crash callback, and has to be fully
        // set up before it is handed to CrashReport.initCrashReport at the end.
        val strategy = CrashReport.UserStrategy(application)
        strategy.setAppChannel(ChannelUtil.getChannel(application))
        
        strategy.setDeviceModel(DeviceInfo.getModel())
        
        strategy.setCrashHandleCallback(object : CrashReport.CrashHandleCallback() {
            // Its real work is sending an analytics event about the crash; it always returns an
            // empty map, so it adds no key-value data to the crash report itself.
            override fun onCrashHandleStart(
                crashType: Int,
                errorType: String?,
                errorMessage: String?,
                errorStack: String?
            ): MutableMap<String, String> {
                val tag = StringLookup.resolve("")
                val logMsg = StringLookup.resolve("") + crashType +
                        StringLookup.resolve("") + errorType +
                        StringLookup.resolve("") + errorMessage +
                        StringLookup.resolve("") + errorStack

                val jsonObject = JSONObject()
                try {
                    // Native crashes get one type label and every other crash type gets the other.
                    val type = if (crashType == CRASHTYPE_NATIVE)
                        StringLookup.resolve("") else StringLookup.resolve("")
                    jsonObject.put(StringLookup.resolve(""), type)
                    jsonObject.put(StringLookup.resolve(""), errorType)
                    jsonObject.put(StringLookup.resolve(""), errorMessage)
                    addCrashStack(errorStack, jsonObject)
                } catch (e: JSONException) {
                    throw RuntimeException(e)
                }

                val eventName = StringLookup.resolve("")
                
                // Both sides of the merge are clones, so neither jsonObject nor the SDK's own
                // dynamic property object is changed by it.
                val extras = JSONUtils.cloneJsonObject(jsonObject)
                val dynamicProperties = JSONUtils.cloneJsonObject(SensorsDataAPI.sharedInstance().dynamicProperty)
                JSONUtils.mergeDistinctProperty(dynamicProperties, extras)

                // A module function may supply replacement properties; if the call yields null,
                // the merged extras are used as they are.
                val baseProperties = SAModuleManager.getInstance().invokeModuleFunction(
                    StringLookup.resolve(""), 
                    StringLookup.resolve(""), 
                    eventName, 
                    extras
                ) as JSONObject? ?: extras

                val inputData = InputData()
                    .setEventName(eventName)
                    .setEventType(EventType.TRACK)
                    .setProperties(baseProperties)
                
                // Assembles the event through the analytics SDK's internal processors and uploads
                // it as a one-element JSON array, then passes the same input to the context
                // manager's trackEvent; a failure in the reflective part is printed and does not
                // stop the trackEvent call.
                val sendTask = Runnable {
                    val contextManager = SensorsDataAPI.sharedInstance().getSAContextManager()
                    try {
                        // The event processor and its assembler are private fields read by
                        // reflection; a missing field or a null value throws, and the catch below
                        // handles it.
                        val eventProcessorField = contextManager.javaClass.getDeclaredField(StringLookup.resolve(""))
                        eventProcessorField.isAccessible = true
                        val eventProcessor = (eventProcessorField.get(contextManager)
                            ?: throw NullPointerException(StringLookup.resolve(""))) as EventProcessor

                        val assembleProcessorField = EventProcessor::class.java.getDeclaredField(StringLookup.resolve(""))
                        assembleProcessorField.isAccessible = true
                        val assembleProcessor = assembleProcessorField.get(eventProcessor)
                            ?: throw NullPointerException(StringLookup.resolve(""))

                        val model = (assembleProcessor as EventProcessor.IAssembleData).assembleData(inputData)
                        val events = JSONArray()
                        events.put(model.toJSONObject())
                        
                        EventUploader.upload(events.toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    SensorsDataAPI.sharedInstance().getSAContextManager().trackEvent(inputData)
                }

                // 在子线程中发送，最多等待 3 秒
                val sendThread = startThread(sendTask)
                // Joining keeps the crash handler from returning before the event is sent, but for
                // no more than 3000 ms; if no thread could be started, the task runs inline on the
                // crashing thread instead.
                if (sendThread != null) {
                    try {
                        StringLookup.resolve("")
                        StringLookup.resolve("")
                        sendThread.join(3000)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        // join 失败时在当前线程再发送一次
                        sendTask.run()
                        StringLookup.resolve("")
                        StringLookup.resolve("")
                    }
                } else {
                    sendTask.run()
                    StringLookup.resolve("")
                    StringLookup.resolve("")
                }
                
                return mutableMapOf()
            }
        })
        
        // The !! throws a NullPointerException if ConfigHolder has no SDK config loaded at this
        // point.
        CrashReport.initCrashReport(
            application, 
            ConfigHolder.getInstance().getSdkConfig()!!.getBuglyAppId(), 
            DebugFlags.isDebug(), 
            strategy
        )
    }

    /**
     * Any throwable from creating, naming or starting the thread is caught, and even the
     * printStackTrace call is wrapped, so no exception leaves this method while it runs inside the
     * crash handler.
     */
    fun startThread(r: Runnable): Thread? {
        // start 失败时返回 null，由调用方在当前线程发送
        var thread: Thread? = null
        try {
            val newThread = Thread(r)
            newThread.name = StringLookup.resolve("")
            newThread.start()
            thread = newThread
        } catch (e: Throwable) {
            try {
                e.printStackTrace()
            } catch (ignored: Throwable) {}
        }
        return thread
    }

    fun initUmengDelayed(application: Application?, preInitOnly: Boolean) {
        ThreadRunner.executeDelayed({
            initUmeng(preInitOnly, application)
        }, 3000)
    }

    private fun initUmeng(preInitOnly: Boolean, application: Application?) {
        // The preInit branch sets the log flag after preInit, while the full branch sets it before
        // init and also configures sharing and the WeChat platform.
        if (preInitOnly) {
            // 仅调用 preInit
            UMConfigure.preInit(
                application, 
                ConfigHolder.getInstance().getSdkConfig()!!.getUmengAppKey(), 
                ChannelUtil.getChannel(application)
            )
            UMConfigure.setLogEnabled(DebugFlags.isDebug())
        } else {
            UMConfigure.setLogEnabled(DebugFlags.isDebug())
            UMConfigure.init(
                application, 
                ConfigHolder.getInstance().getSdkConfig()!!.getUmengAppKey(), 
                ChannelUtil.getChannel(application), 
                UMConfigure.DEVICE_TYPE_PHONE, 
                ConfigHolder.getInstance().getSdkConfig()!!.getUmengPushSecret()
            )
            
            val shareConfig = UMShareConfig()
            shareConfig.isNeedAuthOnGetUserInfo(true)
            UMShareAPI.get(application).setShareConfig(shareConfig)
            
            // 初始化微信分享
            PlatformConfig.setWeixin(
                ConfigHolder.getInstance().getWechatConfig()!!.getWxAppId(), 
                ConfigHolder.getInstance().getWechatConfig()!!.getWxAppSecret()
            )
            // The !! on application here, and on the WeChat config above, throw if either is
            // missing, after Umeng init has already run.
            PlatformConfig.setWXFileProvider(application!!.packageName + StringLookup.resolve(""))
        }
    }

    fun addCrashStack(stack: String?, jsonObject: JSONObject) {
        // 按 8191 长度拆分堆栈，最多写入 6 个字段
        val safeStack = stack ?: ""
        // Example: a 20000-character stack gives chunks of 8191, 8191 and 3618; a null stack
        // becomes an empty string, which chunked turns into no chunks, so no field is written.
        val chunks = safeStack.chunked(8191)
        
        chunks.forEachIndexed { index, part ->
            if (index <= 5) {
                val key = if (index == 0) 
                    StringLookup.resolve("") else StringLookup.resolve("") + (index + 1)
                jsonObject.put(key, part)
            }
        }
    }
}
