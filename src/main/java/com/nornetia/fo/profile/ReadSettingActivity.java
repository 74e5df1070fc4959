/*
 * Lets the user choose a read mode and an upload mode from footer popups. onCreate fills two label
 * lists from the PersonalSettings mode label maps and shows the labels of the modes currently
 * stored. A row tap opens a popup over the matching list, and a listener object that receives this
 * activity handles the choice.
 */
package com.nornetia.fo.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nornetia.fo.R;
import com.nornetia.fo.main.BaseActionBarActivity;
import com.quararex.dna.utils.GlobalPopup;
import com.quararex.dna.utils.PersonalSettings;

import java.util.ArrayList;
import java.util.List;

public class ReadSettingActivity extends BaseActionBarActivity implements View.OnClickListener {

    TextView readSelectedTv;
    TextView uploadSelectedTv;


    @SuppressWarnings("unchecked")
    private List uploadItems = new ArrayList();
    @SuppressWarnings("unchecked")
    private List readItems = new ArrayList();
    private View uploadPicRl;
    private View readPicRl;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.dn_activity_read_setting);

        if (titleView != null) {
            titleView.setText("浏览设置");
        }

        // Popup entries appear in the order the label maps' values() return them.
        uploadItems.addAll(PersonalSettings.UploadMode.getLabels().values());
        readItems.addAll(PersonalSettings.ReadMode.getLabels().values());

        uploadPicRl = findViewById(R.id.upload_pic_rl);
        uploadPicRl.setOnClickListener(this);
        readPicRl = findViewById(R.id.read_pic_rl);
        readPicRl.setOnClickListener(this);

        readSelectedTv = (TextView) findViewById(R.id.read_selected_txt);
        uploadSelectedTv = (TextView) findViewById(R.id.upload_selected_txt);


        // The stored modes decide the text shown before the user opens either popup.
        PersonalSettings.ReadMode readMode = PersonalSettings.getReadMode(activity);
        PersonalSettings.UploadMode uploadMode = PersonalSettings.getUploadMode(activity);
        readSelectedTv.setText(readMode.getLabel());
        uploadSelectedTv.setText(uploadMode.getLabel());


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.read_pic_rl://阅读偏好
                // The read list goes to ReadLineSpacingListener; the upload row below hands its
                // list to ReadFontSizeListener.
                GlobalPopup.showFooterPopup(this, readItems, true, false, new ReadLineSpacingListener(this));
                break;
            case R.id.upload_pic_rl://上传偏好
                GlobalPopup.showFooterPopup(this, uploadItems, true, false, new ReadFontSizeListener(this));
                break;
        }

    }



}
