/*
 * Shows or hides a badge on a user's avatar layout by user type code. Code 1 shows the yellow
 * badge, code 2 the blue one, and any other code makes it INVISIBLE, which keeps its space in the
 * layout. Null arguments, or a layout without the badge view, leave everything unchanged.
 */
package com.nornetia.fo.dynamic.editor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nornetia.fo.R;
import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.utils.ToastUtils;

public class DynamicUserBinder {
    public static void bind(UserInfo u, FrameLayout layout) {
        if (u == null || layout == null)
            return;

        int userTypeCode = u.UserTypeCode;
        ToastUtils.log("MyTest", "username:" + u.UserName + ", userTypeCode:" + userTypeCode);

        ImageView iv = (ImageView) layout.findViewById(R.id.v);
        if (iv != null) {
            if (userTypeCode == 1) {
                iv.setVisibility(View.VISIBLE);
                iv.setImageResource(R.drawable.dn_avatar_yellow_v);
            } else if (userTypeCode == 2) {
                iv.setVisibility(View.VISIBLE);
                iv.setImageResource(R.drawable.dn_avatar_blue_v);
            } else {
                iv.setVisibility(View.INVISIBLE);
            }
        }
    }

}
