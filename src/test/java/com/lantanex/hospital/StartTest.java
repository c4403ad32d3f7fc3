/*
 * Runs the first start once. With no saved state, the app should reach the guide, hand it the four
 * loaded responses and write cloudHospitalRecord.txt to the files directory.
 */
package com.lantanex.hospital;

import android.content.Intent;

import com.lantanex.hospital.activity.GuideActivity;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The README's start command runs this: the app's start as its host here starts it. */
public class StartTest extends AppTest {

    @Test
    public void firstStartLoadsTheDataAndOpensTheGuide() throws Exception {
        GuideActivity guide = startApp(GuideActivity.class);
        Intent handedOn = guide.getIntent();
        for (String response : new String[]{"cityResponse", "cloudHospitalResponse", "functionInfoResponse", "healthInfoResponse"}) {
            assertNotNull(response, handedOn.getSerializableExtra(response));
        }
        assertTrue(new File(app().getFilesDir(), "cloudHospitalRecord.txt").exists());
        // The printed line shows which screen a command-line run ended on.
        System.out.println("The app started and reached " + guide.getClass().getSimpleName());
    }
}
