// Stand-in for the screenshot detection library, which no registry serves (see ScreenshotController).
package com.screenshot.detection;

public interface ScreenshotEmitter {
    void onScreenshotCaptured(String path);

    void onScreenshotCleared();
}
