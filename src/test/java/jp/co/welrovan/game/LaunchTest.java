package jp.co.welrovan.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LaunchTest extends LaunchedApp {

    @Test
    public void launchStartsTheSdksAndKeepsOneIgawId() throws Exception {
        assertTrue(log("Adjust"), log("Adjust").contains("environment=sandbox"));
        String first = FileUtil.createUUID();
        assertTrue(log("IGAW"), log("IGAW").contains("setUserId " + first));
        close();
        launch();
        assertEquals(first, FileUtil.createUUID());
    }
}
