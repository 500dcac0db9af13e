/*
 * Tests the dark-mode settings screen: what each choice stores under "dark_mode", which
 * DarkModeRefresh events are posted, and whether open screens are recoloured only when the shown
 * theme actually changes.
 */
package com.jaltevan.xuanhuangyuedu.ui.activity;

import static org.junit.Assert.assertEquals;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jaltevan.xuanhuangyuedu.AppTest;
import com.jaltevan.xuanhuangyuedu.R;
import com.jaltevan.xuanhuangyuedu.eventbus.DarkModeRefresh;
import com.jaltevan.xuanhuangyuedu.utils.ShareUitls;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DarkModeActivityTest extends AppTest {
    //opens the screen with that mode stored; its background is red until a theme change recolours it
    private DarkModeActivity open(int storedMode) {
        // Written before the activity is built, so it reads the stored mode while it is created.
        ShareUitls.putInt(RuntimeEnvironment.getApplication(), "dark_mode", storedMode);
        DarkModeActivity activity = Robolectric.buildActivity(DarkModeActivity.class).setup().get();
        // Red is a marker: any recolour replaces it, so red afterwards means no recolour happened.
        activity.layout.setBackgroundColor(Color.RED);
        return activity;
    }

    //the switch tells its listener once its animation has ended
    private static void setSystem(DarkModeActivity activity, boolean checked) {
        activity.systemBtn.setChecked(checked);
        // Advancing the clock by one second lets the switch animation end and its listener run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private List<Integer> modes() {
        List<Integer> modes = new ArrayList<>();
        for (Object event : events) {
            // Assumes every recorded event is a DarkModeRefresh; any other event type would fail
            // the cast.
            modes.add(((DarkModeRefresh) event).mode);
        }
        return modes;
    }

    private static int background(View view) {
        // Assumes the background is a plain colour drawable.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void turningSystemOffAndChoosingDarkRecoloursOpenScreens() {
        // Built first so it is already open and must be recoloured by the theme change too.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DarkModeActivity activity = open(0);
        // While following the system, the manual choices are hidden.
        assertEquals(View.GONE, activity.manualLayout.getVisibility());

        setSystem(activity, false);
        assertEquals(View.VISIBLE, activity.manualLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.changeModeImage.get(0).getVisibility());
        // The third row stores 2 and moves the check mark to the second image.
        activity.relativeLayouts.get(2).performClick();

        assertEquals(2, ShareUitls.getInt(activity, "dark_mode", 0));
        assertEquals(View.VISIBLE, activity.changeModeImage.get(1).getVisibility());
        assertEquals(ContextCompat.getColor(activity, R.color.app_background_dark), background(activity.layout));
        // A screen other than the one used for the choice shows the dark colour too.
        assertEquals(ContextCompat.getColor(main, R.color.app_bg_dark), background(main.findViewById(R.id.fragment_fenglei_layout)));
        // Turning the system off under a light system posts 1, then choosing dark posts 2.
        assertEquals(List.of(1, 2), modes());
    }

    @Test
    public void keepingTheShownThemeOnlySaves() {
        //light system: system off picks ordinary
        setSystem(open(0), false);
        assertEquals(1, ShareUitls.getInt(RuntimeEnvironment.getApplication(), "dark_mode", 0));
        //back to the system from the mode it shows
        DarkModeActivity activity = open(1);
        setSystem(activity, true);
        assertEquals(0, ShareUitls.getInt(activity, "dark_mode", -1));
        // Ordinary to system under a light system keeps the shown theme, so the screen is not
        // recoloured.
        assertEquals(Color.RED, background(activity.layout));
        //dark system: system off picks dark
        RuntimeEnvironment.setQualifiers("+night");
        activity = open(0);
        setSystem(activity, false);
        assertEquals(2, ShareUitls.getInt(activity, "dark_mode", 0));
        assertEquals(Color.RED, background(activity.layout));
        // Three saves, three events, none of which recoloured a screen.
        assertEquals(List.of(1, 0, 2), modes());
    }

    @Test
    public void changingTheShownThemeRecoloursAndNoChangeDoesNothing() {
        DarkModeActivity activity = open(2);
        // Leaving stored dark for the system under a light system changes the shown theme, so the
        // light background replaces the red.
        setSystem(activity, true);
        assertEquals(0, ShareUitls.getInt(activity, "dark_mode", -1));
        assertEquals(ContextCompat.getColor(activity, R.color.app_background_light), background(activity.layout));

        activity = open(1);
        // Choosing the mode already stored changes nothing: the value stays 1, no event is posted
        // and red remains.
        activity.relativeLayouts.get(1).performClick();
        assertEquals(1, ShareUitls.getInt(activity, "dark_mode", 0));
        assertEquals(Color.RED, background(activity.layout));
        assertEquals(List.of(0), modes());
    }
}
