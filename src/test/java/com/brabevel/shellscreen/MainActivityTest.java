package com.brabevel.shellscreen;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;

import com.brabevel.shellscreen.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsToolsAndEmptyHistory() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView tools = activity.findViewById(R.id.id_gridview);
        assertEquals(4, tools.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_empty).getVisibility());
    }
}
