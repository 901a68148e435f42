// Stand-in for the app's own server: sign-in, registration, passwords, phone change, cancellation, the Mine tab and settings.
package com.brameria.oasismedical.server;

public class AccountPart extends Part {

    public AccountPart(Store store) {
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
