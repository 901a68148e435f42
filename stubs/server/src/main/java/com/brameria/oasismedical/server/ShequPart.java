// Stand-in for the app's own server: the community, private-doctor orders, the company area and group consultations.
package com.brameria.oasismedical.server;

public class ShequPart extends Part {

    public ShequPart(Store store) {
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
