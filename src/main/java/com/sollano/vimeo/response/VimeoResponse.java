package com.sollano.vimeo.response;

import java.util.List;

/**
 * A Vimeo video list: each item with its files (quality, e.g. "hls", and link).
 */
public class VimeoResponse {

    public List<DataBean> data;

    public static class DataBean {

        public List<FilesBean> files;
    }

    public static class FilesBean {

        public String quality;

        public String link;
    }
}
