/*
 * Turns named analytics events into flat JSON records and stores them through KinesisDiskRecorder
 * so they can be uploaded to a Kinesis stream. Each public logging method first checks whether it
 * runs in the main process. There it builds an EventPayload, flattens it with buildEvent or
 * buildEventWithParams, and hands it to sendEvent. In other processes it posts the event name,
 * event type, optional params and an integer kind code on the "kinesis.event.source" Messager
 * channel. init must run in the main process, because the callback it registers there rebuilds and
 * sends those posted events. The account and device data read while building events comes from the
 * AccountCenter and SandboxDeviceInfo singletons.
 */
package com.lanlalin.libamplifykinesis;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.regions.Regions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.center.provider.ThreadHelper;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.entity.ExchangeCurrency;
import com.lanlalin.common.entity.ExchangeItem;
import com.lanlalin.common.entity.SandboxDeviceInfo;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.common.utils.ProcessUtil;
import com.lanlalin.common.utils.SystemHelper;
import com.lanlalin.common.utils.TimeUtil;
import com.lanlalin.libamplifykinesis.payload.AccountInfo;
import com.lanlalin.libamplifykinesis.payload.DeviceInfoPayload;
import com.lanlalin.libamplifykinesis.payload.EventPayload;
import com.lanlalin.libamplifykinesis.payload.ExchangeInfo;
import com.lanlalin.libamplifykinesis.payload.ExtraInfo;
import com.lanlalin.libamplifykinesis.payload.ServerInfo;
import com.lanlalin.libamplifykinesis.tracking.EventTracker;
import com.lanlalin.messager.Messager;
import com.lanlalin.messager.model.MessageData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The instance's hashCode is its Messager registration key, so running init again on the same
 * instance replaces its callback instead of adding a second one.
 */
public class KinesisEventTracker implements EventTracker {

    private static final String TAG = "com.lanlalin.libamplifykinesis.h";
    /**
     * When false, sendEvent returns before validating or saving anything.
     */
    private boolean enabled = true;

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void startSession(Context context) {
        // Uses the same app-private "kinesis" directory and region as sendEvent, so the recorder
        // is asked to submit the records that sendEvent saved.
        KinesisDiskRecorder kinesisDiskRecorder = new KinesisDiskRecorder(context.getDir("kinesis", 0),
                Regions.US_EAST_1, AWSMobileClient.getInstance());
        kinesisDiskRecorder.submitPendingRecordsAsync(context);
    }

    @Override
    public void init(Context context) {

        // Registration happens only in the main process. Events logged in other processes reach
        // that callback as messages, so nothing is sent for them until init has run in the main
        // process.
        startIfMainProcess(context);
    }

    @Override
    public void onEvent(Context context, String event, String eventType) {
        // In the main process the plain payload (params "") is sent directly. Elsewhere the event
        // is posted with kind 100, which buildEventByType maps back to createBaseEvent, so both
        // paths build the same payload.
        if (ProcessUtil.isMainProcess(context)) {
            EventPayload baseEvent = createBaseEvent(event);
            sendEvent(context, buildEvent(eventType, baseEvent));
        } else {
            postEventMessage(event,eventType,100);
        }
    }

    @Override
    public void logParamEvent(Context context, String event, String eventType) {
        // Kind 103 on the message path maps to buildSimpleEvent on the receiving side, matching
        // this branch.
        if (ProcessUtil.isMainProcess(context)) {
            EventPayload baseEvent = buildSimpleEvent(event);
            sendEvent(context, buildEvent(eventType, baseEvent));
        } else {
            postEventMessage(event,eventType,103);
        }
    }

    @Override
    public void logValueEvent(Context context, String event, String eventType, String params) {
        // params should be a JSON object string that is merged over the payload's own params.
        // Across processes it travels under event.param.key with kind 100, and the receiver takes
        // its buildEventWithParams branch when that string is non-empty.
        if (ProcessUtil.isMainProcess(context)) {
            EventPayload baseEvent = createBaseEvent(event);
            sendEvent(context, buildEventWithParams(eventType, params, baseEvent));
        } else {
            postEventWithParamsMessage(event,eventType,params,100);
        }
    }

    @Override
    public void logLabelEvent(Context context, String event, String eventType) {
        // Kind 101 maps to buildDeviceEvent on the receiving side, so the posted event gets the
        // same device params.
        if (ProcessUtil.isMainProcess(context)) {
            EventPayload baseEvent = buildDeviceEvent(event);
            sendEvent(context, buildEvent(eventType, baseEvent));
        } else {
            postEventMessage(event,eventType,101);
        }
    }

    /**
     * Parses the string as a Gson Map only to prove it is well-formed JSON. Any exception gives
     * false, including a null parse result failing at toString.
     */
    private boolean validateJson(String json) {
        try {
            Map<String, Object> response = (Map<String, Object>) new Gson().fromJson(json, Map.class);
            Logger.d(TAG, response.toString());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Flattens one payload into the wire record. The event name and type come first, then the
     * current account and device snapshot read at call time, then the id, server, account and
     * params fields copied from the payload. The payload's nested ServerInfo and AccountInfo are
     * dereferenced, so the payload must come from createBaseEvent or a builder built on it.
     */
    private JsonObject buildEvent(String eventType, EventPayload payload) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("event", payload.getEventName());
        jsonObject.addProperty("event_type", eventType);
        jsonObject.addProperty("user_id", "" + String.valueOf(AccountCenter.newInstance().userId.get()));
        jsonObject.addProperty("user_type", AccountCenter.newInstance().getIsNewUser());
        jsonObject.addProperty("device_type", AccountCenter.newInstance().getIsNewDevice());
        // The event time is computed again here and is not taken from the payload.
        jsonObject.addProperty("event_time", TimeUtil.getUtcTimeSecond(TimeUtil.DEFAULT_DATE_NO_SEPRATOR_FORMAT));
        jsonObject.addProperty("os_platform", "android");
        jsonObject.addProperty("app_version", SandboxDeviceInfo.getInfo().getAppVersion());
        jsonObject.addProperty("version_code", SandboxDeviceInfo.getInfo().getAppVersionCode());
        jsonObject.addProperty("package_name", SandboxDeviceInfo.getInfo().getPackageName());
        jsonObject.addProperty("language", SandboxDeviceInfo.getInfo().getLanguage());
        jsonObject.addProperty("os_version", SandboxDeviceInfo.getInfo().getVersion());
        // The account country wins. The device country is used when the account value is null or
        // empty, since TextUtils.isEmpty covers both cases.
        jsonObject.addProperty("country", TextUtils.isEmpty(AccountCenter.newInstance().getCountry()) ?
                SandboxDeviceInfo.getInfo().getCountry() : AccountCenter.newInstance().getCountry());
        jsonObject.addProperty("ram_memory", SandboxDeviceInfo.getInfo().getRam());
        jsonObject.addProperty("rom_memory", SandboxDeviceInfo.getInfo().getRom());
        jsonObject.addProperty("manufacturer", SandboxDeviceInfo.getInfo().getName());
        jsonObject.addProperty("device_id", SandboxDeviceInfo.getInfo().getDeviceId());
        jsonObject.addProperty("network_type", SandboxDeviceInfo.getInfo().getNetworkType());
        jsonObject.addProperty("channel", SandboxDeviceInfo.getInfo().getChannel());
        jsonObject.addProperty("app_type", "mobile");
        jsonObject.addProperty("id", payload.getId());
        jsonObject.addProperty("server_id", payload.getServerInfo().getServerId());
        jsonObject.addProperty("server_version", payload.getServerInfo().getServerVersion());
        jsonObject.addProperty("open_id", payload.getAccountInfo().getOpenId());
        jsonObject.addProperty("open_id_type", payload.getAccountInfo().getOpenIdType());
        jsonObject.addProperty("region", payload.getAccountInfo().getRegion());
        jsonObject.addProperty("ip_region", payload.getAccountInfo().getIpRegion());
        jsonObject.addProperty("event_local_time", payload.getAccountInfo().getLocalTime());
        // params is stored as a JSON-encoded string, not a nested object. buildEventWithParams
        // overwrites this same key.
        jsonObject.addProperty("params", payload.getParams());
        return jsonObject;
    }

    /**
     * Parses both params strings into maps and merges them, with caller keys winning on a clash.
     * For example, payload params {"a":1,"b":2} merged with params {"b":3} keep key a and take b
     * from the caller.
     */
    private JsonObject buildEventWithParams(String eventType, String params, EventPayload payload) {
        JsonObject jsonObject = buildEvent(eventType, payload);
        Map<String, Object> bundleParams = new HashMap<>();
        try {
            // Both strings are parsed before anything is merged. If either one fails to parse, the
            // map stays empty and the record's params become "{}".
            Map<String, Object> eventParams = (Map<String, Object>) new Gson().fromJson(payload.getParams(), Map.class);
            Map<String, Object> responseParams = (Map<String, Object>) new Gson().fromJson(params, Map.class);
            if (eventParams != null) {
                bundleParams.putAll(eventParams);
            }
            if (responseParams != null) {
                bundleParams.putAll(responseParams);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        // org.json's JSONObject serialises the merged map, replacing the params string that
        // buildEvent set.
        jsonObject.addProperty("params", new JSONObject(bundleParams).toString());
        return jsonObject;
    }

    // 101 carries device info, 103 extra info, anything else is a plain event
    private EventPayload buildEventByType(String value, int garenaType) {
        // Kind 102 is handled by onKinesisEventMessage before this method is called, and kind 100
        // falls through to the default.
        switch (garenaType) {
            case 103:
                return buildSimpleEvent(value);
            case 101:
                return buildDeviceEvent(value);
        }

        return createBaseEvent(value);
    }

    /**
     * Device and account details go through the DeviceInfoPayload chain, and its toString becomes
     * the payload params. Every other field comes from createBaseEvent.
     */
    private EventPayload buildDeviceEvent(String event) {
        DeviceInfoPayload deviceInfoPayload = DeviceInfoPayload.create();
        // Appending "" to a Build field turns a null value into the text "null" instead of passing
        // null.
        deviceInfoPayload.setRegisterTime(AccountCenter.newInstance().getRegisterTime())
                .setNickName(AccountCenter.newInstance().nickName.get())
                .setLanguage(CommonHelper.getLanguage())
                .setGameLanguage(CommonHelper.getGameLanguage())
                .setBoard(Build.BOARD + "")
                .setClientIp(AccountCenter.newInstance().getClientIp())
                .setCpuAbi(Build.CPU_ABI + "")
                .setCpuFrequency(SandboxDeviceInfo.getInfo().getCpu_frequency())
                .setDevice(Build.DEVICE + "")
                .setModel(Build.MODEL + "")
                .setDpi(SandboxDeviceInfo.getInfo().getDpi() + "")
                .setRamk(SandboxDeviceInfo.getInfo().getRamk())
                .setBrand(Build.BRAND + "")
                .setModelName(Build.MODEL + "")
                .setScreenHeight(SandboxDeviceInfo.getInfo().getScreen_height())
                .setScreenWidth(SandboxDeviceInfo.getInfo().getScreen_width())
                .setTelecomOperator(SandboxDeviceInfo.getInfo().getTelecomOper() + "");

        EventPayload payload = createBaseEvent(event);
        payload.setParams(deviceInfoPayload.toString());

        return payload;
    }

    /**
     * Reached only from the message path with kind 102. The three lists are wrapped in an
     * ExchangeInfo whose fastjson text becomes the params.
     */
    private EventPayload buildExchangeEvent(String event
            , List<ExchangeCurrency> sourceCurrencies
            , List<ExchangeCurrency> targetCurrencies
            , List<ExchangeItem> items) {


        EventPayload payload = createBaseEvent(event);
        ExchangeInfo exchangeInfo = ExchangeInfo.create();

        exchangeInfo
                .setSourceCurrencies(sourceCurrencies)
                .setTargetCurrencies(targetCurrencies)
                .setItems(items)
                .setType(0);
        payload.setParams(exchangeInfo.toString());
        return payload;
    }


    /**
     * Builds the kind 103 payload: the base event with an ExtraInfo, given value 0, serialised
     * into params.
     */
    private EventPayload buildSimpleEvent(String event) {
        EventPayload payload = createBaseEvent(event);
        ExtraInfo info = ExtraInfo.create();
        info.setValue(0);
        payload.setParams(info.toString());
        return payload;
    }

    /**
     * Every payload builder starts here. It fills the event name, id, server info and account
     * snapshot, and sets params to "" so buildEvent always has a non-null value to copy.
     */
    private EventPayload createBaseEvent(String event) {
        EventPayload payload = EventPayload.create();
        payload.setEventName(event);
        payload.setTimestamp(TimeUtil.getUtcTimeSecond(TimeUtil.DEFAULT_DATE_NO_SEPRATOR_FORMAT));
        payload.setId(SystemHelper.getEventId(BaseApplication.getContext()));


        ServerInfo serverInfo = ServerInfo.create();
        // Server id and version are set to empty strings, so server_id and server_version are
        // empty in every record.
        serverInfo.setServerId("");
        serverInfo.setServerVersion("");
        payload.setServerInfo(serverInfo);


        AccountInfo baseAccountInfo = AccountInfo.create();

        // Region and ipRegion are both derived from the account country through SandboxDeviceInfo.
        // Local time is the current UTC time, taken separately from event_time in buildEvent.
        AccountInfo accountInfo = baseAccountInfo.setUserId("" + String.valueOf(AccountCenter.newInstance().userId.get()))
                .setAndroidId(CommonHelper.getAndroidId(BaseApplication.getContext()))
                .setLocalTime(TimeUtil.getCurrentTimeUTC())
                .setOpenId(AccountCenter.newInstance().getCuboOpenId())
                .setOpenIdType(getAccountTypeCode())
                .setRegion(SandboxDeviceInfo.getInfo().getRegion(AccountCenter.newInstance().country.get()))
                .setIpRegion(SandboxDeviceInfo.getInfo().getIpRegion(AccountCenter.newInstance().country.get()));

        payload.setAccountInfo(accountInfo);


        payload.setParams("");
        return payload;
    }

    /**
     * Maps the account type string to the open_id_type code: guest gives 1, google 2, facebook 3,
     * twitter 4, and anything else 0.
     */
    private int getAccountTypeCode() {
        switch (AccountCenter.newInstance().getAccountType()) {
            case "guest":
                return 1;
            case "google":
                return 2;
            case "facebook":
                return 3;
            case "twitter":
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Receives the messages posted by the post methods. It runs only in the main process, where
     * startIfMainProcess registered it. The keys it reads must match the ones postEventMessage and
     * postEventWithParamsMessage write.
     */
    private void onKinesisEventMessage(Context context, MessageData data) {
        String key = data.getString("event.key");
        String eventType = data.getString("event.type.key");
        String params = data.getString("event.param.key");
        int type = data.getInt("event.garena.type");
        EventPayload payload;
        // Kind 102 reads its lists from parcelable array extras in the message bundle. The post
        // methods in this class never send kind 102.
        if (type == 102) {

            payload = buildExchangeEvent(key, data.getBundle().getParcelableArrayList("event.param.ex.change.key")
                    , data.getBundle().getParcelableArrayList("event.param.ex.change.key")
                    , data.getBundle().getParcelableArrayList("event.param.ex.item.key"));
        } else {

            payload = buildEventByType(key, type);
        }


        // Null or empty params take the plain path. Otherwise they are merged into the payload
        // params as in logValueEvent.
        if (TextUtils.isEmpty(params)) {
            sendEvent(context, buildEvent(eventType, payload));
        } else {
            sendEvent(context, buildEventWithParams(eventType, params, payload));
        }


    }

    private void reportSaveRecordError(Context context) {
        // Reports the failure as an ordinary main-process event, so it goes through the same
        // validate-and-save path.
        onEvent(context, "save_record_error", "app");
    }

    private void sendEvent(Context context, JsonObject jsonObject) {
        // Enabled state is checked before any disk or network objects are created.
        if (!isEnabled()) {
            return;
        }
        try {
            KinesisDiskRecorder kinesisDiskRecorder = new KinesisDiskRecorder(context.getDir("kinesis", 0),
                    Regions.US_EAST_1, AWSMobileClient.getInstance());

            // The trailing newline becomes part of the saved bytes. Gson treats it as whitespace
            // during validation.
            String event = jsonObject.toString() + "\n";

            // Invalid JSON is not saved. Instead, a save_record_error event is started on a
            // background thread.
            if (!validateJson(event)) {

                ThreadHelper.runOnBackground(() -> reportSaveRecordError(context));
                return;
            }

            String streamName = BaseApplication.getApp().getKinesisStreamName();

            // Falls back to a fixed stream name when the application supplies none.
            streamName = TextUtils.isEmpty(streamName) ? "BlockmanGoEventStream" : streamName;

            // getBytes uses the platform default charset, which on Android is UTF-8.
            kinesisDiskRecorder.saveRecordInBackground(context,
                    event.getBytes(), streamName);

            Logger.d(TAG, event);
        } catch (Exception e) {
            // Any failure while creating the recorder or saving is printed and dropped, and the
            // caller is not told.
            e.printStackTrace();
        }

    }


    private void startIfMainProcess(Context context) {
        if (ProcessUtil.isMainProcess(context)) {

            // Fills the device info before the callback can build any event from it.
            prepareDeviceInfo(context);
            // Unregistering by this hashCode first means a repeated init on this instance keeps
            // only one callback. The lambda keeps the context passed to init and uses it for every
            // relayed event.
            Messager.getInstance().unregisterByType(hashCode());
            Messager.getInstance().registerDataCallback(hashCode(), "kinesis.event.source",
                    data -> onKinesisEventMessage(context, data));
        }

    }

    public static SandboxDeviceInfo prepareDeviceInfo(Context context) {
        // Fills the SandboxDeviceInfo singleton through SystemHelper. When the app-level channel
        // check is false but the account-level check is true, it overwrites the channel with a
        // fixed value. It returns that same singleton.
        SystemHelper.getDeviceInfo(context);
        if (!BaseApplication.getApp().isGarenaChannel()) {
            if (AccountCenter.newInstance().isGarenaUser()) {
                SandboxDeviceInfo.getInfo().setChannel("gruel_google");
            }


        }
        return SandboxDeviceInfo.getInfo();
    }

    private void postEventMessage(String key, String eventType, int type) {
        // Packs an event for the main-process callback. The kind code tells the receiver which
        // payload builder to use.
        MessageData data = new MessageData();
        data.putString("event.key", key);
        data.putString("event.type.key", eventType);
        data.putInt("event.garena.type", type);
        Messager.getInstance().sendDataEvent("kinesis.event.source", data);
    }

    private void postEventWithParamsMessage(String key, String eventType, String param, int type) {
        // Same as postEventMessage, plus event.param.key, whose non-empty value makes the receiver
        // merge params.
        MessageData data = new MessageData();
        data.putString("event.key", key);
        data.putString("event.type.key", eventType);
        data.putString("event.param.key", param);
        data.putInt("event.garena.type", type);
        Messager.getInstance().sendDataEvent("kinesis.event.source", data);

    }

}
