/*
 * Wraps a call to UpdateService.update() so it can be passed wherever a Runnable is expected.
 */
package com.ixvavel.sixninexiu.service;

class UpdateRunnable implements Runnable {
    final UpdateService service;

    UpdateRunnable(UpdateService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.update();
    }
}
