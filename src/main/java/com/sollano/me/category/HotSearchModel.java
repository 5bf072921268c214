/*
 * Plain data holder for a hot-search response: a success flag and message, a list of id and name
 * entries, and ad placement details.
 */
package com.sollano.me.category;

import java.util.ArrayList;

public class HotSearchModel {

    public String success;
    public String msg;
    public ArrayList<DataResponse> data;
    public ArrayList<AdinfoResponse> adinfo;

    public static class AdinfoResponse {

        public String ad_position;
        public int ad_type;
        public int ad_duration;
        public int advertiser;
    }

    public static class DataResponse {

        public int id;
        public String name;
    }
}
