// Stand-in for the app's own server: private-doctor chat, friends and rooms, group chats and video.
package com.brameria.oasismedical.server;

public class ImPart extends Part {

    public ImPart(Store store) {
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
