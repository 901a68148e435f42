// Stand-in for the app's own server: wallet, cards, my bookings, consult history and coupons.
package com.brameria.oasismedical.server;

public class HonghuaPart extends Part {

    public HonghuaPart(Store store) {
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
