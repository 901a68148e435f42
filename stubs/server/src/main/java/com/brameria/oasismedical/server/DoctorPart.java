// Stand-in for the app's own server: doctors, nurses, bookings and phone consults.
package com.brameria.oasismedical.server;

public class DoctorPart extends Part {

    public DoctorPart(Store store) {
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
