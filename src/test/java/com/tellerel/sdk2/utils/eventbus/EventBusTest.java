/*
 * Plain JUnit test of EventBus on its own: one subscriber is registered, sent a String,
 * unregistered and sent another. Only onText runs, and only once. onNumber's Integer parameter
 * does not accept a String, notAnnotated lacks KyzhSubscribe, and the post after unregister
 * reaches nothing.
 */
package com.tellerel.sdk2.utils.eventbus;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class EventBusTest {

    public static class Subscriber {
        final List<String> calls = new ArrayList<>();

        @KyzhSubscribe
        public void onText(String text) {
            calls.add("text:" + text);
        }

        @KyzhSubscribe
        public void onNumber(Integer number) {
            calls.add("number:" + number);
        }

        public void notAnnotated(String text) {
            calls.add("plain:" + text);
        }
    }

    @Test
    public void postReachesOnlyAcceptingSubscribedMethodsUntilUnregistered() {
        Subscriber subscriber = new Subscriber();
        EventBus.getInstance().register(subscriber);
        EventBus.getInstance().post("hello");
        EventBus.getInstance().unregister(subscriber);
        EventBus.getInstance().post("again");
        assertEquals(Collections.singletonList("text:hello"), subscriber.calls);
    }
}
