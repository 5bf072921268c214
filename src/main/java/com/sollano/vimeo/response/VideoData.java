package com.sollano.vimeo.response;

/**
 * The decoded lookup answer: success, data = {Vimeo id, auth token}, msg.
 */
public class VideoData {

    public boolean success;

    public String[] data;

    public String msg;
}
