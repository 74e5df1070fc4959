package com.quararex.ptsdk.ui;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/** The spinner shown while a sign-in call is under way. */
public class LoadingFragment extends DialogFragment {

	public static DialogFragment newInstance() {
		LoadingFragment fragment = new LoadingFragment();
		fragment.setCancelable(false);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new ProgressBar(getActivity());
	}
}
