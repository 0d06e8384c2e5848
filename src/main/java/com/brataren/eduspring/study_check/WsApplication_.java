/*
 * Sets its own typed static instance before the parent's startup runs.
 */
package com.brataren.eduspring.study_check;

public final class WsApplication_ extends WsApplication {

    public static WsApplication instance;

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
    }

}
