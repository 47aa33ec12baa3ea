/*
 * Stand-in for the channel SDK's signed-in user (com.garnorio.ccsdk.SdkUser).
 */
package com.garnorio.ccsdk;

public class SdkUser {
    public String uid;
    public String userName;
    public String token;

    public SdkUser(String uid, String userName, String token) {
        this.uid = uid;
        this.userName = userName;
        this.token = token;
    }
}
