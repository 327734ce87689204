/*
 * Plain holder: a url string, ints w and h, and isShow, initially false.
 */
package com.zaldeto.weichat.bean.model;

public class PhotoInfo  {
    public String url;
    public int w,h;
    public boolean isShow = false;
}
