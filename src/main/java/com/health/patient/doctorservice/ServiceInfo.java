/*
 * Holds one service entry of DoctorServiceInfo as plain strings: an icon URL, a name, detail text,
 * a cost and a unit, plus the function id.
 */
package com.health.patient.doctorservice;

/**
 * One service of a doctor; functionId names the action a tap starts.
 */
public class ServiceInfo {
    private String functionId;
    private String iconUrl;
    private String name;
    private String detail;
    /**
     * The cost is kept as text, not a number, so it must be parsed before any arithmetic; the unit
     * is a separate string beside it.
     */
    private String cost;
    private String unit;

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
