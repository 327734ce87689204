package com.zaldeto.weichat.bean;

/**
 * Location payload (messageType 29): coordinates (lut is the longitude), address, place title and
 * the URL of the map snapshot.
 */
public class LocationBean {

    private double lat;
    private double lut;
    private String addr;
    private String title;
    private String url;

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLut(double lut) {
        this.lut = lut;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
