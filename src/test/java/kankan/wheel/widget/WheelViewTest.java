package kankan.wheel.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import kankan.wheel.widget.adapters.NumericWheelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The date and single pickers rest on these: changes are clamped to the items and told to the listeners. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelViewTest {

    @Test
    public void dragAndSetCurrentItemTellTheListenersWithinTheItems() {
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication(), null);
        wheel.setViewAdapter(new NumericWheelAdapter(RuntimeEnvironment.getApplication(), 1, 31));
        final List<String> changes = new ArrayList<String>();
        wheel.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView w, int oldValue, int newValue) {
                changes.add(oldValue + "->" + newValue);
            }
        });
        wheel.setCurrentItem(40, true);
        wheel.setCurrentItem(30);
        float step = 36 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, step * 2, 0));
        assertEquals(28, wheel.getCurrentItem());
        assertEquals("[0->30, 30->28]", changes.toString());
    }
}
