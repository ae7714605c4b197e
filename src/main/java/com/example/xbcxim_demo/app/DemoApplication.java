package com.example.xbcxim_demo.app;

import com.seldafen.app.BaseApplication;

/**
 * Reaches the running application from the IM demo screens.
 */
public class DemoApplication {

    /**
     * Returns the same object as BaseApplication.getInstance(); this class only forwards to it.
     */
    public static BaseApplication getInstance() {
        return BaseApplication.getInstance();
    }
}
