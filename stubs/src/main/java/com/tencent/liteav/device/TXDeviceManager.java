// Stand-in for the Tencent TRTC/LiteAV SDK (not served by any registry): device manager; there is
// no camera here, it only keeps which one is chosen.
package com.tencent.liteav.device;

public class TXDeviceManager {

    private boolean frontCamera = true;

    /**
     * Always 0 here; the real one switches the camera and can fail.
     */
    public int switchCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
        return 0;
    }
}
