/*
 * Mutable holder for the fields of one ad event, filled by chained setters that each store a value
 * and return the same object. Nothing is validated or defaulted, so any field never set reads back
 * as null, the boxed timestamp included.
 */
package com.bytedance.sdk.component.adexpress.model;

/**
 * 参数对象，使用链式调用方式便于构建
 */
public class AdEventParams {
    private String name;
    /**
     * A boxed Long lets an unset timestamp stay null; unboxing it into a long before it is set
     * throws a NullPointerException.
     */
    private Long timestamp;
    private String category;
    private String action;
    private String extra;
    private String value;
    private String label;

    public AdEventParams setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public AdEventParams setCategory(String category) {
        this.category = category;
        return this;
    }

    public String getCategory() {
        return category;
    }

    public AdEventParams setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public AdEventParams setAction(String action) {
        this.action = action;
        return this;
    }

    public String getAction() {
        return action;
    }

    public AdEventParams setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public String getExtra() {
        return extra;
    }

    public AdEventParams setValue(String value) {
        this.value = value;
        return this;
    }

    public String getValue() {
        return value;
    }

    public AdEventParams setLabel(String label) {
        this.label = label;
        return this;
    }

    public String getLabel() {
        return label;
    }
}
