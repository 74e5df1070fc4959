/*
 * Shows a login step that asks for four security-card entries, one for each of the first four
 * characters of the secret argument. onCreateView formats each character into a label, attaches
 * one text watcher to all four inputs and wires the buttons to onClick. On submit the four trimmed
 * entries are joined in order and passed to LoginManager.dynamicLogin; close removes this
 * fragment, back pops the back stack, and register and forget open web pages in a browser.
 */
package com.quararex.ptsdk.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quararex.mcommon.util.ResourceHelper;
import com.quararex.ptsdk.app.DialogFragment;
import com.quararex.ptsdk.service.ServiceApi;
import com.quararex.ptsdk.utils.ScreenOrientationUtil;

//密保卡验证页面
public class CheckSecretKeySixFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG = CheckSecretKeySixFragment.class.getSimpleName();

    ImageView close_fragment;
    ImageView back_fragment;

    /**
     * Labels showing the four characters taken from the secret argument, in order.
     */
    TextView text_one;
    TextView text_two;
    TextView text_three;
    TextView text_four;

    /**
     * Inputs matching the labels above; their contents are joined in this order on submit.
     */
    EditText edit_one;
    EditText edit_two;
    EditText edit_three;
    EditText edit_four;

    TextView do_submit;

    TextView register;
    TextView forget;

    /**
     * Shared by all four inputs, so a change in any of them runs updateUiWithValidateData.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateUiWithValidateData();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style value 2 is passed as is to the base DialogFragment, with the theme looked up by
        // name.
        setStyle(2,
                ResourceHelper.getId(getActivity(), "R.style.PTSDKDialogTheme"));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(ResourceHelper.getId(getActivity(), "R.layout.ptsdk_fragment_check_secret"),
                container, false);

        close_fragment = (ImageView) view.findViewById(ResourceHelper.getId(getActivity(), "R.id.fragment_close"));
        back_fragment = (ImageView) view.findViewById(ResourceHelper.getId(getActivity(), "R.id.fragment_back"));
        text_one = (TextView) view.findViewById(ResourceHelper.getId(getActivity(), "R.id.oneTextView"));
        text_two = (TextView) view.findViewById(ResourceHelper.getId(getActivity(), "R.id.twoTextView"));
        text_three = (TextView) view.findViewById(ResourceHelper.getId(getActivity(), "R.id.threeTextView"));
        text_four = (TextView) view.findViewById(ResourceHelper.getId(getActivity(), "R.id.fourTextView"));
        edit_one = (EditText) view.findViewById(ResourceHelper.getId(getActivity(), "R.id.oneEditText"));
        edit_two = (EditText) view.findViewById(ResourceHelper.getId(getActivity(), "R.id.twoEditText"));
        edit_three = (EditText) view.findViewById(ResourceHelper.getId(getActivity(), "R.id.threeEditText"));
        edit_four = (EditText) view.findViewById(ResourceHelper.getId(getActivity(), "R.id.fourEditText"));
        do_submit = (TextView) view.findViewById(ResourceHelper.getId(getActivity(), "R.id.submitTextView"));
        register = (TextView) view.findViewById(ResourceHelper.getId(getActivity(), "R.id.register"));
        forget = (TextView) view.findViewById(ResourceHelper.getId(getActivity(), "R.id.forget"));

        // The argument must hold at least four characters, or charAt below throws
        // StringIndexOutOfBoundsException; a missing arguments bundle or key fails as well.
        String secret = getArguments().getString("secret");

        // Each label formats one character into the same string resource, e.g. a secret of 'A3C7'
        // gives labels for 'A', '3', 'C' and '7'; characters past the fourth are ignored.
        Spanned text_one_spanned = Html.fromHtml(String.format(getResources().getString(ResourceHelper.getId(getActivity(), "R.string.ptsdk_secret_number")), secret.charAt(0)));
        Spanned text_two_spanned = Html.fromHtml(String.format(getResources().getString(ResourceHelper.getId(getActivity(), "R.string.ptsdk_secret_number")), secret.charAt(1)));
        Spanned text_three_spanned = Html.fromHtml(String.format(getResources().getString(ResourceHelper.getId(getActivity(), "R.string.ptsdk_secret_number")), secret.charAt(2)));
        Spanned text_four_spanned = Html.fromHtml(String.format(getResources().getString(ResourceHelper.getId(getActivity(), "R.string.ptsdk_secret_number")), secret.charAt(3)));
        text_one.setText(text_one_spanned);
        text_two.setText(text_two_spanned);
        text_three.setText(text_three_spanned);
        text_four.setText(text_four_spanned);

        close_fragment.setOnClickListener(this);//关闭Fragment
        back_fragment.setOnClickListener(this);
        do_submit.setOnClickListener(this);//登录提交事件
        register.setOnClickListener(this);
        forget.setOnClickListener(this);

        // One watcher instance serves every input, so its callback cannot tell which field
        // changed.
        edit_one.addTextChangedListener(mTextWatcher);//为四个框设置监听
        edit_two.addTextChangedListener(mTextWatcher);
        edit_three.addTextChangedListener(mTextWatcher);
        edit_four.addTextChangedListener(mTextWatcher);



        // Hints are set only in landscape or reverse landscape; portrait leaves them unchanged.
        if ( ScreenOrientationUtil.getScreenOrientation(getActivity()) == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || ScreenOrientationUtil.getScreenOrientation(getActivity()) == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            // The Spanned label is formatted through its toString, so the hint carries the
            // rendered label text without HTML markup.
            edit_one.setHint(String.format(getResources().getString(ResourceHelper.getId(getActivity(), "R.string.ptsdk_hint_secret")), text_one_spanned));
            edit_two.setHint(String.format(getResources().getString(ResourceHelper.getId(getActivity(), "R.string.ptsdk_hint_secret")), text_two_spanned));
            edit_three.setHint(String.format(getResources().getString(ResourceHelper.getId(getActivity(), "R.string.ptsdk_hint_secret")), text_three_spanned));
            edit_four.setHint(String.format(getResources().getString(ResourceHelper.getId(getActivity(), "R.string.ptsdk_hint_secret")), text_four_spanned));

            // The same colour selector is looked up again for each input.
            edit_one.setHintTextColor(getResources().getColorStateList(ResourceHelper.getId(getActivity(), "R.drawable.ptsdk_hint_color_selector")));
            edit_two.setHintTextColor(getResources().getColorStateList(ResourceHelper.getId(getActivity(), "R.drawable.ptsdk_hint_color_selector")));
            edit_three.setHintTextColor(getResources().getColorStateList(ResourceHelper.getId(getActivity(), "R.drawable.ptsdk_hint_color_selector")));
            edit_four.setHintTextColor(getResources().getColorStateList(ResourceHelper.getId(getActivity(), "R.drawable.ptsdk_hint_color_selector")));
        }

        return view;
    }

    private void closeFragment() {
        // Removes this fragment directly, without popping the back stack as the back button does.
        getFragmentManager().beginTransaction().remove(this).commit();
    }

    @Override
    public void onClick(View v) {
        if (v.equals(register)) {
            // The registration page query carries the app id from ServiceApi.
            Uri uri = Uri.parse(String.format(
                    "http://register.gameportal.example/register/index?appId=%s&pageType=mini",
                    ServiceApi.getAppId()));
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else if (v.equals(forget)) {
            Uri uri = Uri.parse("http://safe.gameportal.example");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else if (v.equals(close_fragment)) {
            closeFragment();
        } else if (v.equals(back_fragment)) {
            // Pops the most recent back-stack entry synchronously, before onClick returns.
            getFragmentManager().popBackStackImmediate();
        } else if (v.equals(do_submit)) {//登录提交事件
            // Each entry is trimmed before joining, e.g. ' 12', '34 ', '5' and '6' give '123456';
            // no separator is added and empty fields are not rejected, so a blank field just
            // shortens the string.
            String one = edit_one.getText().toString().trim();
            String two = edit_two.getText().toString().trim();
            String three = edit_three.getText().toString().trim();
            String four = edit_four.getText().toString().trim();
            LoginManager.dynamicLogin(1, one + two + three + four);
        }
    }

    private void updateUiWithValidateData() {
    }
}
