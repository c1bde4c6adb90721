/*
 * Stand-in for the channel's QuickSDK, which no registry serves: only the members that the
 * project calls.
 */
package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps each field under its setter's name, so that a log line shows them all. */
public class OrderInfo {

    private final Map<String, Object> fields = new LinkedHashMap<>();

    public String getCpOrderID() {
        return (String) fields.get("CpOrderID");
    }

    public void setCpOrderID(String value) {
        fields.put("CpOrderID", value);
    }

    public void setGoodsName(String value) {
        fields.put("GoodsName", value);
    }

    public void setCount(int value) {
        fields.put("Count", value);
    }

    public void setAmount(double value) {
        fields.put("Amount", value);
    }

    public void setGoodsID(String value) {
        fields.put("GoodsID", value);
    }

    public void setGoodsDesc(String value) {
        fields.put("GoodsDesc", value);
    }

    public void setPrice(double value) {
        fields.put("Price", value);
    }

    public void setExtrasParams(String value) {
        fields.put("ExtrasParams", value);
    }

    @Override
    public String toString() {
        return fields.toString();
    }
}
