/* Part of the API stand-in (see ApiServer): what every family shares, the users and their sessions. */
package com.nornetia.stub.api;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class Store {
    /** Users by id: the app's UserInfo fields (UserId, UserName, HeadUrl, ...). */
    public final Map<String, JsonObject> users = new ConcurrentHashMap<String, JsonObject>();
    private final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
    private final AtomicLong ids = new AtomicLong(1000);

    /** A new id, unique in this server. */
    public long nextId() {
        return ids.incrementAndGet();
    }

    /** Opens a session for the user; returns the cookie value. */
    public String openSession(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userId);
        return token;
    }

    public void closeSession(String token) {
        if (token != null) {
            sessions.remove(token);
        }
    }

    public String sessionUser(String token) {
        return token == null ? null : sessions.get(token);
    }
}
