/*
 * Fluent builder used by buildDeviceEvent. Each setter returns the same instance so the calls
 * chain, and the fastjson text from toString becomes the payload's params string. The class
 * declares no fields or getters, so the setters keep none of their arguments.
 */
package com.lanlalin.libamplifykinesis.payload;

import com.alibaba.fastjson.JSON;

public class DeviceInfoPayload {

    public static DeviceInfoPayload create() {
        return new DeviceInfoPayload();
    }

    /**
     * fastjson serialises through getters, and none are declared, so the output is the same for
     * every instance whatever the setters were given.
     */
    public String toString() {
        return JSON.toJSONString(this);
    }

    /**
     * Like every setter here, it ignores its argument and only returns this instance.
     */
    public DeviceInfoPayload setNickName(String nickName) {
        return this;
    }

    public DeviceInfoPayload setClientIp(String clientIp) {
        return this;
    }


    public DeviceInfoPayload setRegisterTime(long registerTime) {
        return this;
    }

    public DeviceInfoPayload setLanguage(String language) {
        return this;
    }

    public DeviceInfoPayload setGameLanguage(String gameLanguage) {
        return this;
    }

    public DeviceInfoPayload setBoard(String board) {
        return this;
    }

    public DeviceInfoPayload setCpuAbi(String cpuAbi) {
        return this;
    }

    public DeviceInfoPayload setCpuFrequency(String cpuFrequency) {

        return this;
    }

    public DeviceInfoPayload setDevice(String device) {

        return this;
    }

    public DeviceInfoPayload setModel(String model) {

        return this;
    }

    public DeviceInfoPayload setDpi(String dpi) {

        return this;
    }

    public DeviceInfoPayload setRamk(int ramk) {

        return this;
    }

    public DeviceInfoPayload setScreenHeight(int height) {

        return this;
    }

    public DeviceInfoPayload setScreenWidth(int width) {
        return this;
    }

    public DeviceInfoPayload setTelecomOperator(String telecomOperator) {

        return this;
    }

    public DeviceInfoPayload setModelName(String modelName) {

        return this;
    }

    public DeviceInfoPayload setBrand(String brand) {

        return this;
    }
}
