// Stand-in for the app's own server: clinics, health records, the shop and its payments, the service home.
package com.brameria.oasismedical.server;

public class ClinicPart extends Part {

    public ClinicPart(Store store) {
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
