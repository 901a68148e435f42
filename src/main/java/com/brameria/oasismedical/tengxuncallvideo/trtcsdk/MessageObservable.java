/*
 * Keeps one shared listener that passes each live message it receives to every registered
 * listener, in registration order; listeners join and leave through addObserver and
 * deleteObserver.
 */
package com.brameria.oasismedical.tengxuncallvideo.trtcsdk;

import com.tencent.ilivesdk.data.ILiveMessage;
import com.tencent.ilivesdk.listener.ILiveMessageListener;

import java.util.LinkedList;

public class MessageObservable implements ILiveMessageListener{
    private static MessageObservable instance;

    public static MessageObservable getInstance(){
        if (instance == null) {
            synchronized (MessageObservable.class) {
                // Rechecked under the lock so racing first calls create one instance.
                if (instance == null) {
                    instance = new MessageObservable();
                }
            }
        }
        return instance;
    }

    //被观察者持有一个集合，用于存储对某个事件感兴趣的观察者。所以下面要实现添加观察者，删除观察者以及
    //通知集合里面的观察者的各种方法。
    private LinkedList<ILiveMessageListener> listObservers = new LinkedList<>();//保存注册的所有观察者

    //注册观察者
    public void addObserver(ILiveMessageListener observer){
        if(!listObservers.contains(observer)){//如果此观察者未注册，则注册
            // contains compares with equals, so a listener already present is not added twice and
            // gets each message once.
            listObservers.add(observer);
        }
    }

    //取消观察者的方法
    public void deleteObserver(ILiveMessageListener observer){
        listObservers.remove(observer);
    }

    //遍历每个观察者，并调用他们各自的方法
    @Override
    public void onNewMessage(ILiveMessage message) {
        //为了防止在遍历通知回调监听器的时候，
        // 有监听器调用addObserver或deleteObserver从而导致ConcurrentModificationException异常，
        // 所以先复制一份listObservers，在副本上面进行遍历。
        LinkedList<ILiveMessageListener> temp = new LinkedList<>(listObservers);

        // Because the loop runs over the copy, a listener added during dispatch first hears the
        // next message, and one removed during dispatch still gets this one.
        for(ILiveMessageListener observer : temp){
            observer.onNewMessage(message);
        }
    }
}
