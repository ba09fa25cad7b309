package com.lanrivo.live.net.repo;

import static org.junit.Assert.assertTrue;

import com.lanrivo.live.TestBackend;
import com.lanrivo.live.common.configsp.ConfigManager;
import com.lanrivo.live.net.ApiException;
import com.lanrivo.live.net.HttpSubscriber;
import com.lanrivo.live.ui.Mine.entity.FocusOnEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;

/** The app's own repository against the backend stand-in: a write a later read shows. */
@RunWith(RobolectricTestRunner.class)
public class MineRepoTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    private static void signIn(int id, String token) {
        ConfigManager.setUserId(id);
        ConfigManager.setUserToken(token);
    }

    /** Subscribes as the screens do and waits for onSuccess (the value) or onFailure (the exception). */
    private static <T> Object call(Observable<T> observable) {
        final List<Object> got = new ArrayList<>();
        observable.subscribe(new HttpSubscriber<T>() {
            @Override
            protected void onSuccess(T t) {
                got.add(t);
            }

            @Override
            protected void onFailure(ApiException e) {
                got.add(e);
            }
        });
        TestBackend.waitFor(() -> !got.isEmpty());
        return got.get(0);
    }

    @Test
    public void followShowsInTheAnchorsFansList() {
        signIn(1006, "tok1006");
        call(MineRepo.getInstance().cancleAttention(1003, "guanzhu"));
        signIn(1003, "tok1003");
        com.lanrivo.live.net.ReponseData<FocusOnEntity> fans =
                (com.lanrivo.live.net.ReponseData<FocusOnEntity>) call(MineRepo.getInstance().getFocusOn(1, "fensi"));
        boolean found = false;
        for (FocusOnEntity.GzBean bean : fans.getResult().getGz()) {
            found |= bean.getUsId() == 1006;
        }
        assertTrue(found);
    }
}
