package com.evtario.appbase.bean;

/**
 * Carries the user token back to an H5 page as {"token": ...}.
 */
public class HttpToken {
    private String token;

    public HttpToken() {
    }

    /**
     * The accessor name gives the "token" key; renaming it changes the key.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
