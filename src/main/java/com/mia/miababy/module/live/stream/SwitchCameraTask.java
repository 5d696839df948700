/*
 * A runnable that switches the camera once; PiliStreamController posts it with a 100 ms delay.
 */
package com.mia.miababy.module.live.stream;

final class SwitchCameraTask implements Runnable {
    final PiliStreamController owner;

    SwitchCameraTask(PiliStreamController controller) {
        this.owner = controller;
    }

    @Override
    public final void run() {
        owner.manager.switchCamera();
    }
}
