// Stand-in for the app's own server: push, share, app update, the city picker, uploads.
package com.brameria.oasismedical.server;

public class ServicePart extends Part {

    public ServicePart(Store store) {
        super(store);
    }

    @Override
    public Object answer(StubServer.Call call) {
        switch (call.name) {
            default:
                return null;
        }
    }
}
