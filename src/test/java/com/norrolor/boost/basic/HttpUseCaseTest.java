/*
 * Runs a real use case, QueryOrderTask, against ApiStandIn while a token the server rejects is
 * stored. It checks the two effects that come back: a CommonEvent.LOGOUT on the EventBus and a
 * SessionExpiredException to the observer, with the stored token emptied.
 */
package com.norrolor.boost.basic;

import com.norrolor.base.common.EventBus;
import com.norrolor.boost.basic.exception.SessionExpiredException;
import com.norrolor.boost.event.CommonEvent;
import com.norrolor.pay.model.entity.OrderPayStatus;
import com.norrolor.pay.model.task.QueryOrderTask;
import com.norrolor.stub.ApiStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.observers.DisposableObserver;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HttpUseCaseTest {

    /** A use case reaches the stand-in through boost.api.url; a stale token's session code logs out. */
    @Test
    public void sessionCodeFromServerLogsOut() throws InterruptedException {
        ApiStandIn api = ApiStandIn.start();
        try {
            BoostPreferences.getInstance().setLoginToken("stale-token");
            // One list collects both the bus event and the observer's callbacks, so its size
            // counts how many outcomes have arrived. A repeated delivery would also raise it.
            List<Object> seen = new ArrayList<>();
            EventBus.getInstance().register(CommonEvent.LOGOUT, (type, a, b) -> seen.add("logout"));
            // The observer records any status or error in the same list. onComplete adds nothing,
            // so a clean finish alone never satisfies the count.
            new QueryOrderTask().execute(new DisposableObserver<OrderPayStatus>() {
                @Override
                public void onNext(OrderPayStatus status) {
                    seen.add(status);
                }

                @Override
                public void onError(Throwable e) {
                    seen.add(e);
                }

                @Override
                public void onComplete() {
                }
            }, new QueryOrderTask.QueryOrderParam("BO1"));
            // The request runs on another thread, and its results reach the paused main looper.
            // Each round gives that thread 10 ms and then runs what was queued, for at most 500
            // rounds, about five seconds of sleep.
            for (int i = 0; i < 500 && seen.size() < 2; i++) {
                Thread.sleep(10);
                shadowOf(getMainLooper()).idle();
            }
            // Exactly two entries, the logout marker and the error. An onNext status would raise
            // the count or take one of their places.
            assertEquals(2, seen.size());
            assertTrue(seen.contains("logout"));
            assertTrue(seen.stream().anyMatch(o -> o instanceof SessionExpiredException));
            assertEquals("", BoostPreferences.getInstance().getLoginToken());
        } finally {
            api.stop();
        }
    }
}
