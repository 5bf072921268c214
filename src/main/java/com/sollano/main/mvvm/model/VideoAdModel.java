/*
 * Response wrapper with a list of AdInfo items, a message and a success flag.
 */
package com.sollano.main.mvvm.model;

import com.sollano.common.ad.AdInfo;

import java.util.ArrayList;

public class VideoAdModel {

    public ArrayList<AdInfo> data;
    public String msg;
    public boolean success;

}
