// Stand-in for Firebase Instance ID's InstanceIdResult (com.google.firebase.iid): firebase-iid is
// no longer served and needs Google services to run.
package com.google.firebase.iid;

public class InstanceIdResult {
    private final String id;
    private final String token;

    InstanceIdResult(String id, String token) {
        this.id = id;
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }
}
