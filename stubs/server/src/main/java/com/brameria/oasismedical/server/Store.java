// Stand-in for the app's own server: its state, in memory, seeded from the JSON files in stubs/server/data
// (one file per part; their top-level collections are put together).
package com.brameria.oasismedical.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

public class Store {

    public static final String SEED = "stubs/server/data";

    private JSONObject data;
    private int nextId;
    /** The SMS codes that the server would have sent, by phone number: a person or a test reads them here. */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();

    public Store() {
        reset();
    }

    public synchronized void reset() {
        data = new JSONObject(true);
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get(SEED), "*.json")) {
            for (Path file : files) {
                data.putAll(JSON.parseObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        smsCodes.clear();
        nextId = 1000;
    }

    /** The records of a collection (created empty when missing). */
    public synchronized JSONArray list(String name) {
        JSONArray a = data.getJSONArray(name);
        if (a == null) {
            a = new JSONArray();
            data.put(name, a);
        }
        return a;
    }

    public synchronized JSONObject object(String name) {
        return data.getJSONObject(name);
    }

    /** Adds a record, giving it an "id" when it has none. */
    public synchronized JSONObject add(String name, JSONObject record) {
        if (!record.containsKey("id")) {
            record.put("id", String.valueOf(nextId++));
        }
        list(name).add(record);
        return record;
    }

    /** The first record whose field equals the value, or null. */
    public synchronized JSONObject find(String name, String field, Object value) {
        for (Object o : list(name)) {
            JSONObject r = (JSONObject) o;
            if (value != null && String.valueOf(value).equals(r.getString(field))) {
                return r;
            }
        }
        return null;
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }
}
