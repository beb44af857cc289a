/*
 * Sends a JSON object as the body of an HTTP POST and turns the reply into a fastjson JSONObject.
 * Post_Json keeps no state between calls, so each call opens its own connection. Every failure
 * path ends in a null result rather than a thrown exception.
 */
package com.example.walkbyhhu.help;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 与步步云的HTTP交互
 */
public class HelpClass {

    /**
     * 以JSON格式POST到url，返回解析后的应答；失败时返回null
     *
     * @param url  String
     * @param body JSONObject
     * @return JSONObject
     */
    public JSONObject Post_Json(String url, JSONObject body) {
        try {
            // Anything that throws from here on falls to the catch below and yields null, such as
            // a malformed url, a null body, an I/O error or an unparseable reply; the connect and
            // read limits are 15 s and 30 s.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
            }
            // Only status 200 counts as success; any other code, for example 201 or 404, returns
            // null without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // Copies the reply in 4096-byte chunks until read stops returning a positive
                // count, so a reply of any length is gathered before it is decoded as UTF-8.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    answer.write(buffer, 0, n);
                }
            }
            return JSON.parseObject(answer.toString("UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }
}
