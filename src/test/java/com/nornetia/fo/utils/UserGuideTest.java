package com.nornetia.fo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nornetia.fo.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The guide overlay: one step per tap over the views it points at, then it goes away and says so. */
@RunWith(RobolectricTestRunner.class)
public class UserGuideTest {

    private static GuideStep step(String name, View view) {
        GuideStep step = new GuideStep();
        step.name = name;
        GuideStep.GuideTarget target = new GuideStep.GuideTarget();
        target.name = name;
        target.view = view;
        target.highlight = true;
        target.highlightRes = R.drawable.dn_user_guide_circle;
        target.showTip = true;
        target.tipRes = R.drawable.dn_user_guide_slide;
        target.tipScale = 0.5f;
        target.tipFlags = 0x100;
        step.targets = Collections.singletonList(target);
        return step;
    }

    @Test
    public void stepsFollowTapsThenTheGuideCloses() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        LinearLayout content = new LinearLayout(activity);
        Button first = new Button(activity);
        Button second = new Button(activity);
        content.addView(first, 200, 100);
        content.addView(second, 200, 100);
        activity.setContentView(content);
        controller.start().resume().visible();

        List<GuideStep> steps = new ArrayList<GuideStep>();
        steps.add(step("first", first));
        steps.add(step("second", second));
        final boolean[] dismissed = {false};
        new UserGuide("test").show(activity, steps, () -> dismissed[0] = true);

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View root = decor.findViewById(R.id.dn_user_guide_root_rl);
        assertNotNull(root);
        assertEquals(View.VISIBLE, root.findViewById(R.id.dn_user_guide_step_1_entry_1_shape).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.dn_user_guide_step_2_entry_1_shape).getVisibility());

        root.performClick();
        assertEquals(View.GONE, root.findViewById(R.id.dn_user_guide_step_1_entry_1_shape).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.dn_user_guide_step_2_entry_1_text).getVisibility());

        root.performClick();
        assertNull(decor.findViewById(R.id.dn_user_guide_root_rl));
        assertTrue(dismissed[0]);
    }
}
