// Stand-in for the Android-wheel library's kankan.wheel.widget.adapters.WheelViewAdapter: the items of a wheel.
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);
}
