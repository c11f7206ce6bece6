package com.obbelix.testing;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

import standin.server.ApiServer;

/** What the stand-in API server has received so far, from its /_test/uploads counts. */
public final class Uploads {
    private Uploads() {
    }

    public static int count(String what) {
        try (Scanner in = new Scanner(new URL(ApiServer.shared().baseUrl() + "/_test/uploads").openStream())) {
            // The \A delimiter makes next() return the whole reply as one token. getIntValue gives
            // 0 for a key the server has not sent.
            return JSON.parseObject(in.useDelimiter("\\A").next()).getIntValue(what);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
