/*
 * Lists the two providers; SocialLoginActivity reads the extra under intentKey and maps it with
 * valueOf.
 */
package com.landavik.login.social;

public enum SocialLoginType {
    GOOGLE, FACEBOOK;

    public static String intentKey = "TYPE";

    public int requestCode() {
        switch (this) {
            case GOOGLE:
                return 0;
            case FACEBOOK:
                return 1;
        }
        return 0;
    }
}
