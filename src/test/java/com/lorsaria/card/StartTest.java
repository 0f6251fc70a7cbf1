package com.lorsaria.card;

import android.content.Intent;

import com.lorsaria.card.activitys.LoginActivity;
import com.lorsaria.card.activitys.MainActivity;
import com.lorsaria.card.activitys.StartActivity;
import com.lorsaria.card.httputils.TheNote;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 1: activate on start, then the login screen for a new user and the main screen for a logged-in one. */
public class StartTest extends AppTest {
    @Test
    public void activatesAndRoutesByLogin() {
        TheNote.BASEURL = "";
        Intent intent = next(open(StartActivity.class, null));
        System.out.println("StartActivity -> " + intent.getComponent().getShortClassName());
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(server.url() + "/", TheNote.BASEURL);

        assertEquals(MainActivity.class.getName(), login("13800000001").getComponent().getClassName());
        intent = next(open(StartActivity.class, null));
        System.out.println("StartActivity -> " + intent.getComponent().getShortClassName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
    }
}
