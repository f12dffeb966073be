package com.google.android.gms.plus;

/**
 * Stand-in for Google+ sign-in: no such service is here; only the names the client builder takes.
 */
public class Plus {
    public static final String API = "plus";
    public static final String SCOPE_PLUS_LOGIN = "https://www.googleapis.com/auth/plus.login";
}
