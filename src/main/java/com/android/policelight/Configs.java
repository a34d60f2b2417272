/*
 * Holds the privacy policy and app store listing links that MainActivity's popup menu opens with a
 * view intent.
 */
package com.android.policelight;

public class Configs {
    public static String PRIVACY_POLICY_URL = "https://policy-host.example/policelights.txt";
    public static String RATE_APP = "https://play.google.com/store/apps/details?id=com.android.policelight";
}
