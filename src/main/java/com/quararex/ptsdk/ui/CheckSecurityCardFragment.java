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

//密保卡验证页面: asks for the card cells named in "card" and sends the answer to dynamicLogin.
public class CheckSecurityCardFragment extends DialogFragment implements View.OnClickListener {

	ImageView close_fragment;
	TextView prompt;
	EditText secret;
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
		prompt = (TextView) view.findViewById(ResourceHelper.getId(getActivity(), "R.id.promptTextView"));
		secret = (EditText) view.findViewById(ResourceHelper.getId(getActivity(), "R.id.secretEditText"));
		do_submit = (TextView) view.findViewById(ResourceHelper.getId(getActivity(), "R.id.submitTextView"));

		view.findViewById(ResourceHelper.getId(getActivity(), "R.id.img_icon")).setVisibility(View.GONE);
		prompt.setText(String.format(getResources().getString(ResourceHelper.getId(getActivity(), "R.string.ptsdk_security_card_notify")),
				getArguments().getString("card")));
		close_fragment.setOnClickListener(this);
		do_submit.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		if (v.equals(close_fragment)) {
			getFragmentManager().beginTransaction().remove(this).commit();
		} else if (v.equals(do_submit)) {
			LoginManager.dynamicLogin(1, secret.getText().toString().trim());
		}
	}
}
