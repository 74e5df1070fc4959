package com.quararex.ptsdk.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quararex.mcommon.util.ResourceHelper;
import com.quararex.ptsdk.app.DialogFragment;
import com.quararex.ptsdk.utils.ImageViewHelper;

//图片验证码页面: shows the picture at "checkCodeUrl" and sends the typed code to checkCodeLogin.
public class CheckVerificationCodeFragment extends DialogFragment implements View.OnClickListener {

	ImageView close_fragment;
	ImageView code_image;
	EditText code;
	TextView do_submit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(2, ResourceHelper.getId(getActivity(), "R.style.PTSDKDialogTheme"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(ResourceHelper.getId(getActivity(), "R.layout.ptsdk_fragment_check_code"), container, false);
		close_fragment = (ImageView) view.findViewById(ResourceHelper.getId(getActivity(), "R.id.fragment_close"));
		code_image = (ImageView) view.findViewById(ResourceHelper.getId(getActivity(), "R.id.img_icon"));
		code = (EditText) view.findViewById(ResourceHelper.getId(getActivity(), "R.id.secretEditText"));
		do_submit = (TextView) view.findViewById(ResourceHelper.getId(getActivity(), "R.id.submitTextView"));

		ImageViewHelper.show(code_image, getActivity(), getArguments().getString("checkCodeUrl"));
		close_fragment.setOnClickListener(this);
		do_submit.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		if (v.equals(close_fragment)) {
			getFragmentManager().beginTransaction().remove(this).commit();
		} else if (v.equals(do_submit)) {
			LoginManager.checkCodeLogin(code.getText().toString().trim());
		}
	}
}
